/*
 * Fetches the address list and decodes the response's data array into Address objects, using the
 * inherited Gson and a TypeToken for the generic list type.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.Address;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

/**
 * 收货地址
 */
public class AddressAPI extends API {
	
	public static Observable<List<Address>> addressList () {
		return base.addressList().map(json -> gson.fromJson(json.get("data"), new TypeToken<List<Address>>() {}.getType()));
	}
}
