/*
 * Binds each team member's achievement row: the name as title and the amount, formatted by
 * Formatter.formatDouble, as content.
 */
package com.fentevel.mall.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.TeamAchievement;
import com.fentevel.mall.utils.Formatter;

import java.util.List;

/**
 * 团队业绩排名（第四名起）
 */
public class AchievementAdapter extends BaseQuickAdapter<TeamAchievement.Achievement, BaseViewHolder> {

    public AchievementAdapter(int layoutResId, List<TeamAchievement.Achievement> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAchievement.Achievement item) {
        helper.setText(R.id.title, item.getName()).setText(R.id.content, Formatter.formatDouble(item.getAmount()));
    }
}
