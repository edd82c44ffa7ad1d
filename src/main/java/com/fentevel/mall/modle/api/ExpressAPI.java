/*
 * Static wrappers for order messages and parcel tracking. The message and parcel lists become
 * Tuple pages of AdMessage and ExpressInfo, and one parcel's tracking is decoded from data into
 * ExpressDetail.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.AdMessage;
import com.fentevel.mall.modle.entry.ExpressDetail;
import com.fentevel.mall.modle.entry.ExpressInfo;
import com.fentevel.mall.modle.entry.Tuple;

import io.reactivex.Observable;

/**
 * 消息和物流
 */
public class ExpressAPI extends API {
	
	public static Observable<Tuple<AdMessage>> orderMessage (int pageNum) {
		return base.orderMessage(pageNum).map(json -> tuple(json, AdMessage.class));
	}
	
	// 订单的快递包裹
	public static Observable<Tuple<ExpressInfo>> expressList (int id, int type, int pageNum) {
		return base.expressMesList(id, type, pageNum).map(json -> tuple(json, ExpressInfo.class));
	}
	
	// 包裹的物流；没有单号时是订单唯一的包裹
	public static Observable<ExpressDetail> expressDetail (int id, String expressSn, int type) {
		return base.expressDetail(id, expressSn, type).map(json -> gson.fromJson(json.get("data"), ExpressDetail.class));
	}
}
