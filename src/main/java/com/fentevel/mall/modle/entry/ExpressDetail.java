/*
 * Read-only tracking record for one parcel: carrier, tracking number, status and a list of
 * time-stamped Step entries.
 */
package com.fentevel.mall.modle.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递包裹的物流：公司、单号、状态和物流信息
 */
public class ExpressDetail {
	
	public static class Step {
		private String time;
		private String context;
		
		public String getTime () { return time; }
		public String getContext () { return context; }
	}
	
	private String expressName;
	private String expressSN;
	private String status;
	/**
	 * Empty by default, so callers can iterate the steps without a null check when none are
	 * supplied.
	 */
	private List<Step> detail = new ArrayList<>();
	
	public String getExpressName () { return expressName; }
	public String getExpressSN () { return expressSN; }
	public String getStatus () { return status; }
	public List<Step> getDetail () { return detail; }
}
