/*
 * Stores the application instance in a static field at start-up and initialises Realm for the
 * whole process.
 */
package com.fentevel.mall;

import io.realm.Realm;

/**
 * 应用
 */
public class Application extends android.app.Application {
	
	public static Application sharedInstance;
	
	@Override
	public void onCreate () {
		super.onCreate();
		sharedInstance = this;
		Realm.init(this);
	}
}
