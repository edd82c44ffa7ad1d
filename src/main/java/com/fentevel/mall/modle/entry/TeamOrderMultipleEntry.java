/*
 * Wraps a TeamOrder with a row type that is set once, at construction.
 */
package com.fentevel.mall.modle.entry;

/**
 * 团队订单列表的一行：type 2 为拆分订单，其余为普通订单
 */
public class TeamOrderMultipleEntry {
	public TeamOrder teamOrder;
	public int type;
	
	public TeamOrderMultipleEntry (TeamOrder teamOrder) {
		this.teamOrder = teamOrder;
		// Two or more sub-orders give 2, while zero or one give 1. The type is not recomputed if
		// the list changes later.
		this.type = teamOrder.getOrders().size() > 1 ? 2 : 1;
	}
}
