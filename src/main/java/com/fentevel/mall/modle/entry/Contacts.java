/*
 * Serializable public-field holder for a contact's id, name and phone.
 */
package com.fentevel.mall.modle.entry;

import java.io.Serializable;

/**
 * 新零售联系人
 */
public class Contacts implements Serializable {
	public int id;
	public String link_man;
	public String link_phone;
}
