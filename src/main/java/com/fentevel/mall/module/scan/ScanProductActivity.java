/*
 * Lets the user pick one product of an order and one tracking entry, then opens a camera screen
 * that records how many units of that product were scanned against that entry. onCreate takes the
 * starting tracking entry and order id from the intent and builds a list whose header view shows
 * the tracking entries. loadData then fills the list from OrderAPI. The current selection is held
 * in currentProduct and currentTrackingCom: scan() needs both, and onActivityResult writes the
 * returned count back into currentProduct. The system back key, the back icon and the complete
 * button all go through complete(), which asks for confirmation when any product's scanned count
 * differs from its send count.
 */
package com.fentevel.mall.module.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.ScanProduct;
import com.fentevel.mall.modle.entry.TrackingCom;
import com.fentevel.mall.module.scan.adapter.ScanProductAdapter;
import com.fentevel.mall.module.scan.view.ScanProductHeaderView;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class ScanProductActivity extends BaseAppActivity implements ScanProductHeaderView.ScanHeaderListener {

	/**
	 * Request codes that tell the results apart in onActivityResult: this one comes back from
	 * CaptureActivity, the next from ScanTrackingActivity.
	 */
	private static final int REQUEST_SCAN_CODE = 100;
	private static final int REQUEST_TRACKING_CODE = 101;

	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	/**
	 * Order id read from the intent, 0 when the extra is absent; it is sent with every OrderAPI
	 * call and passed to the capture screen.
	 */
	private int order_id;

	private ScanProductAdapter productAdapter;

	/**
	 * Tracking entry used for the next scan; it is set from the intent, replaced by
	 * onChooseTracking, and set to null by onDeleteTracking when the deleted entry has the same
	 * id.
	 */
	private TrackingCom currentTrackingCom;

	/**
	 * Entries shown by the header; the header is rebuilt from this whole list each time an entry
	 * is appended.
	 */
	private ArrayList<TrackingCom> trackingComs = new ArrayList<>();

	/**
	 * Row that receives the scanned count; it is the first product after each load, or the row the
	 * user last tapped.
	 */
	private ScanProduct currentProduct;

	private ScanProductHeaderView headerView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_product);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (null != intent) {
			currentTrackingCom = (TrackingCom) intent.getSerializableExtra("trackingCom");
			// Marks the incoming entry as selected before it seeds the list, so the header first
			// shows it as the chosen one.
			currentTrackingCom.selected = true;
			trackingComs.add(currentTrackingCom);
			order_id = intent.getIntExtra("order_id",0);
		}

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Gives every row a 1dp top offset, which acts as a divider.
				outRect.set(0,DensityUtils.dp2px(ScanProductActivity.this,1),0,0);
			}
		});
		productAdapter = new ScanProductAdapter(R.layout.item_scan_product_product, new ArrayList<>());
		headerView = new ScanProductHeaderView(this);
		headerView.setListener(this);
		productAdapter.addHeaderView(headerView);
		recyclerView.setAdapter(productAdapter);

		// Runs after the header is attached and the adapter is set, so the header can render the
		// initial single-entry list.
		headerView.config(trackingComs);

		productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ScanProduct item = productAdapter.getItem(position);
				if (item == null) {
					return;
				}
				currentProduct = item;
				// Single selection: the loop clears the flag on every other row, and
				// notifyDataSetChanged redraws them all.
				for (int i = 0; i < productAdapter.getData().size(); i++) {
					productAdapter.getData().get(i).setSelect(i == position);
				}
				productAdapter.notifyDataSetChanged();
			}
		});

		// Called last because its callback uses productAdapter, which must already exist.
		loadData();
	}

	/**
	 * Fetches the order's products, marks the first one selected and makes it current; on an empty
	 * result currentProduct keeps its previous value. Because it runs again after a delete or a
	 * clear, each reload resets the selection to the first row. A failure shows the error message
	 * as a toast.
	 */
	private void loadData() {
		OrderAPI.scanProduct(order_id).subscribe(scanProducts -> {
			if (scanProducts.size()>0) {
				scanProducts.get(0).setSelect(true);
				currentProduct = scanProducts.get(0);
			}
			productAdapter.setNewData(scanProducts);
		},throwable -> ToastUtils.showToast(throwable.getMessage()));
	}

	/**
	 * Only the presence of data is checked, not resultCode. Result type 1 copies scanSize into the
	 * current product and redraws; type 2 reports a QR parse failure.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_SCAN_CODE == requestCode && null != data) {
			Bundle bundle = data.getExtras();
			if (null != bundle) {
				/**
				 * 更新已扫描数量
				 */
				if (bundle.getInt("result_type") == 1) {
					currentProduct.setScan_size(bundle.getInt("scanSize"));
					productAdapter.notifyDataSetChanged();
				}
				else if (bundle.getInt("result_type") == 2) {
					ToastUtils.showToast("解析二维码失败");
				}
			}
		}
		// The returned entry is appended and shown, but currentTrackingCom is left unchanged until
		// the header reports a choice.
		if (REQUEST_TRACKING_CODE == requestCode && null != data) {
			TrackingCom trackingCom = (TrackingCom) data.getSerializableExtra("trackingCom");
			if (null != trackingCom) {
				trackingComs.add(trackingCom);
				headerView.config(trackingComs);
			}
		}
	}

	/**
	 * Refuses to start without both a product and a tracking entry, then asks for the camera
	 * permission. If it is granted, it opens the capture screen with the product's current count,
	 * the entry, the order id and the product id, and the count comes back under
	 * REQUEST_SCAN_CODE. Errors from the permission stream are ignored.
	 */
	@Override
	public void scan() {
		if (currentProduct == null) {
			ToastUtils.showToast("请选择商品");
			return;
		}
		if (currentTrackingCom == null) {
			ToastUtils.showToast("请选择快递单");
			return;
		}
		RxPermissions permissions = new RxPermissions(this);
		permissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
			if (granted) {
				Intent intent = new Intent(this, CaptureActivity.class);
				intent.putExtra("scanSize", currentProduct.getScan_size());
				intent.putExtra("trackingCom", currentTrackingCom);
				intent.putExtra("order_id", order_id);
				intent.putExtra("product_id", currentProduct.getProduct_id());
				startActivityForResult(intent, REQUEST_SCAN_CODE);
			} else {
				ToastUtils.showToast("相机权限");
			}
		}, throwable -> {
		});
	}

	@Override
	public void onChooseTracking(TrackingCom trackingCom) {
		currentTrackingCom = trackingCom;
	}

	/**
	 * Ids are compared so the current selection is dropped when its entry is deleted. The server
	 * reset runs next, and the products are reloaded only if it succeeds.
	 */
	@Override
	public void onDeleteTracking(TrackingCom trackingCom) {
		if (null != currentTrackingCom && trackingCom.id == currentTrackingCom.id) {
			currentTrackingCom = null;
		}
		OrderAPI.reScanOrder(order_id,trackingCom.exp_code,trackingCom.id).subscribe(object->{
			loadData();
			ToastUtils.showToast("删除成功");
		},throwable -> ToastUtils.showToast(throwable.getMessage()));
	}

	/**
	 * Action sheet with two choices: index 0 clears the scans, and index 1 opens
	 * ScanTrackingActivity with "新增快递单" as its button text. Because that text is not "下一步", that
	 * screen's next() returns the entry through setResult instead of opening a new screen.
	 */
	@OnClick(R.id.operating)
	void onClick() {
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("清除扫描", "新增快递单")
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheet.ActionSheetListener() {
					@Override
					public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

					}

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet, int index) {
						switch (index) {
							case 0:
								clearScan();
								break;
							case 1:
								Intent intent = new Intent(ScanProductActivity.this,ScanTrackingActivity.class);
								intent.putExtra("title","新增快递单");
								intent.putExtra("next","新增快递单");
								startActivityForResult(intent,REQUEST_TRACKING_CODE);
								break;
						}
					}
				}).show();
	}

	/**
	 * Confirms first, then clears every scan of the order on the server and reloads, which
	 * reselects the first product.
	 */
	private void clearScan(){
		new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle("")
				.setMessage("清除后已录数据将消失，可重新选择快递单，重新扫描商品")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						OrderAPI.clearScanOrder(order_id).subscribe(object->{
							ToastUtils.showToast("删除成功");
							loadData();
						},throwable -> ToastUtils.showToast(throwable.getMessage()));
					}
				}).show();
	}

	/**
	 * Treats the scan as finished only when every product's real send size equals its scan size;
	 * an empty list counts as finished. Example: one product with send size 3 and scan size 2
	 * gives false, so the confirmation dialog appears.
	 */
	@OnClick(R.id.complete)
	void complete() {
		boolean scanFinish = true;
		for (ScanProduct datum : productAdapter.getData()) {
			if(datum.getReal_send_size()!= datum.getScan_size()) {
				scanFinish = false;
			}
		}
		if (scanFinish) {
			finish();
		}else {
			new AlertDialog.Builder(this)
					.setCancelable(false)
					.setTitle("")
					.setMessage("还有商品没有扫描，确认完成？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).show();
		}
	}

	/**
	 * Routes the system back key through complete(), so leaving can ask for confirmation too.
	 */
	@Override
	public void onBackPressed() {
		complete();
	}

	@OnClick(R.id.back)
	void back() {
		complete();
	}
}
