/*
 * Shows a paged list of detail rows for one year-month, starting with the current month. The
 * selected month lives in yearMonth. Every load reads that field and hands it to
 * ChangeProductDetailViewModel, whether it comes from swipe-refresh, the load-more footer or the
 * month picker. A refresh turns load-more off until its result arrives. Each success replaces the
 * adapter data with the view model's details list and sets load-more from the hasNext flag.
 */
package com.fentevel.mall.module.cloud;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.module.cloud.adapter.ChangeProductDetailAdapter;
import com.fentevel.mall.module.cloud.viewmodel.ChangeProductDetailViewModel;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.CustomLoadMoreView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChangeProductDetailActivity extends BaseAppActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_picker)
    LinearLayout timePicker;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Key in yyyyMM form sent with every request; the empty default is replaced in onCreate before
     * the first load.
     */
    private String yearMonth = "";
    private ChangeProductDetailViewModel viewModel;
    private ChangeProductDetailAdapter detailAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_product_detail);
        ButterKnife.bind(this);
        // The label and the request key come from the same date, so the screen opens on the
        // current month.
        time.setText(getTime(new Date()));
        yearMonth = getYearMonth(new Date());
        viewModel = new ChangeProductDetailViewModel();
        detailAdapter = new ChangeProductDetailAdapter(R.layout.item_cloud_house_detail, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detailAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 1dp gap under every row as a divider.
                outRect.set(0, 0, 0, DensityUtils.dp2px(ChangeProductDetailActivity.this, 1.0F));
            }
        });
        detailAdapter.setLoadMoreView(new CustomLoadMoreView());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both listeners read the field at call time, so a month picked later is used by
                // the next refresh or page.
                loadData(yearMonth, true);
            }
        });
        detailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(yearMonth, false);
            }
        }, recyclerView);
        // The first load runs as a refresh, which keeps load-more off until a result reports
        // hasNext.
        loadData(yearMonth, true);
    }


    /**
     * The parameter shadows the field; every caller passes the field's current value.
     */
    private void loadData(String yearMonth, final boolean isRefresh) {

        if (isRefresh) {
            // Hides the footer so that no page request starts while the refresh is running.
            detailAdapter.setEnableLoadMore(false);
        }
        viewModel.loadData(yearMonth, isRefresh)
                .subscribe(hasNext -> {
                    if (detailAdapter == null) {
                        return;
                    }
                    // On every success, for refresh and page loads alike, setNewData replaces the
                    // adapter contents with the view model's details list.
                    detailAdapter.setNewData(viewModel.details);
                    // hasNext true reopens the footer for another page; false shows the end footer
                    // and stops further page requests.
                    if (hasNext) {
                        detailAdapter.setEnableLoadMore(true);
                        detailAdapter.loadMoreComplete();
                    } else {
                        detailAdapter.setEnableLoadMore(false);
                        detailAdapter.loadMoreEnd();
                    }
                    // The binding's unbind sets refreshLayout to null, so it is checked before the
                    // spinner is stopped.
                    if (isRefresh && refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }, error -> {
                    // Any failure ends both spinners. After a failed refresh load-more stays off
                    // until a later refresh succeeds; a failed page shows the footer that retries.
                    ToastUtils.showToast(error.getMessage());
                    if (detailAdapter == null) {
                        return;
                    }
                    detailAdapter.setEnableLoadMore(!isRefresh);
                    detailAdapter.loadMoreFail();
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                });
    }

    @OnClick({R.id.back, R.id.time_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.time_picker:
                // The picker shows only the year and month wheels, and they wrap around; both
                // formatters ignore the day and time of the picked Date.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The field is set before loadData, so later swipe-refreshes and pages
                        // stay on the picked month.
                        yearMonth = getYearMonth(date);
                        loadData(yearMonth, true);
                        time.setText(getTime(date));
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                        .isCyclic(true)// 是否循环滚动
                        .build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device language, giving a four-digit year
     * followed by a two-digit month.
     */
    private String getYearMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.US);
        return format.format(date);
    }

    private String getTime(Date date) {
        // Same year and month as the request key, but for display, with the year and month markers
        // after each number.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.US);
        return format.format(date);
    }
}
