/*
 * Pages through order messages and keeps every loaded page in messages.
 */
package com.fentevel.mall.module.message.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.ExpressAPI;
import com.fentevel.mall.modle.entry.AdMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AdMessageViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<AdMessage> messages = new ArrayList<>();

    public Observable<Boolean> orderMessage(boolean refresh) {
        // A refresh asks for page 1 and clears the list; otherwise the cursor saved from the last
        // reply is sent. The result is true while the server cursor is positive and the page had
        // rows, so a cursor of 0 or an empty page ends paging.
        return ExpressAPI.orderMessage(refresh ? 1 : cursor)
                .doOnNext(tuple -> {
                    if (refresh) {
                        messages.clear();
                    }
                    messages.addAll(tuple.t);
                }).map(tuple -> {
                    cursor = tuple.cursor;
                    return cursor > 0 && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
