/*
 * Lists retail contacts page by page. It opens AddContactActivity either to add a contact or to
 * edit the tapped one, both with request code 101. Paging follows the server cursor kept in
 * cursor. The list reloads from page 1 when a result comes back with result code 101.
 */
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
	/**
	 * Next page to request on load-more; each response replaces it.
	 */
	private int cursor = 1;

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
			// The same screen opens with the edit flag, the tapped contact and an edit heading as
			// extras.
			intent.putExtra("contact", adapter.getItem(position));
			intent.putExtra("title", "编辑联系人");
			startActivityForResult(intent, 101);
		});
		adapter.setOnLoadMoreListener(() -> load(false), recyclerView);
		load(true);
	}

	// 联系人分页，滚动到底加载下一页
	private void load (boolean refresh) {
		// The keyword argument is empty in every call here, and a refresh asks for page 1 instead
		// of the saved cursor.
		OrderAPI.retailLinkMan("", refresh ? 1 : cursor).subscribe(tuple -> {
			if (refresh) adapter.setNewData(tuple.t);
			else adapter.getData().addAll(tuple.t);
			adapter.notifyDataSetChanged();
			cursor = tuple.cursor;
			// Load-more stays on only while the cursor is positive and the page had rows.
			if (cursor > 0 && tuple.t.size() > 0) adapter.loadMoreComplete();
			else adapter.loadMoreEnd();
		}, throwable -> {
			adapter.loadMoreFail();
			ToastUtils.showToast(throwable.getMessage());
		});
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload depends on the result code, not the request code.
		if (resultCode == 101) load(true);
	}
}
