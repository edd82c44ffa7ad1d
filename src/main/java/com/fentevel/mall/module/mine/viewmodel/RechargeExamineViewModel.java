/*
 * Pages through recharge applications waiting for review, collecting them in examines.
 */
package com.fentevel.mall.module.mine.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.modle.entry.RechargeExamine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RechargeExamineViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<RechargeExamine> examines = new ArrayList<>();

    public Observable<Boolean> loadData(boolean isRefresh) {
        // Refresh asks for page 1 and clears the list; later loads send the saved cursor. It
        // returns true only while the returned cursor is positive and the page is non-empty, so
        // either condition failing ends paging.
        return AccountAPI.rechargeExamineList(isRefresh ? 1 : cursor)
                .doOnNext(tuple -> {
                    if (isRefresh) {
                        examines.clear();
                    }
                    examines.addAll(tuple.t);
                }).map(tuple -> {
                    cursor = tuple.cursor;
                    return cursor > 0 && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
