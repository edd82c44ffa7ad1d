/*
 * Static wrappers for cloud-warehouse calls on the inherited base service. They cover listing and
 * reviewing applications, factory shipping, stock change details, and scanning codes for an
 * application's shipment. Paged lists go through the inherited tuple helper with their entry
 * class, and applySendDetail decodes the data array into ScanProduct objects. The remaining
 * methods return the raw response object.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.CloudApply;
import com.fentevel.mall.modle.entry.CloudDetail;
import com.fentevel.mall.modle.entry.ScanProduct;
import com.fentevel.mall.modle.entry.SendExamine;
import com.fentevel.mall.modle.entry.Tuple;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

/**
 * 云仓
 */
public class CloudAPI extends API {
	
	// 待审核的运仓发货申请
	public static Observable<Tuple<SendExamine>> sendExamineList (int pageNum, String keyword) {
		// Returns the same entry type as examineDetailList; only the endpoint differs.
		return base.sendExamineList(pageNum, keyword).map(json -> tuple(json, SendExamine.class));
	}
	
	// 已完成的运仓发货
	public static Observable<Tuple<SendExamine>> examineDetailList (int pageNum, String keyword) {
		return base.examineDetailList(pageNum, keyword).map(json -> tuple(json, SendExamine.class));
	}
	
	// 我的运仓申请
	public static Observable<Tuple<CloudApply>> cloudApplyList (int pageNum, String keyword) {
		return base.cloudApplyList(pageNum, keyword).map(json -> tuple(json, CloudApply.class));
	}
	
	// 申请详情
	public static Observable<JsonObject> cloudDetail (int id) {
		return base.cloudDetail(id);
	}
	
	// 驳回申请
	public static Observable<JsonObject> rejectYunCang (int id) {
		return base.rejectYunCang(id);
	}
	
	// 提交工厂发货
	public static Observable<JsonObject> factorySend (int applyId) {
		return base.factorySend(applyId);
	}
	
	// 云仓变化明细，yearMonth 如 201812
	public static Observable<Tuple<CloudDetail>> changeProductDetail (String yearMonth, int pageNum) {
		return base.changeProductDetail(yearMonth, pageNum).map(json -> tuple(json, CloudDetail.class));
	}
	
	// 我的云仓明细
	public static Observable<Tuple<CloudDetail>> mineCloudDetail (String yearMonth, int pageNum) {
		return base.mineCloudDetail(yearMonth, pageNum).map(json -> tuple(json, CloudDetail.class));
	}
	
	// 我的云仓：data 中 money 云仓商品总值，list 商品
	public static Observable<JsonObject> cloudProductList () {
		return base.cloudProductList();
	}
	
	// 运仓申请要发货的商品和已扫描数量
	public static Observable<List<ScanProduct>> applySendDetail (int applyId) {
		// The TypeToken carries the List element type, which a plain class argument cannot give
		// Gson.
		return base.applySendDetail(applyId).map(json -> gson.fromJson(json.get("data"), new TypeToken<List<ScanProduct>>() {}.getType()));
	}
	
	// 扫描运仓申请的一个商品防伪码
	public static Observable<JsonObject> sendCloudProduct (int applyId, String code, String expressSn, int expressCom, int goodsId) {
		// One call per scanned code; the application, parcel number, express company and goods id
		// are passed as given.
		return base.sendCloudProduct(applyId, code, expressSn, expressCom, goodsId);
	}
	
	/**
	 * Counterpart of OrderAPI.reScanOrder for a warehouse application rather than an order.
	 */
	public static Observable<JsonObject> reScanApply (int applyId, String expressSn, int expressCom) {
		return base.reScanApply(applyId, expressSn, expressCom);
	}
	
	/**
	 * Counterpart of OrderAPI.clearScanOrder for a warehouse application.
	 */
	public static Observable<JsonObject> clearScanApply (int applyId) {
		return base.clearScanApply(applyId);
	}
}
