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
	private double singleMarketPrice;
	private double boxMarketPrice;
	
	public int realmGet$id () { return id; }
	public String realmGet$image () { return image; }
	public String realmGet$title () { return title; }
	public String realmGet$desc () { return desc; }
	public String realmGet$singleUnitName () { return singleUnitName; }
	public String realmGet$boxUnitName () { return boxUnitName; }
	public int realmGet$rate () { return rate; }
	public double realmGet$singleMarketPrice () { return singleMarketPrice; }
	public double realmGet$boxMarketPrice () { return boxMarketPrice; }
}
