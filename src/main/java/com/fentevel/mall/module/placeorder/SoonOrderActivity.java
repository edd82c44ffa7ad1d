/*
 * Shows every product offered for fast ordering and lets the user select rows and set two
 * quantities per product. The chosen products then go to ConfirmOrderActivity. User type 1 gets
 * the visitor row layout and everyone else the agent layout. Both adapters and the plus/minus
 * buttons route each quantity change through sizeChanged, which also redraws the row.
 */
package com.fentevel.mall.module.placeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.modle.entry.SoonProduct;
import com.fentevel.mall.module.placeorder.adapter.SoonOrderAgentAdapter;
import com.fentevel.mall.module.placeorder.adapter.SoonOrderVisitorAdapter;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 快速下单：所有商品，选中并填写数量后一起下单
 */
public class SoonOrderActivity extends BaseAppActivity {
	
	private BaseQuickAdapter<SoonProduct, BaseViewHolder> adapter;
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_soon_order);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		if (Account.userType() == 1) {
			SoonOrderVisitorAdapter visitorAdapter = new SoonOrderVisitorAdapter(R.layout.item_soon_order_visitor, new ArrayList<>());
			visitorAdapter.setListener(this::sizeChanged);
			// Both branches leave adapter as a BaseQuickAdapter of SoonProduct, so the rest of the
			// screen does not depend on which layout is in use.
			adapter = visitorAdapter;
		} else {
			SoonOrderAgentAdapter agentAdapter = new SoonOrderAgentAdapter(R.layout.item_soon_order_agent, new ArrayList<>());
			agentAdapter.setListener(this::sizeChanged);
			adapter = agentAdapter;
		}
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((a, view, position) -> {
			// A tap toggles the row's selection; confirm orders only selected rows with a positive
			// total.
			adapter.getItem(position).setSelect(!adapter.getItem(position).isSelect());
			adapter.notifyItemChanged(position);
		});
		adapter.setOnItemChildClickListener((a, view, position) -> {
			SoonProduct product = adapter.getItem(position);
			switch (view.getId()) {
				// Each button passes the current count plus or minus one and leaves it to
				// sizeChanged to reject bad values.
				case R.id.cut: sizeChanged(position, 1, product.getActualNum() - 1); break;
				case R.id.add: sizeChanged(position, 1, product.getActualNum() + 1); break;
				case R.id.cut_air: sizeChanged(position, 2, product.getAirNum() - 1); break;
				case R.id.add_air: sizeChanged(position, 2, product.getAirNum() + 1); break;
			}
		});
		findViewById(R.id.back).setOnClickListener(v -> finish());
		findViewById(R.id.confirm).setOnClickListener(v -> confirm());
		OrderAPI.fastBuy().subscribe(products -> adapter.setNewData(products), throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
	
	// type 1 实发数量，2 云仓数量
	private void sizeChanged (int position, int type, int num) {
		SoonProduct product = adapter.getItem(position);
		// Negative and unchanged counts are ignored, so pressing minus at 0 gives -1 and returns
		// without redrawing the row.
		if (num < 0 || num == (type == 1 ? product.getActualNum() : product.getAirNum())) return;
		if (type == 1) product.setActualNum(num);
		else product.setAirNum(num);
		adapter.notifyItemChanged(position);
	}
	
	private void confirm () {
		Gson gson = new Gson();
		ArrayList<DetailProduct> products = new ArrayList<>();
		for (SoonProduct product : adapter.getData()) {
			// Example: a selected product with actual 0 and cloud 2 is included, while a selected
			// one with both at 0 is skipped.
			if (product.isSelect() && product.getActualNum() + product.getAirNum() > 0) {
				// The Gson round trip copies every field whose JSON name matches between
				// SoonProduct and DetailProduct.
				products.add(gson.fromJson(gson.toJsonTree(product), DetailProduct.class));
			}
		}
		if (products.isEmpty()) {
			ToastUtils.showToast("请选择商品并填写数量");
			return;
		}
		// The ArrayList goes in as a Serializable extra, so each DetailProduct has to be
		// serializable when the intent is sent.
		startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("productList", products));
	}
}
