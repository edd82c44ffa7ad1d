/*
 * Drives shipment scanning for one cloud-warehouse apply. It lists the apply's products with the
 * first preselected and keeps one current product and one current tracking slip. When the header's
 * scan button is pressed, both go to CaptureActivity. The trackingComs list is shared with the
 * header view, which rewrites its selected flags and removes deleted entries, while this activity
 * follows only currentTrackingCom through the listener calls. A returning scan updates the current
 * product's scanned count in place; a delete reloads the products.
 */
package com.fentevel.mall.module.scan;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.ScanProduct;
import com.fentevel.mall.modle.entry.TrackingCom;
import com.fentevel.mall.module.scan.adapter.ScanProductAdapter;
import com.fentevel.mall.module.scan.view.ScanProductHeaderView;
import com.fentevel.mall.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * 运仓申请发货扫描：申请的商品，选中后扫描防伪码（CaptureActivity 的运仓模式）
 */
public class ScanCloudProductActivity extends BaseAppActivity implements ScanProductHeaderView.ScanHeaderListener {

	private int applyId;
	private TrackingCom currentTrackingCom;
	private final ArrayList<TrackingCom> trackingComs = new ArrayList<>();
	private ScanProduct currentProduct;
	private ScanProductAdapter adapter;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_product);
		// apply_id defaults to 0. The trackingCom extra has to be present, since it is
		// dereferenced at once.
		applyId = getIntent().getIntExtra("apply_id", 0);
		currentTrackingCom = (TrackingCom) getIntent().getSerializableExtra("trackingCom");
		currentTrackingCom.selected = true;
		// The initial slip starts selected, so the header highlights it and scanning can begin
		// without a tap.
		trackingComs.add(currentTrackingCom);

		adapter = new ScanProductAdapter(R.layout.item_scan_product_product, new ArrayList<>());
		ScanProductHeaderView headerView = new ScanProductHeaderView(this);
		headerView.setListener(this);
		headerView.config(trackingComs);
		adapter.addHeaderView(headerView);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((a, view, position) -> {
			currentProduct = adapter.getItem(position);
			// Identity comparison leaves exactly one product selected.
			for (ScanProduct product : adapter.getData()) product.setSelect(product == currentProduct);
			adapter.notifyDataSetChanged();
		});
		findViewById(R.id.operating).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		// Complete only closes the screen, the same as back.
		findViewById(R.id.complete).setOnClickListener(v -> finish());
		loadData();
	}

	private void loadData () {
		CloudAPI.applySendDetail(applyId).subscribe(products -> {
			if (products.size() > 0) {
				// Preselects the first product so that scan works without a tap.
				products.get(0).setSelect(true);
				currentProduct = products.get(0);
			}
			adapter.setNewData(products);
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}

	@Override
	public void scan () {
		// Scanning needs both a product and a slip. The product is checked first, so with neither
		// chosen the prompt asks for a product.
		if (currentProduct == null || currentTrackingCom == null) {
			ToastUtils.showToast(currentProduct == null ? "请选择商品" : "请选择快递单");
			return;
		}
		new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
			if (!granted) {
				ToastUtils.showToast("相机权限");
				return;
			}
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putExtra("apply", true);
			intent.putExtra("apply_id", applyId);
			intent.putExtra("trackingCom", currentTrackingCom);
			intent.putExtra("product_id", currentProduct.getProduct_id());
			intent.putExtra("scanSize", currentProduct.getScan_size());
			// Request code 100 is the one onActivityResult matches.
			startActivityForResult(intent, 100);
		});
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result_type 1 from request 100 updates the count, and the returned scanSize
		// replaces the old value rather than adding to it.
		if (requestCode == 100 && data != null && data.getIntExtra("result_type", 0) == 1) {
			currentProduct.setScan_size(data.getIntExtra("scanSize", 0));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onChooseTracking (TrackingCom trackingCom) {
		currentTrackingCom = trackingCom;
	}

	@Override
	public void onDeleteTracking (TrackingCom trackingCom) {
		// Ids are compared, so the current slip is cleared even when it is a different object with
		// the same id. By this point the header has already removed the entry from the shared
		// list.
		if (currentTrackingCom != null && currentTrackingCom.id == trackingCom.id) currentTrackingCom = null;
		CloudAPI.reScanApply(applyId, trackingCom.exp_code, trackingCom.id).subscribe(json -> {
			// Reloading replaces the product objects and, when the result is non-empty, reselects
			// the first one.
			loadData();
			ToastUtils.showToast("删除成功");
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
