/*
 * Shows the tracking detail of one shipment. The order id, express number and type are read from
 * the launching intent and sent once to ExpressAPI.expressDetail. The result fills a header view
 * and the step rows beneath it. There is no paging or retry; a failure only shows a toast.
 */
package com.fentevel.mall.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.ExpressAPI;
import com.fentevel.mall.module.message.adapter.ExpressDetailAdapter;
import com.fentevel.mall.module.message.view.DetailHeaderView;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

public class ExpressDetailActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int orderId;
    /**
     * getStringExtra replaces this default with null when the intent has no express_sn extra.
     */
    private String express_sn = "";
    /**
     * Defaults to 1 when the intent gives no type.
     */
    private int type = 1;
    private DetailHeaderView headerView;
    private ExpressDetailAdapter detailAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_express_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getIntExtra("id", 0);
            express_sn = intent.getStringExtra("express_sn");
            type = intent.getIntExtra("type", 1);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new ExpressDetailAdapter(R.layout.item_express_detail, new ArrayList<>());
        headerView = new DetailHeaderView(this);
        // The header is added before any data, so it shows above the empty list while the request
        // runs.
        detailAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(detailAdapter);

        ExpressAPI.expressDetail(orderId, express_sn, type).subscribe(expressDetail -> {
            // A null detail leaves both the header and the list empty.
            if (expressDetail == null) return;
            headerView.config(expressDetail);
            // Each entry of the detail's list becomes one row under the header.
            detailAdapter.setNewData(expressDetail.getDetail());
        }, e -> {
            ToastUtils.showToast(e.getMessage());
        });

    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
