/*
 * Binds recharge applications from lower-level users: the applicant and the amount after a ¥ sign
 * as title, creation time below.
 */
package com.fentevel.mall.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.RechargeExamine;

import java.util.List;

/**
 * 下级充值申请：通过和驳回
 */
public class RechargeExamineAdapter extends BaseQuickAdapter<RechargeExamine, BaseViewHolder> {

    public RechargeExamineAdapter(int layoutResId, List<RechargeExamine> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeExamine item) {
        // agree and disagree are child clicks, handled by the item-child listener that the owner
        // sets on this adapter.
        helper.setText(R.id.title, item.getApplyer() + "  ¥" + item.getAmount())
                .setText(R.id.content, item.getCreate_time())
                .addOnClickListener(R.id.agree)
                .addOnClickListener(R.id.disagree);
    }
}
