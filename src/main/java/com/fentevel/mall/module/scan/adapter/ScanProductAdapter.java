/*
 * Binds each product of a shipment scan to a row with a selected or unselected icon, its name, and
 * its scanned count over its real send count, for example "scanned 2/5".
 */
package com.fentevel.mall.module.scan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.ScanProduct;

import java.util.List;

/**
 * 发货扫描的商品：已扫描数量/实发数量
 */
public class ScanProductAdapter extends BaseQuickAdapter<ScanProduct, BaseViewHolder> {

    public ScanProductAdapter(int layoutResId, List<ScanProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanProduct item) {
        helper.setBackgroundRes(R.id.select, item.isSelect() ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor)
                .setText(R.id.name, item.getProduct_name())
                .setText(R.id.count, "已扫描 " + item.getScan_size() + "/" + item.getReal_send_size());
    }
}
