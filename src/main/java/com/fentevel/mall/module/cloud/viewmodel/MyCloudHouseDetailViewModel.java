/*
 * Loads one month of the user's cloud house detail records a page at a time through
 * CloudAPI.mineCloudDetail. On a refresh, details is cleared before the new rows are added; later
 * calls ask for the cursor saved from the previous response, and the Boolean result tells the
 * caller whether more pages remain.
 */
package com.fentevel.mall.module.cloud.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.CloudDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCloudHouseDetailViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<CloudDetail> details = new ArrayList<>();

    public Observable<Boolean> loadData(String yearMonth, boolean refresh) {
        // A refresh always asks for page 1. Note that this API takes the month before the page.
        return (refresh ? CloudAPI.mineCloudDetail(yearMonth, 1) : CloudAPI.mineCloudDetail(yearMonth, cursor))
                .doOnNext(tuple -> {
                    if (refresh) {
                        details.clear();
                    }
                    if (tuple.t != null && tuple.t.size() > 0) {
                        details.addAll(tuple.t);
                    }
                }).map(tuple -> {
                    cursor = tuple.cursor;
                    // An empty page ends paging even if the server sent a positive cursor.
                    return cursor > 0 && tuple.t != null && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
