/*
 * Checkout screen for a product list passed in by the caller. It builds the goods payload, then
 * runs one chained request for the default address, the postage for that address's province,
 * re-priced products and a deduction amount, and shows the amount to pay. The fields total,
 * postMoney, deductionMoney, scoreMoney, useScore and ziti are shared state, and each payment text
 * is recomputed from them when the user toggles self pickup, changes the address or applies
 * points. Submitting hands this state to PayOrderActivity; a successful payment result is passed
 * back to this screen's caller.
 */
package com.fentevel.mall.module.placeorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AddressAPI;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.Address;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.module.address.AddressManagerActivity;
import com.fentevel.mall.module.mine.UsefulDeductionActivity;
import com.fentevel.mall.module.placeorder.adapter.ConfirmOrderAdapter;
import com.fentevel.mall.module.placeorder.view.ConfirmOrderFooterView;
import com.fentevel.mall.module.placeorder.view.ConfirmOrderHeaderView;
import com.fentevel.mall.module.placeorder.view.IntegrationView;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetTextI18n")
public class ConfirmOrderActivity extends BaseAppActivity implements ConfirmOrderHeaderView.ConfirmOrderHeaderViewListener,
		ConfirmOrderFooterView.ConfirmOrderFooterViewListener, IntegrationView.IntegrationViewListener {

	/**
	 * Request code for the address picker, although its result is matched only by result code 100
	 * in onActivityResult.
	 */
	private static final int REQUEST_CODE = 0X01;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.pay_money)
	TextView payMoney;
	@BindView(R.id.score_view)
	IntegrationView scoreView;

	private ConfirmOrderAdapter adapter;
	private ArrayList<DetailProduct> data;

	private ConfirmOrderHeaderView headerView;
	private ConfirmOrderFooterView footerView;

	private Address address;

	/**
	 * Sum of deal price times quantity over the re-priced products, filled by total() during
	 * loading.
	 */
	private double total;

	/**
	 * True for self pickup; postage is then left out of the amount to pay and sent as 0.0.
	 */
	private boolean ziti = false;
	private boolean useScore = false;
	/**
	 * Money and point count chosen in the points view; they apply only while useScore is true.
	 */
	private double scoreMoney = 0.0;
	private int score;

	private double deductionMoney;//抵扣券减免的金额

	private double postMoney;//邮费

	/**
	 * Comes from the caller; a value of 1 hides the self-pickup option and the points entry.
	 */
	private int saleType;

	/**
	 * Taken from the last product in the list, then sent with the deduction query and with the
	 * payment.
	 */
	private int productPayType;

	/**
	 * One entry per product with goods_id, size and unit, sent as a string with every postage
	 * query.
	 */
	private JSONArray goodsList;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);

		ButterKnife.bind(this);

		scoreView.setListener(this);

		data = new ArrayList<>();
		Intent intent = getIntent();
		if (intent != null) {
			// The caller must pass a productList extra; its entries become the products priced
			// below.
			data.addAll((ArrayList<DetailProduct>) intent.getSerializableExtra("productList"));
			saleType = intent.getIntExtra("saleType", 0);
		}

		headerView = new ConfirmOrderHeaderView(this);
		headerView.setListener(this);
		footerView = new ConfirmOrderFooterView(this);
		footerView.setFooterViewListener(this);
		if (saleType == 1) {
			headerView.hideSelfPickup();
			footerView.hideScore();
		}

		goodsList = new JSONArray();
		int size = 0;
		for (DetailProduct detailProduct : data) {
			// size counts only actualNum, so products with only airNum quantities add 0 here.
			size += detailProduct.actualNum;
			productPayType = detailProduct.productPayType;

			JSONObject object = new JSONObject();
			try {
				object.put("goods_id", detailProduct.getProduct_id());
				object.put("size", detailProduct.actualNum);
				object.put("unit", detailProduct.standard);
				goodsList.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		adapter = new ConfirmOrderAdapter(R.layout.item_confirm_order, new ArrayList<>());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// With no actual quantity the address header is not added and self pickup is forced on
		// below, so pay() never asks for an address.
		if (size > 0) {
			adapter.addHeaderView(headerView);
		}

		if (size == 0) {
			ziti = true;
		}

		adapter.addFooterView(footerView);

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍后");
		progressDialog.show();

		// Each step starts only after the previous one emits; an error at any step skips the rest,
		// closes the dialog and shows the error text.
		AddressAPI.addressList()
				.flatMap(new Function<List<Address>, ObservableSource<Float>>() {
					@Override
					public ObservableSource<Float> apply(List<Address> addresses) throws Exception {

						address = null;
						// There is no break, so if several addresses are marked default the last
						// one wins; with no default the first address is used.
						for (int i = 0; i < addresses.size(); i++) {
							Address data = addresses.get(i);
							if (data.isIs_default()) {
								address = data;
							}
						}

						if (address == null && addresses.size() > 0) {
							address = addresses.get(0);
						}
						headerView.config(address);

						// With no address the postage is 0.0 and the chain goes on to pricing.
						if (address == null)
							return Observable.just(0.0f);
						return OrderAPI.postage(address.getProvince(), goodsList.toString());
					}
				})
				.flatMap(new Function<Float, ObservableSource<ArrayList<DetailProduct>>>() {
					@Override
					public ObservableSource<ArrayList<DetailProduct>> apply(Float postage) throws Exception {
						postMoney = postage;
						footerView.config(postage);
						return OrderAPI.reCalcPrice(data);
					}
				})
				.flatMap(new Function<ArrayList<DetailProduct>, ObservableSource<Double>>() {
					@Override
					public ObservableSource<Double> apply(ArrayList<DetailProduct> detailProducts) throws Exception {
						adapter.setNewData(detailProducts);
						// Must run before the deduction query, which is made on the new total.
						total(detailProducts);
						return OrderAPI.orderDeduction(total, productPayType);
					}
				})
				.subscribe(new Consumer<Double>() {
					@Override
					public void accept(Double deduction) throws Exception {
						deductionMoney = deduction;
						footerView.configDeduction(deduction);

						// For example, total 30, postage 5 and deduction 3 show 32; points are not
						// applied yet at this point.
						payMoney.setText("需要支付：" + Formatter.formatDouble(total + postMoney - deductionMoney));
						progressDialog.dismiss();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						progressDialog.dismiss();
						ToastUtils.showToast(throwable.getMessage());
					}
				});
	}

	private void total(ArrayList<DetailProduct> data) {
		for (DetailProduct detailProduct : data) {
			// Adds to the field rather than resetting it, and is called once from the load chain.
			// For example, deal price 10 with airNum 1 and actualNum 2 adds 30.
			total += detailProduct.getDealPrice() * (detailProduct.airNum + detailProduct.actualNum);
		}
	}

	@OnClick(R.id.comit_order)
	void pay() {
		// An address is required only for delivery.
		if (!ziti && address == null) {
			ToastUtils.showToast("请选择收货地址");
			return;
		}

		Intent intent = new Intent(this, PayOrderActivity.class);
		intent.putExtra("total", total);
		intent.putExtra("productList", data);
		intent.putExtra("address", address);
		// Postage and points are sent as zero when not in effect, so PayOrderActivity receives
		// only amounts that apply.
		intent.putExtra("postMoney", ziti ? 0.0 : postMoney);
		intent.putExtra("ziti", ziti);
		intent.putExtra("point", useScore ? score : 0);
		intent.putExtra("point_pay", useScore ? scoreMoney : 0.0);
		intent.putExtra("productPayType", productPayType);
		intent.putExtra("saleType", saleType);
		intent.putExtra("deductionMoney", deductionMoney);
		// onActivityResult checks this request code to relay a successful payment.
		startActivityForResult(intent, 0x400);
	}

	@OnClick(R.id.back)
	void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	@Override
	public void onChooseAddress() {
		startActivityForResult(new Intent(this, AddressManagerActivity.class), REQUEST_CODE);
	}

	@Override
	public void onChooseStyle(boolean ziti) {
		// postMoney is kept while ziti is on, so switching back to delivery restores the postage.
		this.ziti = ziti;
		if (ziti) {
			footerView.config(0);
			if (useScore) {
				payMoney.setText("需要支付：" + Formatter.formatDouble(total - scoreMoney - deductionMoney));
			} else {
				payMoney.setText("需要支付：" + Formatter.formatDouble(total - deductionMoney));
			}
		} else {
			if (useScore) {
				payMoney.setText("需要支付：" + Formatter.formatDouble(total + postMoney - scoreMoney - deductionMoney));
			} else {
				payMoney.setText("需要支付：" + Formatter.formatDouble(total + postMoney - deductionMoney));
			}
			footerView.config(postMoney);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 from the address picker carries the chosen address, and the request code
		// is not checked; a null address keeps the current address and postage.
		if (resultCode == 100 && data != null) {
			Address address = (Address) data.getSerializableExtra("address");
			if (address == null)
				return;

			this.address = address;
			headerView.config(address);
			refreshPostage(address);
		}

		// The payment result is handed to this screen's caller and this screen closes.
		if (requestCode == 0x400 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private void refreshPostage(Address address) {
		if (address == null)
			return;
		OrderAPI.postage(address.getProvince(), goodsList.toString())
				.subscribe(new Consumer<Float>() {
					@Override
					public void accept(Float postage) throws Exception {

						if (postage != null) {
							// Self pickup keeps showing no postage; postMoney is kept for delivery.
							footerView.config(ziti ? 0 : postage);
							postMoney = postage;
							// Uses the same formula as the other payment texts; for delivery,
							// total 30, postage 5, points 2 and deduction 3 give 30.
							payMoney.setText("需要支付：" + Formatter.formatDouble(total + (ziti ? 0 : postMoney) - (useScore ? scoreMoney : 0.0) - deductionMoney));
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						ToastUtils.showToast(throwable.getMessage());
					}
				});
	}

	@Override
	public void onOpenScore(boolean use) {
		if (use) {
			// Opens the points view with the amount after deduction; useScore stays false until
			// the view answers through integralMoney.
			scoreView.show(total - deductionMoney, productPayType);
		} else {
			if (ziti) {
				payMoney.setText("需要支付：" + Formatter.formatDouble(total - deductionMoney));
			} else {
				payMoney.setText("需要支付：" + Formatter.formatDouble(total + postMoney - deductionMoney));
			}
			// Turning points off restores the text without scoreMoney; the old scoreMoney value is
			// kept but ignored.
			useScore = false;
		}
	}

	@Override
	public void onClickDeduction() {
		// Started with startActivity, so no result comes back to onActivityResult.
		startActivity(new Intent(this, UsefulDeductionActivity.class));
	}

	@Override
	public void integralMoney(int score, double money) {

		// Called by the points view with the points used and their money value. For example, total
		// 30, postage 5, money 2 and deduction 3 show 30 for delivery or 25 for self pickup.
		footerView.showIntegration();

		useScore = true;
		scoreMoney = money;
		this.score = score;
		if (ziti) {
			payMoney.setText("需要支付：" + Formatter.formatDouble(total - money - deductionMoney));
		} else {
			payMoney.setText("需要支付：" + Formatter.formatDouble(total + postMoney - money - deductionMoney));
		}
	}
}
