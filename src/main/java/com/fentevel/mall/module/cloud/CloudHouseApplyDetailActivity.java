/*
 * Shows one cloud-warehouse application. It reads extra "id" (0 when absent) and requests
 * CloudAPI.cloudDetail. The response fills a plain TextView header with apply_sn, status1 and
 * applyer, and lists each element of data.details. Rows stay raw JsonElement objects, so the
 * adapter reads product_name and actualNum by key, and a failure shows the error message as a
 * toast.
 */
package com.fentevel.mall.module.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 运仓申请详情，extra "id" 申请 id，"type" 1 我的申请 2 审核的申请
 */
public class CloudHouseApplyDetailActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_list, "申请详情");
		BaseQuickAdapter<JsonElement, BaseViewHolder> adapter = new BaseQuickAdapter<JsonElement, BaseViewHolder>(R.layout.item_ad_message, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, JsonElement item) {
				JsonObject product = item.getAsJsonObject();
				// An actualNum of 3 is shown as "x3".
				helper.setText(R.id.title, product.get("product_name").getAsString()).setText(R.id.content, "x" + product.get("actualNum").getAsInt());
			}
		};
		TextView header = new TextView(this);
		// These padding values are raw pixels, not dp, so the spacing looks different across
		// screen densities.
		header.setPadding(30, 30, 30, 30);
		adapter.addHeaderView(header);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		CloudAPI.cloudDetail(getIntent().getIntExtra("id", 0)).subscribe(json -> {
			JsonObject data = json.getAsJsonObject("data");
			header.setText(data.get("apply_sn").getAsString() + "  " + data.get("status1").getAsString() + "\n申请人：" + data.get("applyer").getAsString());
			ArrayList<JsonElement> products = new ArrayList<>();
			// The JsonArray is copied into an ArrayList because setNewData takes a List; forEach
			// works because JsonArray is Iterable.
			data.getAsJsonArray("details").forEach(products::add);
			adapter.setNewData(products);
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
