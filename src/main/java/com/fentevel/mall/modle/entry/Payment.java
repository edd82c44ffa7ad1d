/*
 * Public-field holder for one account ledger entry.
 */
package com.fentevel.mall.modle.entry;

/**
 * 账户明细的一笔：说明、金额（支出为负）和时间
 */
public class Payment {
	public String title;
	public double amount;
	public String time;
}
