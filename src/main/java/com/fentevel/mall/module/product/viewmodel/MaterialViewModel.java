/*
 * Loads one page of product materials into the public materials list and reports whether to keep
 * paging. A refresh asks for page 1 and clears the list first. A later call asks for the cursor
 * returned by the previous reply, so calls must run one after another, each waiting for the last
 * to emit.
 */
package com.fentevel.mall.module.product.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.ProductAPI;
import com.fentevel.mall.modle.entry.Material;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MaterialViewModel extends BaseViewModel {

    private int cursor = 1;

    public List<Material> materials = new ArrayList<>();

    public Observable<Boolean> materialList(int id, int type, boolean isRefresh) {
        return (isRefresh ?
                ProductAPI.getProductMaterial(id, type, 1)
                : ProductAPI.getProductMaterial(id, type, cursor))
                .doOnNext(data -> {
                    if (isRefresh) {
                        materials.clear();
                    }
                    if (data.t != null && data.t.size() > 0) {
                        materials.addAll(data.t);
                    }
                }).map(data -> {
                    cursor = data.cursor;
                    // Even when this returns false, doOnNext has already added the page. For
                    // example, a reply with cursor 0 and three items adds the three items and
                    // still yields false.
                    return cursor > 0 && data.t != null && data.t.size() > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
