/*
 * Header view for one shipment's detail, laid out like a list row.
 */
package com.fentevel.mall.module.message.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.ExpressDetail;

/**
 * 物流头部：快递公司、单号和状态
 */
public class DetailHeaderView extends FrameLayout {

    public DetailHeaderView(@NonNull Context context) {
        super(context);
        // Inflating into this view at construction is what lets config find R.id.title and
        // R.id.content. The text matches the title format of ExpressInfoListAdapter.
        inflate(context, R.layout.item_express_detail, this);
    }

    public void config(ExpressDetail detail) {
        ((TextView) findViewById(R.id.title)).setText(detail.getExpressName() + "  " + detail.getExpressSN());
        ((TextView) findViewById(R.id.content)).setText(detail.getStatus());
    }
}
