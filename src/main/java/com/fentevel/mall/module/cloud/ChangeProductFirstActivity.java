/*
 * Shows the cloud-warehouse goods list under a header view that displays a total money value, and
 * turns the title's action view into a "明细" button that opens ChangeProductDetailActivity. One
 * CloudAPI.cloudProductList request supplies both parts. The data object's "money" field
 * configures the header, and its "list" array is parsed by Gson into CloudDetail rows for the
 * adapter. A failure shows the error message as a toast.
 */
package com.fentevel.mall.module.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.CloudDetail;
import com.fentevel.mall.module.cloud.adapter.ChangeProductDetailAdapter;
import com.fentevel.mall.module.mine.view.ChangeProductHeaderView;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 云仓换货：云仓商品和总值，"明细" 打开云仓变化明细
 */
public class ChangeProductFirstActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_list, "云仓换货");
		TextView detail = findViewById(R.id.action);
		detail.setText("明细");
		// The action view from the shared title layout is hidden until it is made visible here.
		detail.setVisibility(View.VISIBLE);
		detail.setOnClickListener(v -> startActivity(new Intent(this, ChangeProductDetailActivity.class)));
		ChangeProductHeaderView header = new ChangeProductHeaderView(this);
		ChangeProductDetailAdapter adapter = new ChangeProductDetailAdapter(R.layout.item_cloud_house_detail, new ArrayList<>());
		// The header is a separate view, so it stays at the top even when the list is empty or
		// replaced by setNewData.
		adapter.addHeaderView(header);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		CloudAPI.cloudProductList().subscribe(json -> {
			header.config(json.getAsJsonObject("data").get("money").getAsDouble());
			// The anonymous TypeToken subclass keeps the element type List<CloudDetail> that Gson
			// needs; List.class alone would lose it.
			List<CloudDetail> products = new Gson().fromJson(json.getAsJsonObject("data").get("list"), new TypeToken<List<CloudDetail>>() {}.getType());
			adapter.setNewData(products);
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
