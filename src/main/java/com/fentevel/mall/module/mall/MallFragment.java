/*
 * Shows the mall: one tab per product category and the products of the selected category.
 * Categories arrive through the view model's typeFlowable and rebuild the tabs. Selecting a tab
 * moves the product subscription to that category and asks the view model to load it. Tapping a
 * product opens its detail screen with the product's id and title.
 */
package com.fentevel.mall.module.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.entry.MallChannel;
import com.fentevel.mall.modle.entry.MallType;
import com.fentevel.mall.module.mall.adapter.MallAdapter;
import com.fentevel.mall.module.mall.viewmodel.MallViewModel;
import com.fentevel.mall.module.placeorder.SoonOrderActivity;
import com.fentevel.mall.module.product.ProductDetailActivity;
import com.fentevel.mall.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城：分类标签和所选分类的商品
 */
public class MallFragment extends BaseFragment {
	
	private MallViewModel viewModel;
	private MallAdapter adapter;
	private TabLayout typeTabs;
	private final List<Integer> typeIds = new ArrayList<>();
	/**
	 * Subscription to the products of the category now shown; it is replaced on each tab change.
	 */
	private Disposable channels;
	
	public static MallFragment newInstance () {
		return new MallFragment();
	}
	
	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_mall;
	}
	
	@Override
	public void onLazyInitView (@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		viewModel = new MallViewModel();
		typeTabs = getView().findViewById(R.id.type_tabs);
		RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
		adapter = new MallAdapter(R.layout.item_mall, new ArrayList<>());
		recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((a, view, position) -> {
			MallChannel channel = adapter.getItem(position);
			Intent intent = new Intent(_mActivity, ProductDetailActivity.class);
			intent.putExtra("id", channel.getProduct().getId());
			intent.putExtra("title", channel.getProduct().getTitle());
			startActivity(intent);
		});
		getView().findViewById(R.id.quick_order).setOnClickListener(v -> startActivity(new Intent(_mActivity, SoonOrderActivity.class)));
		typeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected (TabLayout.Tab tab) {
				// The tag is the Integer category id set in showTypes.
				show((int) tab.getTag());
			}
			
			@Override
			public void onTabUnselected (TabLayout.Tab tab) {
			}
			
			@Override
			public void onTabReselected (TabLayout.Tab tab) {
			}
		});
		getCompositeSubscription().add(viewModel.typeFlowable.subscribe(this::showTypes));
		// The first load uses category id 0, before any tab exists.
		refresh(0);
	}
	
	// 分类有变化时重建标签
	private void showTypes (List<MallType> types) {
		List<Integer> ids = new ArrayList<>();
		for (MallType type : types) ids.add(type.getId());
		// List equality depends on order. An unchanged list returns early, so the tabs and the
		// current selection are not reset.
		if (ids.equals(typeIds)) return;
		typeIds.clear();
		typeIds.addAll(ids);
		typeTabs.removeAllTabs();
		// TabLayout selects the first tab added to an empty layout. That fires onTabSelected and
		// so calls show for the first category.
		for (MallType type : types) typeTabs.addTab(typeTabs.newTab().setText(type.getName()).setTag(type.getId()));
	}
	
	private void show (int typeId) {
		// Disposing the old subscription stops products of the earlier category from reaching the
		// adapter after a tab change.
		if (channels != null) channels.dispose();
		channels = viewModel.newFlowable(typeId).subscribe(results -> adapter.setNewData(results));
		getCompositeSubscription().add(channels);
		refresh(typeId);
	}
	
	private void refresh (int typeId) {
		// The success value is ignored, because data reaches the adapter through the channels
		// subscription; failures only show a toast.
		getCompositeSubscription().add(viewModel.newType(typeId).subscribe(hasProducts -> {
		}, throwable -> ToastUtils.showToast(throwable.getMessage())));
	}
}
