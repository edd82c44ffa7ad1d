/*
 * Lists the user's own orders for the status filter in the type argument, with pull-to-refresh and
 * paging by a server cursor. In search mode nothing loads until setKeyword supplies a keyword;
 * otherwise the first page loads once the views are ready. A row tap opens the order detail. The
 * pay button on eligible rows opens payment with the order's id, price and pay settings.
 */
package com.fentevel.mall.module.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.TeamOrder;
import com.fentevel.mall.module.order.OrderDetailActivity;
import com.fentevel.mall.module.placeorder.PayOrderActivity;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 我的订单：type 0 全部 1 待付款 2 待发货 3 待收货 4 已完成；搜索模式下输入关键字后才加载
 */
public class MineOrderFragment extends BaseFragment {

	private BaseQuickAdapter<TeamOrder.Orders, BaseViewHolder> adapter;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Sent with every request; only setKeyword changes it.
	 */
	private String keyword = "";
	/**
	 * Page to ask for on the next load-more; each successful response replaces it with its own
	 * cursor.
	 */
	private int cursor = 1;

	public static MineOrderFragment newInstance (int type) {
		return newInstance(type, false);
	}

	public static MineOrderFragment newInstance (int type, boolean search) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putBoolean("search", search);
		MineOrderFragment fragment = new MineOrderFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_mine_order;
	}

	@Override
	public void setKeyword (String keyword) {
		this.keyword = keyword;
		// Reloads from page 1 so that results for the new keyword replace the list rather than
		// extend it.
		loadData(true);
	}

	@Override
	public void onLazyInitView (@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
		refreshLayout = getView().findViewById(R.id.refreshLayout);
		adapter = new BaseQuickAdapter<TeamOrder.Orders, BaseViewHolder>(R.layout.item_mine_order, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, TeamOrder.Orders item) {
				StringBuilder products = new StringBuilder();
				// Joins each product as its name, " x" and its size, separated by two spaces, and
				// trim drops the trailing gap. Products A size 2 and B size 1 read "A x2  B x1".
				for (TeamOrder.Orders.DetailsProduct product : item.getDetails()) products.append(product.getName()).append(" x").append(product.getSize()).append("  ");
				// setGone shows the pay button only when status2 is 1, and addOnClickListener
				// routes its taps to the item child click listener below.
				helper.setText(R.id.title, item.getOrder_sn() + "  " + item.getStatus1()).setText(R.id.content, products.toString().trim())
						.setGone(R.id.pay, item.getStatus2() == 1).addOnClickListener(R.id.pay);
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		recyclerView.setAdapter(adapter);
		// Load-more fires as the list nears its end and asks for the saved cursor instead of page
		// 1.
		adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
		adapter.setOnItemClickListener((a, view, position) -> {
			Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
			intent.putExtra("order_id", adapter.getItem(position).getId());
			intent.putExtra("type", 1);
			startActivity(intent);
		});
		// 待付款的订单重新支付
		adapter.setOnItemChildClickListener((a, view, position) -> {
			TeamOrder.Orders order = adapter.getItem(position);
			Intent intent = new Intent(_mActivity, PayOrderActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("order_id", order.getId());
			intent.putExtra("total_price", order.getPay_price());
			intent.putExtra("productPayType", order.getProductPayType());
			intent.putExtra("saleType", order.getSaleType());
			startActivity(intent);
		});
		refreshLayout.setOnRefreshListener(() -> loadData(true));
		// Search instances wait for setKeyword instead of loading here.
		if (!getArguments().getBoolean("search")) loadData(true);
	}

	private void loadData (boolean refresh) {
		OrderAPI.orderList(getArguments().getInt("type"), keyword, refresh ? 1 : cursor).subscribe(tuple -> {
			refreshLayout.setRefreshing(false);
			// A refresh replaces the data, while a next page is appended to the adapter's own
			// list.
			if (refresh) adapter.setNewData(tuple.t);
			else adapter.getData().addAll(tuple.t);
			adapter.notifyDataSetChanged();
			cursor = tuple.cursor;
			// Load-more stays on only while the server returns a positive cursor and a non-empty
			// page; otherwise it is turned off for good.
			if (cursor > 0 && tuple.t.size() > 0) adapter.loadMoreComplete();
			else adapter.loadMoreEnd();
		}, throwable -> {
			// A failure stops the refresh spinner and marks load-more as failed, which lets the
			// footer retry, then shows the error message.
			refreshLayout.setRefreshing(false);
			adapter.loadMoreFail();
			ToastUtils.showToast(throwable.getMessage());
		});
	}
}
