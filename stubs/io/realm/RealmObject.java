/*
 * Stand-in for Realm's io.realm.RealmObject (Realm is served only with Android native libraries,
 * which cannot load under Robolectric): the base of the app's model classes, which keep their
 * rows in the in-memory store of this folder's Realm.
 */
package io.realm;

public abstract class RealmObject {
}
