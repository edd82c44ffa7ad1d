/*
 * Read-only holder for one transfer application: id, application number, creation time and status
 * text.
 */
package com.fentevel.mall.modle.entry;

/**
 * 我的运仓申请
 */
public class CloudApply {
	private int id;
	private String apply_sn;
	private String create_time;
	private String status1;
	
	public int getId () { return id; }
	public String getApply_sn () { return apply_sn; }
	public String getCreate_time () { return create_time; }
	public String getStatus1 () { return status1; }
}
