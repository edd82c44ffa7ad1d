/*
 * Binds account transactions: title and signed amount on one line, time below.
 */
package com.fentevel.mall.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.Payment;
import com.fentevel.mall.utils.Formatter;

import java.util.List;

/**
 * 账户明细
 */
public class PaymentDetailAdapter extends BaseQuickAdapter<Payment, BaseViewHolder> {

    public PaymentDetailAdapter(int layoutResId, List<Payment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Payment item) {
        // Only a positive amount gets a "+" prefix here; zero and negative amounts get none.
        helper.setText(R.id.title, item.title + "  " + (item.amount > 0 ? "+" : "") + Formatter.formatNormalDouble(item.amount))
                .setText(R.id.content, item.time);
    }
}
