/*
 * Realm-stored link between a category entry and a Product, keyed by id; only the product has a
 * getter.
 */
package com.fentevel.mall.modle.entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 商城分类下的一个商品
 */
public class MallChannel extends RealmObject {
	@PrimaryKey
	private int id;
	private int type;
	private Product product;
	
	public Product getProduct () { return product; }
}
