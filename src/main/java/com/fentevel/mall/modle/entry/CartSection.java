/*
 * Row type for the sectioned cart list: one constructor makes a header with a group name, the
 * other wraps one cart item, and isSelect holds the row's selection.
 */
package com.fentevel.mall.modle.entry;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 购物车分组：头部（分组名）或一个商品
 */
public class CartSection extends SectionEntity<ShoppingCart> {
	public boolean isSelect;
	
	public CartSection (boolean isHeader, String header) {
		super(isHeader, header);
	}
	
	public CartSection (ShoppingCart cart) {
		super(cart);
	}
}
