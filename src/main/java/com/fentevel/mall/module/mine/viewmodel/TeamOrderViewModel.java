/*
 * Loads pages of team orders into the shared orders list and reports whether another page can be
 * fetched. A refresh asks for page 1 and clears the list first. Otherwise it sends the cursor
 * saved from the previous response, so paging advances only when calls follow one another.
 */
package com.fentevel.mall.module.mine.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.TeamOrder;
import com.fentevel.mall.modle.entry.TeamOrderMultipleEntry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderViewModel extends BaseViewModel {

    private int cursor = 1;
    public List<TeamOrderMultipleEntry> orders = new ArrayList<>();

    public Observable<Boolean> orderList(int type, String keyword, boolean refresh) {
        return OrderAPI.teamOrderList(type, keyword, refresh ? 1 : cursor)
                .doOnNext(tuple -> {
                    if (refresh) {
                        orders.clear();
                    }
                    // The list is changed before observeOn, so this runs on whichever thread
                    // teamOrderList emits on.
                    for (TeamOrder teamOrder : tuple.t) orders.add(new TeamOrderMultipleEntry(teamOrder));
                }).map(tuple -> {
                    cursor = tuple.cursor;
                    // Example: cursor 3 with 10 items gives true, and the next non-refresh call
                    // asks for page 3. Cursor 0 or an empty page gives false.
                    return cursor > 0 && tuple.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
