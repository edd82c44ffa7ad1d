/*
 * Shows paged cloud-warehouse detail rows for one chosen month. show stores the month as yearMonth
 * and writes the visible label. loadData passes yearMonth and a refresh flag to the view model,
 * then displays viewModel.details and sets the load-more state from hasMore. The screen starts on
 * the current month; a picker choice or a pull-to-refresh reloads from the first page, and
 * scrolling to the end requests the next page.
 */
package com.fentevel.mall.module.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.module.cloud.adapter.ChangeProductDetailAdapter;
import com.fentevel.mall.module.cloud.viewmodel.MyCloudHouseDetailViewModel;
import com.fentevel.mall.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 我的云仓：所选月份的云仓明细
 */
public class MyCloudHouseActivity extends BaseAppActivity {

	private final MyCloudHouseDetailViewModel viewModel = new MyCloudHouseDetailViewModel();
	private ChangeProductDetailAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Six digits, the year then the month. show must set it before any loadData call, which is why
	 * onCreate calls show first.
	 */
	private String yearMonth;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_product_detail);
		((TextView) findViewById(R.id.title)).setText("我的云仓");
		TextView time = findViewById(R.id.time);
		refreshLayout = findViewById(R.id.refresh_layout);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		adapter = new ChangeProductDetailAdapter(R.layout.item_cloud_house_detail, new ArrayList<>());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
		refreshLayout.setOnRefreshListener(() -> loadData(true));
		findViewById(R.id.back).setOnClickListener(v -> finish());
		findViewById(R.id.time_picker).setOnClickListener(v -> new TimePickerBuilder(this, (date, view) -> {
			show(date, time);
			loadData(true);
		}).setType(new boolean[]{true, true, false, false, false, false}).isCyclic(true).build().show());
		show(new Date(), time);
		loadData(true);
	}

	private void show (Date date, TextView time) {
		// A fixed locale keeps the year-month key in plain digits whatever the device locale is.
		yearMonth = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(date);
		time.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date));
	}

	private void loadData (boolean refresh) {
		viewModel.loadData(yearMonth, refresh).subscribe(hasMore -> {
			refreshLayout.setRefreshing(false);
			adapter.setNewData(viewModel.details);
			// loadMoreComplete allows another page request, while loadMoreEnd stops further
			// load-more calls until the next refresh.
			if (hasMore) adapter.loadMoreComplete();
			else adapter.loadMoreEnd();
		}, throwable -> {
			// The spinner is stopped on failure too, and loadMoreFail lets the user retry the
			// page.
			refreshLayout.setRefreshing(false);
			adapter.loadMoreFail();
			ToastUtils.showToast(throwable.getMessage());
		});
	}
}
