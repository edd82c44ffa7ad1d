/*
 * Runs the shopping cart as one flat list of header rows and item rows, where each item belongs to
 * the nearest header above it and carries a selected flag and two quantities (real send size and
 * yun size). Row taps toggle one item, header taps toggle a whole group, and the quantity buttons
 * go through sizeChanged. Delete calls the API and then reloads. Every change ends in
 * refreshSelection, which recomputes each header's all-selected flag and the total. load keeps
 * local choices across reloads, and settle turns the selected rows into DetailProduct objects for
 * ConfirmOrderActivity. Subclasses change only the adapter, through createAdapter.
 */
package com.fentevel.mall.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.ProductAPI;
import com.fentevel.mall.modle.entry.CartSection;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.modle.entry.ShoppingCart;
import com.fentevel.mall.module.cart.adapter.SectionAgentAdapter;
import com.fentevel.mall.module.placeorder.ConfirmOrderActivity;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车（代理）：选择、数量、删除，结算进入确认订单
 */
public class ShoppingCartAgentActivity extends BaseAppActivity {
	
	/**
	 * Holds header and item rows in one list; group membership comes only from order, so any code
	 * that walks items must stop at the next header.
	 */
	protected BaseQuickAdapter<CartSection, BaseViewHolder> adapter;
	private TextView total;
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		total = findViewById(R.id.total);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((a, view, position) -> {
			CartSection section = adapter.getItem(position);
			// Header rows carry no item in t, so row taps act only on items; headers toggle
			// through the header_container child click below.
			if (section.isHeader) return;
			section.t.setSelect(!section.t.isSelect());
			refreshSelection();
		});
		adapter.setOnItemChildClickListener((a, view, position) -> {
			CartSection section = adapter.getItem(position);
			switch (view.getId()) {
				case R.id.header_container:
					section.isSelect = !section.isSelect;
					// Walks forward from the header until the next header or the end of the list.
					// For example, with a header at 0, items at 1 to 3 and a header at 4, only
					// rows 1, 2 and 3 get the header's new flag.
					for (int i = position + 1; i < adapter.getData().size() && !adapter.getData().get(i).isHeader; i++) {
						adapter.getData().get(i).t.setSelect(section.isSelect);
					}
					refreshSelection();
					break;
				case R.id.cut:
					// When the quantity is already 0 this passes -1, and sizeChanged ignores
					// negative sizes, so the quantity never goes below zero.
					sizeChanged(position, 1, section.t.getReal_send_size() - 1);
					break;
				case R.id.add:
					sizeChanged(position, 1, section.t.getReal_send_size() + 1);
					break;
				case R.id.cut_air:
					sizeChanged(position, 2, section.t.getYun_size() - 1);
					break;
				case R.id.add_air:
					sizeChanged(position, 2, section.t.getYun_size() + 1);
					break;
				case R.id.delete:
					// After a successful delete the whole cart is fetched again; load carries over
					// the selection and quantities of the rows that remain.
					ProductAPI.deleteCart(section.t.getId()).subscribe(json -> load(), throwable -> ToastUtils.showToast(throwable.getMessage()));
					break;
			}
		});
		findViewById(R.id.back).setOnClickListener(v -> finish());
		findViewById(R.id.settle).setOnClickListener(v -> settle());
		load();
	}
	
	/**
	 * Called once in onCreate, before the listeners are attached. The adapter's own size callbacks
	 * are routed to sizeChanged with the same position, type and size arguments that the
	 * child-click handler uses.
	 */
	protected BaseQuickAdapter<CartSection, BaseViewHolder> createAdapter () {
		SectionAgentAdapter adapter = new SectionAgentAdapter(R.layout.item_cart_agent, R.layout.item_cart_header, new ArrayList<>());
		adapter.setListener(this::sizeChanged);
		return adapter;
	}
	
	// 重新加载后保留已选的商品和改过的数量
	private void load () {
		// Snapshots the current item rows by cart id before the request. When an id appears twice,
		// the later row wins the map slot.
		Map<Integer, ShoppingCart> shown = new HashMap<>();
		for (CartSection section : adapter.getData()) if (!section.isHeader) shown.put(section.t.getId(), section.t);
		ProductAPI.shoppingCart().subscribe(sections -> {
			for (CartSection section : sections) {
				ShoppingCart old = section.isHeader ? null : shown.get(section.t.getId());
				// Only rows whose id was already shown take the old flag and quantities; new ids
				// keep what the server sent.
				if (old == null) continue;
				section.t.setSelect(old.isSelect());
				section.t.setReal_send_size(old.getReal_send_size());
				section.t.setYun_size(old.getYun_size());
			}
			adapter.setNewData(sections);
			refreshSelection();
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
	
	// type 1 实发数量，2 云仓数量：改过的数量留在行里，合计和结算读它
	protected void sizeChanged (int position, int type, int size) {
		ShoppingCart cart = adapter.getItem(position).t;
		int real = type == 1 ? size : cart.getReal_send_size();
		int air = type == 2 ? size : cart.getYun_size();
		// Returns on a negative size or when nothing would change. For example, with real 2, a
		// call of type 1 and size 2 leaves both values equal and skips the redraw.
		if (size < 0 || (real == cart.getReal_send_size() && air == cart.getYun_size())) return;
		cart.setReal_send_size(real);
		cart.setYun_size(air);
		refreshSelection();
	}
	
	// 分组全选状态和合计
	private void refreshSelection () {
		// Each header is first set to all-selected, and the first unselected item under it clears
		// that flag, so a header with no items stays selected. The null check covers items that
		// appear before any header.
		double sum = 0;
		CartSection header = null;
		for (CartSection section : adapter.getData()) {
			if (section.isHeader) {
				header = section;
				header.isSelect = true;
			} else {
				// Adds price times both quantities for each selected item. For example, price 12.5
				// with real 2 and yun 1 adds 37.5.
				if (section.t.isSelect()) sum += section.t.getPrice() * (section.t.getReal_send_size() + section.t.getYun_size());
				else if (header != null) header.isSelect = false;
			}
		}
		total.setText("合计：" + Formatter.formatDouble(sum));
		// Redraws every row, because header flags and item states can change anywhere in the list
		// after one tap.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Collects the selected items into DetailProduct objects and opens the order confirmation;
	 * with nothing selected it shows a toast and stays on this screen.
	 */
	private void settle () {
		Gson gson = new Gson();
		ArrayList<DetailProduct> products = new ArrayList<>();
		for (CartSection section : adapter.getData()) {
			if (section.isHeader || !section.t.isSelect()) continue;
			// Copies the cart row into a DetailProduct by going through a Gson JSON tree, so
			// fields with matching JSON names carry over; the quantities and unit are then set
			// explicitly under their DetailProduct names.
			DetailProduct product = gson.fromJson(gson.toJsonTree(section.t), DetailProduct.class);
			product.standard = section.t.getUnit();
			product.actualNum = section.t.getReal_send_size();
			product.airNum = section.t.getYun_size();
			products.add(product);
		}
		if (products.isEmpty()) {
			ToastUtils.showToast("请选择商品");
			return;
		}
		startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("productList", products));
	}
}
