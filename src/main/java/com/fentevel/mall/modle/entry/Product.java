/*
 * Realm-stored product list entry keyed by id, with read-only getters for the image, texts, unit
 * names, rate, and market prices per single unit and per box.
 */
package com.fentevel.mall.modle.entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 商城列表中的商品；价格为 -1 表示不按该单位销售
 */
public class Product extends RealmObject {
	@PrimaryKey
	private int id;
	private String image;
	private String title;
	private String desc;
	private String singleUnitName;
	private String boxUnitName;
	private int rate;
	/**
	 * Compare this price and boxMarketPrice against -1 before showing or computing with either of
	 * them.
	 */
	private double singleMarketPrice;
	private double boxMarketPrice;
	
	public int getId () { return id; }
	public String getImage () { return image; }
	public String getTitle () { return title; }
	public String getDesc () { return desc; }
	public String getSingleUnitName () { return singleUnitName; }
	public String getBoxUnitName () { return boxUnitName; }
	public int getRate () { return rate; }
	public double getSingleMarketPrice () { return singleMarketPrice; }
	public double getBoxMarketPrice () { return boxMarketPrice; }
}
