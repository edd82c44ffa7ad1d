/*
 * Lists courier companies from OrderAPI.expressCom, returns the tapped one to the caller and
 * closes.
 */
package com.fentevel.mall.module.scan;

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
import com.fentevel.mall.modle.entry.TrackingCom;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择快递公司：返回 "trackingCom"
 */
public class ChooseTrackingComActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_list, "选择快递公司");
		// Reuses the item_ad_message row layout and fills only its title, with the company name.
		BaseQuickAdapter<TrackingCom, BaseViewHolder> adapter = new BaseQuickAdapter<TrackingCom, BaseViewHolder>(R.layout.item_ad_message, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, TrackingCom item) {
				helper.setText(R.id.title, item.exp_name);
			}
		};
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((a, view, position) -> {
			// The company object itself goes back as the trackingCom extra with RESULT_OK.
			// Pressing back without a tap leaves the default canceled result.
			setResult(RESULT_OK, new Intent().putExtra("trackingCom", adapter.getItem(position)));
			finish();
		});
		OrderAPI.expressCom().subscribe(adapter::setNewData, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
