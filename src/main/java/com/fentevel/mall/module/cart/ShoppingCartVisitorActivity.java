/*
 * Reuses the whole agent cart screen and replaces only createAdapter, using SectionVistorAdapter
 * with the visitor item layout. Its size callbacks still reach the inherited sizeChanged, so
 * selection, totals, reload and settle behave the same way.
 */
package com.fentevel.mall.module.cart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.CartSection;
import com.fentevel.mall.module.cart.adapter.SectionVistorAdapter;

import java.util.ArrayList;

/**
 * 购物车（游客）：只有实发数量
 */
public class ShoppingCartVisitorActivity extends ShoppingCartAgentActivity {
	@Override
	protected BaseQuickAdapter<CartSection, BaseViewHolder> createAdapter () {
		SectionVistorAdapter adapter = new SectionVistorAdapter(R.layout.item_cart_visitor, R.layout.item_cart_header, new ArrayList<>());
		adapter.setListener(this::sizeChanged);
		return adapter;
	}
}
