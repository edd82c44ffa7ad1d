/*
 * Stand-in for Realm's io.realm.RealmQuery over the in-memory store of this folder's Realm:
 * conditions on fields by name, results in insertion order.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(row -> String.valueOf(value).equals(String.valueOf(field(row, fieldName))));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A null value matches no row here, while Realm matches rows whose field is null.
        conditions.add(row -> value != null && value.equals(field(row, fieldName)));
        return this;
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    /**
     * Runs the query at once, where Realm loads asynchronous results later.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> result = new ArrayList<>();
        synchronized (Realm.store) {
            List<Object> rows = Realm.store.get(clazz);
            if (rows == null) return result;
            for (Object row : rows) {
                boolean match = true;
                for (Predicate<Object> condition : conditions) match &= condition.test(row);
                if (match) result.add((E) row);
            }
        }
        return result;
    }

    static Object field(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }
}
