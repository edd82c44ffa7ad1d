/*
 * Realm-stored mall category keyed by id; sortIndex is stored but has no getter.
 */
package com.fentevel.mall.modle.entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 商城分类
 */
public class MallType extends RealmObject {
	@PrimaryKey
	private int id;
	private String name;
	private int sortIndex;
	
	public int getId () { return id; }
	public String getName () { return name; }
}
