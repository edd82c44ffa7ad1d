/*
 * Read-only shipment request: id, request number, applicant, creation time and status text.
 */
package com.fentevel.mall.modle.entry;

/**
 * 待审核或已完成的运仓发货申请
 */
public class SendExamine {
	private int id;
	private String apply_sn;
	private String applyer;
	private String create_time;
	private String status1;
	
	public int getId () { return id; }
	public String getApply_sn () { return apply_sn; }
	public String getApplyer () { return applyer; }
	public String getCreate_time () { return create_time; }
	public String getStatus1 () { return status1; }
}
