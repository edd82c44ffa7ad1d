/*
 * Pages through cloud apply records for a search keyword via CloudAPI.cloudApplyList, which takes
 * the page before the keyword. Each page that arrives is appended to applies, which is cleared
 * first on a refresh, and the Boolean result says whether another page can be requested.
 */
package com.fentevel.mall.module.cloud.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.CloudApply;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CloudApplyViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<CloudApply> applies = new ArrayList<>();

    public Observable<Boolean> applyList(String keyword, boolean refresh) {
        return (refresh ? CloudAPI.cloudApplyList(1, keyword) : CloudAPI.cloudApplyList(cursor, keyword))
                .doOnNext(tuple -> {
                    if (refresh) {
                        applies.clear();
                    }
                    if (tuple.t != null && tuple.t.size() > 0) {
                        applies.addAll(tuple.t);
                    }
                }).map(tuple -> {
                    // Set only after a page arrives; on an error neither the cursor nor the list
                    // changes, so the next call that is not a refresh retries the same page.
                    cursor = tuple.cursor;
                    return cursor > 0 && tuple.t != null && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
