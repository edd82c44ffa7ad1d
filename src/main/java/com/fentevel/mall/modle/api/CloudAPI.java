package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.ScanProduct;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

/**
 * 云仓
 */
public class CloudAPI extends API {
	
	// 运仓申请要发货的商品和已扫描数量
	public static Observable<List<ScanProduct>> applySendDetail (int applyId) {
		return base.applySendDetail(applyId).map(json -> gson.fromJson(json.get("data"), new TypeToken<List<ScanProduct>>() {}.getType()));
	}
	
	// 扫描运仓申请的一个商品防伪码
	public static Observable<JsonObject> sendCloudProduct (int applyId, String code, String expressSn, int expressCom, int goodsId) {
		return base.sendCloudProduct(applyId, code, expressSn, expressCom, goodsId);
	}
	
	public static Observable<JsonObject> reScanApply (int applyId, String expressSn, int expressCom) {
		return base.reScanApply(applyId, expressSn, expressCom);
	}
	
	public static Observable<JsonObject> clearScanApply (int applyId) {
		return base.clearScanApply(applyId);
	}
}
