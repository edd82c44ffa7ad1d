/*
 * Realm-stored int flags, one per shipping route. Three cover orders (via cloud, via superior,
 * self) and two cover cloud stock (from factory, self); each has only a getter.
 */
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
	
	public int getOrderShipCloud () { return orderShipCloud; }
	public int getOrderShipSuperior () { return orderShipSuperior; }
	public int getOrderShipSelf () { return orderShipSelf; }
	public int getCloudShipFactory () { return cloudShipFactory; }
	public int getCloudShipSelf () { return cloudShipSelf; }
}
