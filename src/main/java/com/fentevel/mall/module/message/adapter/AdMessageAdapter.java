/*
 * Binds each AdMessage into a row layout chosen by the caller: title into R.id.title and content
 * into R.id.content. The layout must contain both ids.
 */
package com.fentevel.mall.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.AdMessage;

import java.util.List;

public class AdMessageAdapter extends BaseQuickAdapter<AdMessage, BaseViewHolder> {

    public AdMessageAdapter(int layoutResId, List<AdMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdMessage item) {
        helper.setText(R.id.title, item.title).setText(R.id.content, item.content);
    }
}
