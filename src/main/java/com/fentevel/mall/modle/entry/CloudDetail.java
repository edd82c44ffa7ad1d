/*
 * Read-only row of stock history: product name, quantity change and time, all as received.
 */
package com.fentevel.mall.modle.entry;

/**
 * 云仓明细的一行：商品、数量（变化为正负数）和时间
 */
public class CloudDetail {
	private String product_name;
	private int size;
	private String time;
	
	public String getProduct_name () { return product_name; }
	public int getSize () { return size; }
	public String getTime () { return time; }
}
