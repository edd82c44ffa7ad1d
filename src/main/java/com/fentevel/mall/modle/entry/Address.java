/*
 * Read-only holder for one delivery address. The fields have no setters, and being Serializable
 * lets an instance travel in an Intent or Bundle.
 */
package com.fentevel.mall.modle.entry;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {
	private int id;
	private String receiver_name;
	private String phone;
	private String province;
	private String address;
	private boolean is_default;
	
	public int getId () { return id; }
	public String getReceiver_name () { return receiver_name; }
	public String getPhone () { return phone; }
	public String getProvince () { return province; }
	public String getAddress () { return address; }
	public boolean isIs_default () { return is_default; }
}
