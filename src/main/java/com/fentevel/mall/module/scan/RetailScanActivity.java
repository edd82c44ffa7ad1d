package com.fentevel.mall.module.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.Contacts;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 新零售联系人：添加，点击编辑
 */
public class RetailScanActivity extends BaseAppActivity {

	private BaseQuickAdapter<Contacts, BaseViewHolder> adapter;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_list, "新零售");
		TextView add = findViewById(R.id.action);
		add.setText("添加");
		add.setVisibility(View.VISIBLE);
		add.setOnClickListener(v -> startActivityForResult(new Intent(this, AddContactActivity.class), 101));
		adapter = new BaseQuickAdapter<Contacts, BaseViewHolder>(R.layout.item_ad_message, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, Contacts item) {
				helper.setText(R.id.title, item.link_man).setText(R.id.content, item.link_phone);
			}
		};
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((a, view, position) -> {
			Intent intent = new Intent(this, AddContactActivity.class);
			intent.putExtra("edit", true);
			intent.putExtra("contact", adapter.getItem(position));
			intent.putExtra("title", "编辑联系人");
			startActivityForResult(intent, 101);
		});
		load();
	}

	private void load () {
		OrderAPI.retailLinkMan("", 1).subscribe(tuple -> adapter.setNewData(tuple.t), throwable -> ToastUtils.showToast(throwable.getMessage()));
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 101) load();
	}
}
