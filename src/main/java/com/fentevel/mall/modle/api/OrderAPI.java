/*
 * Static wrappers for order calls on the inherited base service. Fixed lists (fast-buy products,
 * scan products, express companies) are decoded from data with Gson TypeTokens, and paged lists
 * become Tuple pages. Several calls reduce data to one value: a contact result string, postage, or
 * a deduction amount. Product lists sent to the server are serialised to JSON with the same Gson.
 * getSendType instead replaces the stored SendType in Realm and emits true; MainActivity calls it
 * when building tabs. Scanning an order uses scanProduct, sendProduct, reScanOrder and
 * clearScanOrder.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.Contacts;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.modle.entry.ScanProduct;
import com.fentevel.mall.modle.entry.SendType;
import com.fentevel.mall.modle.entry.SoonProduct;
import com.fentevel.mall.modle.entry.TeamOrder;
import com.fentevel.mall.modle.entry.TrackingCom;
import com.fentevel.mall.modle.entry.Tuple;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.realm.Realm;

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
	
	// 订单要发货的商品和已扫描数量
	public static Observable<List<ScanProduct>> scanProduct (int orderId) {
		// Decodes the data array into ScanProduct objects, each with its required and scanned
		// counts.
		return base.hasScanProduct(orderId).map(json -> gson.fromJson(json.get("data"), new TypeToken<List<ScanProduct>>() {}.getType()));
	}
	
	// 扫描一个商品防伪码：data 中 scan_size 已扫描数量，shipp_status 为 1 时全部扫完
	public static Observable<JsonObject> sendProduct (int orderId, String code, String expressSn, int expressCom, int productId) {
		return base.sendProduct(orderId, code, expressSn, expressCom, productId);
	}
	
	// 删除一个快递单和它的扫描
	public static Observable<JsonObject> reScanOrder (int orderId, String expressSn, int expressCom) {
		return base.reScanOrder(orderId, expressSn, expressCom);
	}
	
	public static Observable<JsonObject> clearScanOrder (int orderId) {
		return base.clearScan(orderId);
	}
	
	// 快递公司
	public static Observable<List<TrackingCom>> expressCom () {
		return base.expressCom().map(json -> gson.fromJson(json.get("data"), new TypeToken<List<TrackingCom>>() {}.getType()));
	}
	
	// 新零售联系人
	public static Observable<Tuple<Contacts>> retailLinkMan (String keyword, int pageNum) {
		return base.retailLinkMan(keyword, pageNum).map(json -> tuple(json, Contacts.class));
	}
	
	public static Observable<String> addContact (String name, String phone) {
		// data must be a JSON string here; the same holds for editContact.
		return base.addLinkMan(name, phone).map(json -> json.get("data").getAsString());
	}
	
	public static Observable<String> editContact (int id, String name, String phone) {
		return base.editLinkMan(id, name, phone).map(json -> json.get("data").getAsString());
	}
	
	// 我的订单：type 0 全部 1 待付款 2 待发货 3 待收货 4 已完成
	public static Observable<Tuple<TeamOrder.Orders>> orderList (int type, String keyword, int pageNum) {
		return base.orderList(type, keyword, pageNum).map(json -> tuple(json, TeamOrder.Orders.class));
	}
	
	// 团队订单：type 0 全部 1 待确认到账 2 待发货 3 已发货
	public static Observable<Tuple<TeamOrder>> teamOrderList (int type, String keyword, int pageNum) {
		return base.teamOrderList(type, keyword, pageNum).map(json -> tuple(json, TeamOrder.class));
	}
	
	// type 1 自己的订单 2 团队订单
	public static Observable<JsonObject> orderDetail (int orderId, int type) {
		return base.orderDetail(orderId, type);
	}
	
	// 云仓发货
	public static Observable<JsonObject> yunCangSend (int orderId) {
		return base.yunCangSend(orderId);
	}
	
	// 上级发货
	public static Observable<JsonObject> upUserSend (int orderId) {
		return base.upUserSend(orderId);
	}
	
	// 确认线下打款到账
	public static Observable<JsonObject> confirmDaoZhang (int orderId) {
		return base.confirmDaoZhang(orderId);
	}
	
	// 取消（type 1）或驳回（type 2）订单
	public static Observable<JsonObject> cancelOrder (int orderId, int type) {
		return base.cancelOrder(orderId, type);
	}
	
	// 当前等级的发货方式存入 Realm
	public static Observable<Boolean> getSendType () {
		return base.getSendType().map(json -> {
			Realm realm = Realm.getDefaultInstance();
			realm.beginTransaction();
			realm.delete(SendType.class);
			// data must be a single JSON object. Because the table was cleared first, that one
			// SendType is the only row afterwards.
			realm.createOrUpdateObjectFromJson(SendType.class, json.get("data").toString());
			realm.commitTransaction();
			realm.close();
			// Always true on success; request failures arrive as errors instead.
			return true;
		});
	}
	
	// 按省份计算邮费，goodsList 为 [{goods_id, size, unit}]
	public static Observable<Float> postage (String province, String goodsList) {
		// goodsList is passed as an already built JSON string, and data must be a number.
		return base.postage(province, goodsList).map(json -> json.get("data").getAsFloat());
	}
	
	// 按当前用户重新计算价格
	public static Observable<ArrayList<DetailProduct>> reCalcPrice (ArrayList<DetailProduct> products) {
		// The list is sent as JSON and a new list decoded from the reply is emitted, so the
		// argument's objects are not updated.
		return base.reCalcPrice(gson.toJson(products)).map(json -> gson.fromJson(json.get("data"), new TypeToken<ArrayList<DetailProduct>>() {}.getType()));
	}
	
	// 可用抵扣券减免的金额
	public static Observable<Double> orderDeduction (double total, int payType) {
		return base.orderDeduction(total, payType).map(json -> json.get("data").getAsDouble());
	}
	
	// 下单并支付
	public static Observable<JsonObject> payOrder (int addressId, double totalPrice, double postFee, double payFee, double accountPay, int point, double pointPay, int zitiFlag, ArrayList<DetailProduct> products, int payType, double voucherPay) {
		// Creates and pays a new order from its amounts and the serialised product list; the
		// overload below pays an existing order by id.
		return base.payOrder(addressId, totalPrice, postFee, payFee, accountPay, point, pointPay, zitiFlag, gson.toJson(products), payType, voucherPay);
	}
	
	// 支付已有订单
	public static Observable<JsonObject> payOrder (int orderId, int payType) {
		return base.payOrder(orderId, payType);
	}
}
