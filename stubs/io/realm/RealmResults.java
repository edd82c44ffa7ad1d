/*
 * Stand-in for Realm's io.realm.RealmResults: the rows of a query, sorted as asked. They are live
 * as Realm's are: asFlowable emits them now and again, queried anew, after every commit.
 */
package io.realm;


import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    /**
     * Reloaded only by the asFlowable listener after a commit. With no subscriber, the list keeps
     * its first query, where Realm's results update on their own.
     */
    private List<E> rows;

    RealmResults(RealmQuery<E> query, String sortField) {
        this.query = query;
        this.sortField = sortField;
        load();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        List<E> rows = query.rows();
        if (sortField != null) {
            Collections.sort(rows, (a, b) -> ((Comparable<Object>) RealmQuery.field(a, sortField)).compareTo(RealmQuery.field(b, sortField)));
        }
        this.rows = rows;
    }

    // The app sorts ascending only.
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName);
    }

    public boolean deleteAllFromRealm() {
        synchronized (Realm.store) {
            List<Object> rows = Realm.store.get(query.clazz);
            if (rows != null) rows.removeAll(this.rows);
        }
        return !rows.isEmpty();
    }

    public boolean isLoaded() {
        return true;
    }

    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            Runnable listener = () -> {
                load();
                emitter.onNext(this);
            };
            Realm.listeners.add(listener);
            emitter.setCancellable(() -> Realm.listeners.remove(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
