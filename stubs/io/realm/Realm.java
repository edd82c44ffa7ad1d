/*
 * Stand-in for Realm's io.realm.Realm (Realm is served only with Android native libraries, which
 * cannot load under Robolectric). One in-memory store for the process: rows are the model objects
 * themselves, kept per class; a row's RealmObject fields are stored as rows of their own, as Realm
 * links them. Commits notify the live results (RealmResults.asFlowable) on the main thread.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm {
    static final Map<Class<?>, List<Object>> store = new LinkedHashMap<>();
    static final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private static final Gson gson = new Gson();
    private boolean inTransaction;

    public static void init(Context context) {
    }

    /**
     * Gives a new instance on every call, all sharing one static store, where Realm caches an
     * instance per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) throw new IllegalStateException("Not in a transaction.");
        inTransaction = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable listener : listeners) listener.run();
        });
    }

    public void close() {
    }

    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        E object = gson.fromJson(json, clazz);
        insertOrUpdate(object);
        return object;
    }

    public <E extends RealmObject> void delete(Class<E> clazz) {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        synchronized (store) {
            store.remove(clazz);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    private static void insertOrUpdate(Object object) {
        try {
            Field key = null;
            for (Field field : object.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
                Object value = field.get(object);
                if (value instanceof RealmObject) insertOrUpdate(value);
            }
            synchronized (store) {
                List<Object> rows = store.get(object.getClass());
                if (rows == null) store.put(object.getClass(), rows = new ArrayList<>());
                if (key != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        if (String.valueOf(key.get(rows.get(i))).equals(String.valueOf(key.get(object)))) {
                            rows.set(i, object);
                            return;
                        }
                    }
                }
                rows.add(object);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
