/*
 * Keeps the accumulated change-product detail records for one month and a page cursor, loading one
 * page per call through CloudAPI.changeProductDetail. A refresh clears the list; every other call
 * continues from the cursor the previous response returned.
 */
package com.fentevel.mall.module.cloud.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.CloudDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ChangeProductDetailViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<CloudDetail> details = new ArrayList<>();

    public Observable<Boolean> loadData(String yearMonth, boolean refresh) {
        // A refresh always asks for page 1. Note that this API takes the month before the page.
        return (refresh ? CloudAPI.changeProductDetail(yearMonth, 1) : CloudAPI.changeProductDetail(yearMonth, cursor))
                .doOnNext(tuple -> {
                    if (refresh) {
                        details.clear();
                    }
                    // A missing or empty page adds nothing, so after a refresh the list is left
                    // empty.
                    if (tuple.t != null && tuple.t.size() > 0) {
                        details.addAll(tuple.t);
                    }
                }).map(tuple -> {
                    // The server's cursor becomes the next page to request; for example, cursor 2
                    // with 10 rows returns true, while cursor 0 or no rows returns false.
                    cursor = tuple.cursor;
                    return cursor > 0 && tuple.t != null && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
