/*
 * Serializable public-field carrier entry with a selection flag.
 */
package com.fentevel.mall.modle.entry;

import java.io.Serializable;

/**
 * 快递公司和快递单号
 */
public class TrackingCom implements Serializable {
	public int id;
	public String exp_name;
	public String exp_code;
	public boolean selected;
}
