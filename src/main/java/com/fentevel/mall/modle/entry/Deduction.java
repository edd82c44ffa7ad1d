/*
 * Read-only voucher record: status type, amount, count, title and expiry time as a long.
 */
package com.fentevel.mall.modle.entry;

/**
 * 抵扣券：type 1 可用，0 已过期，2 已使用
 */
public class Deduction {
	private int type;
	private double amount;
	private int count;
	private String title;
	private long deadDate;
	
	public int getType () { return type; }
	public double getAmount () { return amount; }
	public int getCount () { return count; }
	public String getTitle () { return title; }
	public long getDeadDate () { return deadDate; }
}
