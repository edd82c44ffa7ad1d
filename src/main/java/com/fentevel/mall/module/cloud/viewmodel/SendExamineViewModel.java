/*
 * Supplies the list for SendProductExamineFragment: each load fetches one page of review records
 * for the keyword via CloudAPI.sendExamineList and appends it to examines, clearing the list first
 * on a refresh. The fragment reads examines directly after each emission.
 */
package com.fentevel.mall.module.cloud.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.SendExamine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SendExamineViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<SendExamine> examines = new ArrayList<>();

    public Observable<Boolean> load(String keyword, boolean refresh) {
        return (refresh ? CloudAPI.sendExamineList(1, keyword) : CloudAPI.sendExamineList(cursor, keyword))
                .doOnNext(tuple -> {
                    if (refresh) {
                        examines.clear();
                    }
                    if (tuple.t != null && tuple.t.size() > 0) {
                        examines.addAll(tuple.t);
                    }
                }).map(tuple -> {
                    // Refreshes and later pages share this cursor, so after a refresh, paging
                    // continues from the cursor that page 1 returned.
                    cursor = tuple.cursor;
                    return cursor > 0 && tuple.t != null && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
