/*
 * Collects a courier company and a tracking number, either picked with ChooseTrackingComActivity,
 * scanned with CaptureTrackingActivity or typed in. Intent extras set the title, the button text
 * and the apply and ziti flags. In ziti mode the company named "自提" is looked up from
 * OrderAPI.expressCom, given a fixed code and locked in. next() opens ScanProductActivity or
 * ScanCloudProductActivity when the button reads "下一步"; otherwise it returns the entry to its
 * caller with result code 3.
 */
package com.fentevel.mall.module.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.TrackingCom;
import com.fentevel.mall.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Desc: 扫描快递单
 */
public class ScanTrackingActivity extends BaseAppActivity {

	@BindView(R.id.tracking_num)
	EditText trackingNum;
	@BindView(R.id.tracking_com)
	TextView trackingComText;
	@BindView(R.id.title)
	TextView titleText;
	@BindView(R.id.next)
	TextView next;
	@BindView(R.id.choose_com)
	LinearLayout chooseCom;

	@BindView(R.id.scan)
	ImageView scan;

	/**
	 * Request codes for the company chooser and the scanner; RESULT_CODE is what next() returns to
	 * its caller.
	 */
	private static final int REQUEST_CODE = 1;
	private static final int REQUEST_CODE_SCAN = 2;

	private static final int RESULT_CODE = 3;
	private int order_id;

	private TrackingCom trackingCom;

	private String title;

	/**
	 * apply selects ScanCloudProductActivity with apply_id instead of ScanProductActivity with
	 * order_id; ziti locks the company and the number.
	 */
	private boolean apply = false;
	private int apply_id;
	private boolean ziti = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_scan);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (null != intent) {
			order_id = intent.getIntExtra("order_id", 0);
			title = intent.getStringExtra("title");
			apply_id = intent.getIntExtra("apply_id", 0);
			apply = intent.getBooleanExtra("apply", false);
			String button = intent.getStringExtra("next");
			// This text later decides which branch next() takes.
			next.setText(button);
			ziti = intent.getBooleanExtra("ziti",false);
		}
		titleText.setText(title);
		if (ziti) {
			// Runs asynchronously, so trackingCom stays null until a company named "自提" arrives;
			// if none matches, it stays null and next() does nothing.
			OrderAPI.expressCom().subscribe(trackingComs -> {
				for (TrackingCom com : trackingComs) {
					if ("自提".equals(com.exp_name)) {
						trackingCom = com;
						trackingCom.exp_code = "88888888";
						trackingComText.setText(com.exp_name);
						trackingComText.setTextColor(Color.parseColor("#FF333333"));
						trackingNum.setText(trackingCom.exp_code);
						trackingNum.setEnabled(false);
						break;
					}
				}
			},throwable -> ToastUtils.showToast(throwable.getMessage()));

			// Stops the chooser and the scanner from replacing the locked company and number.
			chooseCom.setClickable(false);
			scan.setClickable(false);
		}

	}

	@OnClick(R.id.choose_com)
	void onClick() {
		Intent intent = new Intent(ScanTrackingActivity.this, ChooseTrackingComActivity.class);
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * 快递公司选择结果及二维码扫描结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picking "自提" fills the fixed code and locks the number field and the scanner; any other
		// company unlocks them again, undoing an earlier lock.
		if (REQUEST_CODE == requestCode && null != data) {
			TrackingCom trackingCom = (TrackingCom) data.getSerializableExtra("trackingCom");
			trackingComText.setText(trackingCom.exp_name);
			trackingComText.setTextColor(Color.parseColor("#FF333333"));
			this.trackingCom = trackingCom;
			if ("自提".equals(trackingCom.exp_name)) {
				this.trackingCom.exp_code = "88888888";
				trackingNum.setText(this.trackingCom.exp_code);
				trackingNum.setEnabled(false);
				scan.setClickable(false);
			}else {
				trackingNum.setEnabled(true);
				scan.setClickable(true);
			}
		}

		// Result type 1 puts the scanned code into the number field; type 2 reports a QR parse
		// failure.
		if (REQUEST_CODE_SCAN == requestCode && null != data) {
			Bundle bundle = data.getExtras();
			if (null != bundle) {
				/**
				 * 显示扫描到的内容
				 */
				if (bundle.getInt("result_type") == 1) {
					String content = bundle.getString("code");
					ToastUtils.showToast(content);
					trackingNum.setText(content);
				}
				else if (bundle.getInt("result_type") == 2) {
					ToastUtils.showToast("解析二维码失败");
				}
			}
		}
	}

	@OnClick(R.id.scan)
	void scan() {
		RxPermissions permissions = new RxPermissions(this);
		permissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
			if (granted) {
				Intent intent = new Intent(this, CaptureTrackingActivity.class);
				intent.putExtra("title","扫描快递单");
				// The "single" flag is passed through to the capture screen.
				intent.putExtra("single",true);
				startActivityForResult(intent, REQUEST_CODE_SCAN);
			} else {
				ToastUtils.showToast("相机权限");
			}
		}, throwable -> {
		});
	}

	@OnClick(R.id.back)
	void back() {
		finish();
	}

	/**
	 * Leaves silently unless a company is set and both the number and the company text are
	 * non-blank. The trimmed number then becomes exp_code, so "  123 " is stored as "123".
	 */
	@OnClick(R.id.next)
	void next() {
		if (trackingCom == null) {
			return;
		}
		if (TextUtils.isEmpty(trackingNum.getText().toString().trim()) || TextUtils.isEmpty(trackingComText.getText())) {
			return;
		}
		trackingCom.exp_code = trackingNum.getText().toString().trim();
		if (TextUtils.isEmpty(trackingCom.exp_code)) {
			return;
		}

		// Forward path: the next screen gets the entry, and this one finishes, so going back skips
		// it.
		if ("下一步".equals(next.getText())) {
			Intent intent;
			if (apply) {
				intent = new Intent(this,ScanCloudProductActivity.class);
				intent.putExtra("apply_id",apply_id);
			}else {
				intent = new Intent(this, ScanProductActivity.class);
				intent.putExtra("order_id", order_id);
			}
			intent.putExtra("trackingCom", trackingCom);
			startActivity(intent);
			finish();
		} else {
			// Return path, used when the button text came from a caller such as
			// ScanProductActivity's "新增快递单".
			Intent intent = new Intent();
			intent.putExtra("trackingCom", trackingCom);
			setResult(RESULT_CODE, intent);
			finish();
		}
	}

	/**
	 * Bound to the same back view as back(); the binding calls this method first.
	 */
	@OnClick(R.id.back)
	public void onViewClicked() {
	}
}
