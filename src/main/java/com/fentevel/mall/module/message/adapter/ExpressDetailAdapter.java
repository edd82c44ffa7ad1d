/*
 * Lists the steps of one shipment. Each ExpressDetail.Step shows its context text as the title and
 * its time as the content line of the caller's layout.
 */
package com.fentevel.mall.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.ExpressDetail;

import java.util.List;

public class ExpressDetailAdapter extends BaseQuickAdapter<ExpressDetail.Step, BaseViewHolder> {

    public ExpressDetailAdapter(int layoutResId, List<ExpressDetail.Step> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDetail.Step item) {
        helper.setText(R.id.title, item.getContext()).setText(R.id.content, item.getTime());
    }
}
