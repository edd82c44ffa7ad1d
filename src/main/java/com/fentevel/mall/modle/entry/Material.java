/*
 * Public-field holder for one product material: id, text and author name.
 */
package com.fentevel.mall.modle.entry;

/**
 * 商品素材
 */
public class Material {
	public int id;
	public String desc;
	public String userName;
}
