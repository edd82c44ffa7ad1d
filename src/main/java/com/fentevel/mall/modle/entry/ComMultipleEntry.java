/*
 * One row of a multi-type community list. The adapter reads getItemType, which returns the
 * constant passed to the constructor, and the row's content sits in banners, courses or article.
 */
package com.fentevel.mall.modle.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 社区首页的一行：轮播图、入口、视频课程、音频课程或文章
 */
public class ComMultipleEntry implements MultiItemEntity {
	public static final int BANNER = 1, ENTRANCE = 2, VIDEO = 3, AUDIO = 4, ARTICLE = 5;
	
	public int itemType;
	public List<ComBanner> banners;
	public List<VideoAudio> courses;
	public Article article;
	
	public ComMultipleEntry (int itemType) {
		this.itemType = itemType;
	}
	
	@Override
	public int getItemType () {
		return itemType;
	}
}
