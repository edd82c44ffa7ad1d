/*
 * Pages through review detail records for a keyword via CloudAPI.examineDetailList and appends
 * each page to examines. A refresh asks for page 1 and clears the list first; later calls use the
 * cursor from the last response.
 */
package com.fentevel.mall.module.cloud.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.SendExamine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ExamineDetailViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<SendExamine> examines = new ArrayList<>();

    public Observable<Boolean> load(String keyword, boolean refresh) {
        return (refresh ? CloudAPI.examineDetailList(1, keyword) : CloudAPI.examineDetailList(cursor, keyword))
                .doOnNext(tuple -> {
                    if (refresh) {
                        examines.clear();
                    }
                    if (tuple.t != null && tuple.t.size() > 0) {
                        examines.addAll(tuple.t);
                    }
                }).map(tuple -> {
                    cursor = tuple.cursor;
                    // True only for a positive cursor and a non-empty page; for example, cursor 4
                    // with 10 rows is true, so the next call asks for page 4.
                    return cursor > 0 && tuple.t != null && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
