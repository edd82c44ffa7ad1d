/*
 * Fetches one mall category page and caches it in Realm inside the map step, emitting only whether
 * the page had products.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.MallChannel;
import com.fentevel.mall.modle.entry.MallType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.realm.Realm;

/**
 * 商城
 */
public class MallAPI extends API {
	
	// 分类和分类下的商品存入 Realm（该分类原有的商品先删除）；typeId 为 0 时是第一个分类。返回是否有商品
	public static Observable<Boolean> mallList (int typeId) {
		return base.mallList(typeId).map(json -> {
			JsonObject data = json.getAsJsonObject("data");
			Realm realm = Realm.getDefaultInstance();
			realm.beginTransaction();
			// Categories are upserted and never deleted here, so categories absent from a response
			// stay cached.
			for (JsonElement type : data.getAsJsonArray("types")) {
				realm.createOrUpdateObjectFromJson(MallType.class, type.toString());
			}
			// Deletes by the typeId the server returns, not the argument. For example, a request
			// with 0 that comes back with typeId 5 clears and refills the products of category 5.
			realm.where(MallChannel.class).equalTo("type", data.get("typeId").getAsInt()).findAll().deleteAllFromRealm();
			for (JsonElement channel : data.getAsJsonArray("list")) {
				realm.createOrUpdateObjectFromJson(MallChannel.class, channel.toString());
			}
			realm.commitTransaction();
			realm.close();
			// Emits false for an empty list, even though that category's stored products were
			// still deleted above.
			return data.getAsJsonArray("list").size() > 0;
		});
	}
}
