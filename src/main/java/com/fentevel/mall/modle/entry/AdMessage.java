/*
 * Plain data holder for an ad message's title, body text and link.
 */
package com.fentevel.mall.modle.entry;

/**
 * 广告消息：url 为点击后打开的链接
 */
public class AdMessage {
	public String title;
	public String content;
	public String url;
}
