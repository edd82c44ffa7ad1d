/*
 * Shows a paged list of materials for the product id and type passed as arguments, loading through
 * MaterialViewModel. It supports pull-to-refresh, load-more and tap-again-to-refresh. The view
 * model gets the refresh flag and holds the list. After each successful load the adapter is given
 * viewModel.materials and told whether more pages exist.
 */
package com.fentevel.mall.module.product.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.entry.Material;
import com.fentevel.mall.module.product.viewmodel.MaterialViewModel;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 素材列表：type 0 全部 1 我的 2 商家
 */
public class MaterialListFragment extends BaseFragment {
	
	/**
	 * Created with the fragment, so the list it holds lasts only as long as this fragment
	 * instance.
	 */
	private final MaterialViewModel viewModel = new MaterialViewModel();
	private BaseQuickAdapter<Material, BaseViewHolder> adapter;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	
	public static MaterialListFragment newInstance (int id, int type) {
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putInt("type", type);
		MaterialListFragment fragment = new MaterialListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_material_list;
	}
	
	@Override
	public void onLazyInitView (@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		recyclerView = getView().findViewById(R.id.recycler_view);
		refreshLayout = getView().findViewById(R.id.refresh_layout);
		adapter = new BaseQuickAdapter<Material, BaseViewHolder>(R.layout.item_material, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, Material item) {
				helper.setText(R.id.name, item.userName).setText(R.id.content, item.desc);
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(() -> load(false), recyclerView);
		refreshLayout.setOnRefreshListener(() -> load(true));
		// Views are looked up and the first page loaded in the lazy init callback, so recyclerView
		// and refreshLayout stay null until it has run, and load and multiSelected depend on that.
		load(true);
	}
	
	private void load (boolean refresh) {
		viewModel.materialList(getArguments().getInt("id"), getArguments().getInt("type"), refresh)
				.subscribe(hasMore -> {
					refreshLayout.setRefreshing(false);
					// The adapter receives the view model's whole list both after a refresh and
					// after a next page.
					adapter.setNewData(viewModel.materials);
					// hasMore false turns off load-more, so no further page is requested until a
					// refresh.
					if (hasMore) adapter.loadMoreComplete();
					else adapter.loadMoreEnd();
				}, throwable -> {
					refreshLayout.setRefreshing(false);
					// Marks load-more as failed so its footer can retry, and ends any refresh
					// spinner.
					adapter.loadMoreFail();
					ToastUtils.showToast(throwable.getMessage());
				});
	}
	
	// 再次点击当前页：回到顶部并刷新
	@Override
	public void multiSelected () {
		// Scrolls first so that the refreshed first page is in view.
		recyclerView.scrollToPosition(0);
		load(true);
	}
}
