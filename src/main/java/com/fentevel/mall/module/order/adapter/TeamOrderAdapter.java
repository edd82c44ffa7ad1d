/*
 * Shows team orders with two row layouts, picking one per entry from its type and drawing each
 * through a registered provider.
 */
package com.fentevel.mall.module.order.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fentevel.mall.modle.entry.TeamOrderMultipleEntry;
import com.fentevel.mall.module.order.provider.TeamOrderNorProvider;
import com.fentevel.mall.module.order.provider.TeamOrderSplitProvider;

import java.util.List;

/**
 * 团队订单：普通订单 100，拆分订单 200
 */
public class TeamOrderAdapter extends MultipleItemRvAdapter<TeamOrderMultipleEntry, BaseViewHolder> {

	public TeamOrderAdapter (List<TeamOrderMultipleEntry> data) {
		super(data);
		// finishInitialize sets up the provider delegate and calls registerItemProvider, so it has
		// to run after super and before the adapter is used.
		finishInitialize();
	}

	@Override
	protected int getViewType (TeamOrderMultipleEntry entry) {
		// Only type 2 maps to 200; types 0, 1 or 3 all map to 100.
		return entry.type == 2 ? 200 : 100;
	}

	@Override
	public void registerItemProvider () {
		mProviderDelegate.registerProvider(new TeamOrderNorProvider());
		mProviderDelegate.registerProvider(new TeamOrderSplitProvider());
	}
}
