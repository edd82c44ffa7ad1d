/*
 * Realm-stored community banner holding an image and a link, read only through getters.
 */
package com.fentevel.mall.modle.entry;

import io.realm.RealmObject;

/**
 * 社区轮播图：url 为点击后打开的链接
 */
public class ComBanner extends RealmObject {
	private String image;
	private String url;
	
	public String getImage () { return image; }
	public String getUrl () { return url; }
}
