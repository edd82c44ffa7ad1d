/*
 * Gives the mall screen its data from Realm: one stream of product types, and per-type streams of
 * channels. newType starts the request through MallAPI for a type id, while the flowables re-emit
 * whenever the matching Realm rows change.
 */
package com.fentevel.mall.module.mall.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.MallAPI;
import com.fentevel.mall.modle.entry.MallChannel;
import com.fentevel.mall.modle.entry.MallType;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.RealmResults;
import io.realm.Sort;

public class MallViewModel extends BaseViewModel {

    public Observable<Boolean> newType(int id) {
        return MallAPI.mallList(id);
    }

    /**
     * Channels whose type equals id, sorted by id; the filter drops the empty not-yet-loaded
     * emission of the async query.
     */
    public Flowable<RealmResults<MallChannel>> newFlowable(int id) {
        return this.realm().where(MallChannel.class)
                .equalTo("type", id)
                .findAllAsync()
                .sort("id", Sort.ASCENDING)
                .asFlowable()
                .filter(RealmResults::isLoaded);
    }

    /**
     * Built when the view model is constructed, so realm() must already be usable then; it emits
     * only once types are loaded and at least one exists.
     */
    public Flowable<RealmResults<MallType>> typeFlowable = this.realm().where(MallType.class)
            .findAllAsync()
            .sort("sortIndex", Sort.ASCENDING)
            .asFlowable()
            .filter(e -> e.isLoaded() && e.size() > 0);
}
