/*
 * Public-field holder for a community article with its link and its like and view counts.
 */
package com.fentevel.mall.modle.entry;

/**
 * 社区文章
 */
public class Article {
	public int id;
	public String title;
	public String image;
	public String url;
	public int likes;
	public int views;
}
