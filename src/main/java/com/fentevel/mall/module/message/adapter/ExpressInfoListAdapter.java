/*
 * Lists shipments. The express name and SN, joined by two spaces, form the title; the status fills
 * the content line of the caller's layout.
 */
package com.fentevel.mall.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.ExpressInfo;

import java.util.List;

public class ExpressInfoListAdapter extends BaseQuickAdapter<ExpressInfo, BaseViewHolder> {

    public ExpressInfoListAdapter(int layoutResId, List<ExpressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfo item) {
        helper.setText(R.id.title, item.getExpressName() + "  " + item.getExpressSN()).setText(R.id.content, item.getStatus());
    }
}
