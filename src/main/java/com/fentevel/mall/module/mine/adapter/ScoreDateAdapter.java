/*
 * Calendar cells for the sign-in screen. The day items stay fixed, and only the set of signed days
 * changes.
 */
package com.fentevel.mall.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 签到日历：0 为空格，其余为日期，已签到的日期有标记
 */
public class ScoreDateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private final Set<Integer> signDays = new HashSet<>();

    public ScoreDateAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces the signed days and rebinds every cell, because the day items themselves do not
     * change.
     */
    public void refresh(ArrayList<Integer> signDays) {
        this.signDays.clear();
        this.signDays.addAll(signDays);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Zero shows blank text and never shows the mark. A positive day shows the mark only if it
        // is in signDays.
        helper.setText(R.id.day, item > 0 ? String.valueOf(item) : "")
                .setGone(R.id.sign, item > 0 && signDays.contains(item));
    }
}
