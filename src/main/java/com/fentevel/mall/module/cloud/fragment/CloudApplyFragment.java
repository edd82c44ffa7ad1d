/*
 * Lists either completed examine records (SendExamine, through ExamineDetailViewModel) or the
 * user's own applications (CloudApply, through CloudApplyViewModel), chosen by the "completed"
 * argument. onLazyInitView builds one adapter typed to Object and wires pull-to-refresh,
 * load-more, keyword search and item clicks, then loads the first page. loadData picks the view
 * model from completed, passes the current keyword, and on success shows that model's list. Its
 * subscriptions go into the base fragment's composite subscription.
 */
package com.fentevel.mall.module.cloud.fragment;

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
import com.fentevel.mall.modle.entry.CloudApply;
import com.fentevel.mall.modle.entry.SendExamine;
import com.fentevel.mall.module.cloud.CloudHouseApplyDetailActivity;
import com.fentevel.mall.module.cloud.viewmodel.CloudApplyViewModel;
import com.fentevel.mall.module.cloud.viewmodel.ExamineDetailViewModel;
import com.fentevel.mall.utils.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 已完成的运仓发货（completed）或我的运仓申请，可按关键字搜索
 */
public class CloudApplyFragment extends BaseFragment {

	private final CloudApplyViewModel applyViewModel = new CloudApplyViewModel();
	private final ExamineDetailViewModel examineViewModel = new ExamineDetailViewModel();
	/**
	 * Typed to Object so one adapter can show both record kinds; convert and the click handler
	 * branch with instanceof.
	 */
	private BaseQuickAdapter<Object, BaseViewHolder> adapter;
	private SwipeRefreshLayout refreshLayout;
	private boolean completed;
	/**
	 * Starts empty and later holds the trimmed search text; every load, including load-more, uses
	 * its current value.
	 */
	private String keyword = "";

	/**
	 * The flag travels in the arguments Bundle, so it is still there when the fragment is
	 * recreated, and it is read back in onLazyInitView.
	 */
	public static CloudApplyFragment newInstance (boolean completed) {
		Bundle args = new Bundle();
		args.putBoolean("completed", completed);
		CloudApplyFragment fragment = new CloudApplyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_cloud_apply;
	}

	@Override
	public void onLazyInitView (@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		// Must be read before the first loadData call, since it decides both the view model and
		// how rows are shown.
		completed = getArguments().getBoolean("completed");
		RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
		refreshLayout = getView().findViewById(R.id.refresh_layout);
		adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_ad_message, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, Object item) {
				if (item instanceof SendExamine) {
					SendExamine examine = (SendExamine) item;
					helper.setText(R.id.title, examine.getApply_sn() + "  " + examine.getStatus1()).setText(R.id.content, examine.getApplyer() + "  " + examine.getCreate_time());
				} else {
					CloudApply apply = (CloudApply) item;
					// Rows of the user's own applications show no applicant, only the creation
					// time.
					helper.setText(R.id.title, apply.getApply_sn() + "  " + apply.getStatus1()).setText(R.id.content, apply.getCreate_time());
				}
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
		adapter.setOnItemClickListener((a, view, position) -> {
			Object item = adapter.getItem(position);
			Intent intent = new Intent(_mActivity, CloudHouseApplyDetailActivity.class);
			// The id comes from whichever record type the row holds; extra "type" is 2 for the
			// completed list and 1 for the user's own applications.
			intent.putExtra("id", item instanceof SendExamine ? ((SendExamine) item).getId() : ((CloudApply) item).getId());
			intent.putExtra("type", completed ? 2 : 1);
			startActivity(intent);
		});
		refreshLayout.setOnRefreshListener(() -> loadData(true));
		// skipInitialValue stops an extra load when the subscription starts, since loadData(true)
		// runs below. debounce waits for 500 ms of quiet, so typing several letters quickly causes
		// one load. observeOn moves the result back to the main thread, because debounce emits on
		// RxJava's computation scheduler and loadData touches views.
		getCompositeSubscription().add(RxTextView.textChanges(getView().findViewById(R.id.edit))
				.skipInitialValue()
				.debounce(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(text -> {
					keyword = text.toString().trim();
					loadData(true);
				}));
		loadData(true);
	}

	@SuppressWarnings("unchecked")
	private void loadData (boolean refresh) {
		Observable<Boolean> load = completed ? examineViewModel.load(keyword, refresh) : applyViewModel.applyList(keyword, refresh);
		getCompositeSubscription().add(load.subscribe(hasMore -> {
			refreshLayout.setRefreshing(false);
			// The cast goes through List<?> because a List<SendExamine> cannot be cast straight to
			// List<Object>; it works at runtime because generic types are erased.
			adapter.setNewData((List<Object>) (List<?>) (completed ? examineViewModel.examines : applyViewModel.applies));
			if (hasMore) adapter.loadMoreComplete();
			else adapter.loadMoreEnd();
		}, throwable -> {
			refreshLayout.setRefreshing(false);
			adapter.loadMoreFail();
			ToastUtils.showToast(throwable.getMessage());
		}));
	}
}
