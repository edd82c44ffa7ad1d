/*
 * Title and drawable resource id for one entry on the profile page.
 */
package com.fentevel.mall.modle.entry;

/**
 * "我的" 页的一项：标题和图标
 */
public class MineItem {
	public String title;
	public int iconResId;
	
	public MineItem (String title, int iconResId) {
		this.title = title;
		this.iconResId = iconResId;
	}
}
