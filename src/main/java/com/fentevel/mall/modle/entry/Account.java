/*
 * Static helpers read the stored login from the default Realm. account() takes the first Account
 * row, and user(), userType() and token() each query again through it, returning null (0 for
 * userType) when no account is stored.
 */
package com.fentevel.mall.modle.entry;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 登录的账号：登录后存入 Realm，也作为 EventBus 事件发出
 */
public class Account extends RealmObject {
	@PrimaryKey
	private int id;
	private String token;
	private User user;
	
	public static Account account () {
		return Realm.getDefaultInstance().where(Account.class).findFirst();
	}
	
	public static User user () {
		Account account = account();
		return account != null ? account.user : null;
	}
	
	public static int userType () {
		User user = user();
		return user != null ? user.getUserType() : 0;
	}
	
	public static String token () {
		Account account = account();
		return account != null ? account.token : null;
	}
}
