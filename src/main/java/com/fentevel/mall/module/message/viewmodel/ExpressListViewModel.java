/*
 * Pages through the shipments for one order and type, both fixed at construction, and collects
 * them in infos.
 */
package com.fentevel.mall.module.message.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.ExpressAPI;
import com.fentevel.mall.modle.entry.ExpressInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpressListViewModel extends BaseViewModel {

    private final int orderId;
    private final int type;
    private int cursor = 1;
    public List<ExpressInfo> infos = new ArrayList<>();

    public ExpressListViewModel(int orderId, int type) {
        this.orderId = orderId;
        this.type = type;
    }

    public Observable<Boolean> expressList(boolean refresh) {
        // Refresh sends page 1 and clears infos; later calls send the saved cursor. The list
        // changes in doOnNext before observeOn, so on the thread the API emits on, while the
        // boolean arrives on the main thread.
        return ExpressAPI.expressList(orderId, type, refresh ? 1 : cursor)
                .doOnNext(tuple -> {
                    if (refresh) {
                        infos.clear();
                    }
                    infos.addAll(tuple.t);
                }).map(tuple -> {
                    cursor = tuple.cursor;
                    return cursor > 0 && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
