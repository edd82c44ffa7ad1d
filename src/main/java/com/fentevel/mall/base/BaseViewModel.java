/*
 * Opens a Realm instance on the constructing thread when created, and realm() returns that same
 * instance.
 */
package com.fentevel.mall.base;

import io.realm.Realm;

public class BaseViewModel {
	
	private final Realm realm = Realm.getDefaultInstance();
	
	public Realm realm () {
		return realm;
	}
}
