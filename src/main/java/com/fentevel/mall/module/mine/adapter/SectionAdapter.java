/*
 * Binds the sections of the "mine" page: headers from the section head layout and items from the
 * item layout.
 */
package com.fentevel.mall.module.mine.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.MineItem;
import com.fentevel.mall.modle.entry.MySection;

import java.util.List;

/**
 * "我的" 页：分组头部和功能项
 */
public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        // more and gap are shown or hidden per header. more is also a child click, so the owner
        // can react to it.
        helper.setText(R.id.header, item.header)
                .setGone(R.id.more, item.more)
                .setGone(R.id.gap, item.gap)
                .addOnClickListener(R.id.more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Item rows read the MineItem in t. The icon is set as the view's background drawable, not
        // as an image source.
        MineItem mineItem = item.t;
        helper.setText(R.id.title, mineItem.title).setBackgroundRes(R.id.icon, mineItem.iconResId);
    }
}
