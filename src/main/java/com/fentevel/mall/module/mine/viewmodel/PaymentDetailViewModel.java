/*
 * Pages through account transactions for a month and type, collecting them in payments.
 */
package com.fentevel.mall.module.mine.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.modle.entry.Payment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<Payment> payments = new ArrayList<>();

    public Observable<Boolean> loadData(boolean isRefresh, String yearMonth, int type) {
        // Refresh asks for page 1 and clears the list; later loads send the saved cursor. It
        // returns true while the cursor is positive and the page had rows: cursor 3 with ten rows
        // continues, and cursor 0 stops.
        return AccountAPI.paymentDetail(isRefresh ? 1 : cursor, yearMonth, type)
                .doOnNext(tuple -> {
                    if (isRefresh) {
                        payments.clear();
                    }
                    payments.addAll(tuple.t);
                }).map(tuple -> {
                    cursor = tuple.cursor;
                    return cursor > 0 && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
