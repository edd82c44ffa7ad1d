/*
 * Read-only recharge request: id, applicant, amount kept as a String, and creation time.
 */
package com.fentevel.mall.modle.entry;

/**
 * 下级的充值申请
 */
public class RechargeExamine {
	private int id;
	private String applyer;
	private String amount;
	private String create_time;
	
	public int getId () { return id; }
	public String getApplyer () { return applyer; }
	public String getAmount () { return amount; }
	public String getCreate_time () { return create_time; }
}
