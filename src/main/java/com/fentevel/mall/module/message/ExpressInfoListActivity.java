/*
 * Lists the shipments for one order, in pages, and opens the tracking detail of a tapped shipment.
 * The order id and type from the intent build an ExpressListViewModel, which keeps the paging
 * state and the infos list. loadData(true) fetches the first page, and each load sets the adapter
 * to viewModel.infos and sets the load-more footer from the hasMore flag. A tap starts
 * ExpressDetailActivity with the shipment's own order id and express number and this screen's
 * type.
 */
package com.fentevel.mall.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.entry.ExpressInfo;
import com.fentevel.mall.module.message.adapter.ExpressInfoListAdapter;
import com.fentevel.mall.module.message.viewmodel.ExpressListViewModel;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.EmptyView;

import java.util.ArrayList;

public class ExpressInfoListActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private EmptyView emptyView;
    /**
     * Kept as a field because each tap forwards it to the detail screen; 0 when the intent gives
     * no type.
     */
    private int type = 0;
    private ExpressListViewModel viewModel;
    private ExpressInfoListAdapter listAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_express_info_list);
        ButterKnife.bind(this);

        // Used only to build the view model, so no field is kept for it.
        int orderId = 0;
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getIntExtra("id", 0);
            type = intent.getIntExtra("type", 0);
        }

        emptyView = new EmptyView(this);
        // Shown only after a load that leaves viewModel.infos empty.
        emptyView.config(R.mipmap.img_nocontent, "没有相关内容");

        listAdapter = new ExpressInfoListAdapter(R.layout.item_express_info_list,
                new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The view model is built before loadData runs; the first load would fail without it.
        viewModel = new ExpressListViewModel(orderId, type);


        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside the data gives null, and the tap is ignored.
                ExpressInfo expressInfo =  listAdapter.getItem(position);

                if (expressInfo == null) return;

                Intent intent = new Intent(ExpressInfoListActivity.this,
                        ExpressDetailActivity.class);

                // The detail uses the order id stored on the shipment, not the one this screen was
                // opened with.
                intent.putExtra("id", expressInfo.getOrderId());
                intent.putExtra("express_sn", expressInfo.getExpressSN());
                // The type is always set, so the detail screen never falls back to its own default
                // of 1.
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        // Scrolling to the end loads the next page; recyclerView is passed so the adapter can
        // watch it.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);

        //绑定数据源
        recyclerView.setAdapter(listAdapter);

        // The first load is a refresh, so the view model starts from its first page.
        loadData(true);
    }

    /**
     * Loads a page and updates the adapter; refresh is true only for the first load, and
     * scroll-triggered loads pass false.
     */
    private void loadData(boolean refresh) {

        if (refresh) {
            // Paging is off during a refresh, so reaching the end of the list cannot start a page
            // request at the same time.
            listAdapter.setEnableLoadMore(false);
        }

        // Only the hasMore flag comes through the stream; the rows are read from viewModel.infos.
        viewModel.expressList(refresh).subscribe(hasMore -> {
            if (listAdapter == null) return;
            if (viewModel.infos.size() <= 0) {
                listAdapter.setEmptyView(emptyView);
            }

            // The adapter gets the whole viewModel.infos list after every load, so that list must
            // hold all pages shown so far.
            listAdapter.setNewData(viewModel.infos);
            // hasMore true keeps the footer ready for the next page; false shows the end footer
            // and stops paging.
            if (hasMore) {
                listAdapter.setEnableLoadMore(true);
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.setEnableLoadMore(false);
                listAdapter.loadMoreEnd();
            }
        }, e -> {
            // A failed page keeps paging on, with the failed footer that retries when tapped; a
            // failed refresh leaves paging off.
            ToastUtils.showToast(e.getMessage());
            if (listAdapter != null) {
                listAdapter.setEnableLoadMore(!refresh);
                listAdapter.loadMoreFail();
            }

        });

    }


    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
