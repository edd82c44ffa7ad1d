/*
 * Binds a CloudDetail row to its product name, its signed quantity change and its time. A positive
 * size gets an explicit "+", a negative one keeps its own minus, and zero shows "0"; for example 5
 * shows "+5" and -3 shows "-3".
 */
package com.fentevel.mall.module.cloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.CloudDetail;

import java.util.List;

public class ChangeProductDetailAdapter extends BaseQuickAdapter<CloudDetail, BaseViewHolder> {

    public ChangeProductDetailAdapter(int layoutResId, List<CloudDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudDetail item) {
        helper.setText(R.id.name, item.getProduct_name())
                .setText(R.id.number, (item.getSize() > 0 ? "+" : "") + item.getSize())
                .setText(R.id.time, item.getTime());
    }
}
