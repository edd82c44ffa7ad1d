/*
 * Read-only summary of one parcel of an order: order id, tracking number, carrier and status.
 */
package com.fentevel.mall.modle.entry;

/**
 * 订单的一个快递包裹
 */
public class ExpressInfo {
	private int orderId;
	private String expressSN;
	private String expressName;
	private String status;
	
	public int getOrderId () { return orderId; }
	public String getExpressSN () { return expressSN; }
	public String getExpressName () { return expressName; }
	public String getStatus () { return status; }
}
