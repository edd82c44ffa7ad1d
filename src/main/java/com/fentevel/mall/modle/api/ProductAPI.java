/*
 * Static wrappers over the inherited base service for product detail, cart and material calls.
 * Each returns the RxJava Observable from base, either as the raw JsonObject or mapped to an
 * entity through the inherited gson and tuple helpers.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.CartSection;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.modle.entry.Material;
import com.fentevel.mall.modle.entry.ShoppingCart;
import com.fentevel.mall.modle.entry.Tuple;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品、素材和购物车
 */
public class ProductAPI extends API {
	
	public static Observable<DetailProduct> productDetail (int id) {
		return base.productDetail(id).map(json -> gson.fromJson(json.get("data"), DetailProduct.class));
	}
	
	// specification：1 整件 2 单件
	public static Observable<JsonObject> addCart (int productId, int realNum, int airNum, int specification) {
		return base.addCart(productId, realNum, airNum, specification);
	}
	
	// type：0 全部 1 我的 2 商家
	public static Observable<Tuple<Material>> getProductMaterial (int productId, int type, int pageNum) {
		return base.getProductMaterial(productId, type, pageNum).map(json -> tuple(json, Material.class));
	}
	
	// 购物车：每组一个头部，后面是组内商品
	public static Observable<List<CartSection>> shoppingCart () {
		// Flattens the grouped reply into one list for a sectioned adapter: each group gives a
		// header row with its name, then one row per item. For example, groups A (2 items) and B
		// (1 item) give header A, item, item, header B, item. An empty data array yields an empty
		// list, and an exception thrown while parsing reaches subscribers as onError.
		return base.shoppingCart().map(json -> {
			List<CartSection> sections = new ArrayList<>();
			for (JsonElement group : json.getAsJsonArray("data")) {
				sections.add(new CartSection(true, group.getAsJsonObject().get("name").getAsString()));
				for (JsonElement cart : group.getAsJsonObject().getAsJsonArray("list")) {
					sections.add(new CartSection(gson.fromJson(cart, ShoppingCart.class)));
				}
			}
			return sections;
		});
	}
	
	public static Observable<JsonObject> deleteCart (int id) {
		return base.deleteCart(id);
	}
}
