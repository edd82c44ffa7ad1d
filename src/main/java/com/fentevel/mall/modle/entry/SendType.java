package com.fentevel.mall.modle.entry;

import io.realm.RealmObject;

/**
 * 当前等级可用的发货方式，1 为可用
 */
public class SendType extends RealmObject {
	private int orderShipCloud;
	private int orderShipSuperior;
	private int orderShipSelf;
	private int cloudShipFactory;
	private int cloudShipSelf;
	
	public int realmGet$orderShipCloud () { return orderShipCloud; }
	public int realmGet$orderShipSuperior () { return orderShipSuperior; }
	public int realmGet$orderShipSelf () { return orderShipSelf; }
	public int realmGet$cloudShipFactory () { return cloudShipFactory; }
	public int realmGet$cloudShipSelf () { return cloudShipSelf; }
}
