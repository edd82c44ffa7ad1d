/* Stand-in for Realm's io.realm.RealmList: a list field of a model, whose rows are stored too. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
