/*
 * Binds a pending send application: apply_sn and status in the title, applyer and create time in
 * the content. It also registers btn_cancel and btn_send as child-click targets, so taps on them
 * reach the host's item-child listener, which decides what each button does.
 */
package com.fentevel.mall.module.cloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.SendExamine;

import java.util.List;

/**
 * 待审核的运仓发货申请：驳回和发货
 */
public class SendExamineAdapter extends BaseQuickAdapter<SendExamine, BaseViewHolder> {

    public SendExamineAdapter(int layoutResId, List<SendExamine> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendExamine item) {
        helper.setText(R.id.title, item.getApply_sn() + "  " + item.getStatus1())
                .setText(R.id.content, item.getApplyer() + "  " + item.getCreate_time())
                .addOnClickListener(R.id.btn_cancel)
                .addOnClickListener(R.id.btn_send);
    }
}
