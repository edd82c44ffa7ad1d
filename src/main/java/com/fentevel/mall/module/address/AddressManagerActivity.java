/*
 * Shows the user's delivery addresses in a list and hands the tapped one back to the caller.
 * onCreate builds an inline adapter that shows receiver name, phone and address, and attaches it
 * to the list. It then asks AddressAPI for the addresses: a response replaces the adapter data,
 * and a failure shows the error message as a toast. Tapping a row sets result code 100 with that
 * Address under extra "address" and closes the screen.
 */
package com.fentevel.mall.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AddressAPI;
import com.fentevel.mall.modle.entry.Address;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 收货地址：点击一个地址返回它（结果码 100，extra "address"）
 */
public class AddressManagerActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_list, "收货地址");
		BaseQuickAdapter<Address, BaseViewHolder> adapter = new BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_address, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, Address item) {
				helper.setText(R.id.name_phone, item.getReceiver_name() + "   " + item.getPhone()).setText(R.id.address, item.getAddress());
			}
		};
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((a, view, position) -> {
			setResult(100, new Intent().putExtra("address", adapter.getItem(position)));
			finish();
		});
		// The adapter starts with an empty list, so there are no rows to tap until this request
		// returns.
		AddressAPI.addressList().subscribe(adapter::setNewData, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
