package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.modle.entry.SoonProduct;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderAPI extends API {
	
	// 快速下单的全部商品
	public static Observable<List<SoonProduct>> fastBuy () {
		return base.fastBuy().map(json -> gson.fromJson(json.get("data"), new TypeToken<List<SoonProduct>>() {}.getType()));
	}
	
	// 按省份计算邮费，goodsList 为 [{goods_id, size, unit}]
	public static Observable<Float> postage (String province, String goodsList) {
		return base.postage(province, goodsList).map(json -> json.get("data").getAsFloat());
	}
	
	// 按当前用户重新计算价格
	public static Observable<ArrayList<DetailProduct>> reCalcPrice (ArrayList<DetailProduct> products) {
		return base.reCalcPrice(gson.toJson(products)).map(json -> gson.fromJson(json.get("data"), new TypeToken<ArrayList<DetailProduct>>() {}.getType()));
	}
	
	// 可用抵扣券减免的金额
	public static Observable<Double> orderDeduction (double total, int payType) {
		return base.orderDeduction(total, payType).map(json -> json.get("data").getAsDouble());
	}
	
	// 下单并支付
	public static Observable<JsonObject> payOrder (int addressId, double totalPrice, double postFee, double payFee, double accountPay, int point, double pointPay, int zitiFlag, ArrayList<DetailProduct> products, int payType, double voucherPay) {
		return base.payOrder(addressId, totalPrice, postFee, payFee, accountPay, point, pointPay, zitiFlag, gson.toJson(products), payType, voucherPay);
	}
	
	// 支付已有订单
	public static Observable<JsonObject> payOrder (int orderId, int payType) {
		return base.payOrder(orderId, payType);
	}
}
