/*
 * Shows a paged, pull-to-refresh list of payment records filtered by a month and by one of four
 * type values, with a month picker and a slide-in type chooser. The fields yearMonth and type hold
 * the current filter, and every change to either calls loadData(true). loadData asks
 * PaymentDetailViewModel for data, then hands the view model's payments list to the adapter.
 * Paging comes from the adapter's load-more callback calling loadData(false), and the boolean the
 * view model emits decides whether the footer offers another page or shows the end.
 * ButterKnife.bind must run in onCreate before any bound view is touched.
 */
package com.fentevel.mall.module.mine;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.module.mine.adapter.PaymentDetailAdapter;
import com.fentevel.mall.module.mine.viewmodel.PaymentDetailViewModel;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.CustomLoadMoreView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PaymentDetailActivity extends BaseAppActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.type_0)
    TextView type0;
    @BindView(R.id.type_1)
    TextView type1;
    @BindView(R.id.type_2)
    TextView type2;
    @BindView(R.id.type_3)
    TextView type3;
    @BindView(R.id.choose_container)
    FrameLayout chooseContainer;

    private PaymentDetailViewModel viewModel;
    private PaymentDetailAdapter detailAdapter;

    /**
     * Selected type filter, 0 to 3, one value per button type_0 to type_3; onViewClicked(View)
     * compares against it to skip reloading when the active type is tapped again.
     */
    private int type = 0;
    /**
     * Month filter sent to the view model as six digits in yyyyMM form; onCreate seeds it with the
     * current month and the time picker replaces it.
     */
    private String yearMonth = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);

        // The visible label and the request filter are both taken from the current date, so the
        // first load shows the current month.
        time.setText(getTime(new Date()));
        yearMonth = getYearMonth(new Date());

        viewModel = new PaymentDetailViewModel();

        detailAdapter = new PaymentDetailAdapter(R.layout.item_payment_detail, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detailAdapter);
        // Adds a 1dp gap under every row; only the bottom of outRect is set.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DensityUtils.dp2px(PaymentDetailActivity.this, 1));
            }
        });

        detailAdapter.setLoadMoreView(new CustomLoadMoreView());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        // Ties the load-more listener to this recyclerView, whose scrolling toward the footer
        // triggers loadData(false).
        detailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        // The first load takes the refresh path, which keeps load-more off until the first result
        // says whether more pages exist.
        loadData(true);
    }

    /**
     * Shared by the first load, pull-to-refresh, load-more, month changes and type changes; both
     * paths hand the whole viewModel.payments list to setNewData, so the adapter shows whatever
     * that list holds after the call rather than appending a page itself.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // Turning load-more off during a refresh stops the footer from firing a page request
            // while the list is being replaced.
            detailAdapter.setEnableLoadMore(false);
        }
        viewModel.loadData(isRefresh,yearMonth,type).subscribe(hasMore -> {
            detailAdapter.setNewData(viewModel.payments);
            // When hasMore is true the footer is re-armed so reaching the bottom calls
            // loadData(false); when false the end footer is shown and paging stays off.
            if (hasMore) {
                detailAdapter.setEnableLoadMore(true);
                detailAdapter.loadMoreComplete();
            } else {
                detailAdapter.setEnableLoadMore(false);
                detailAdapter.loadMoreEnd();
            }
            // Only a refresh stops the spinner here; a page load leaves it as it is.
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
            }
        }, error -> {
            // Either failure stops the refresh spinner. A failed refresh leaves load-more off; a
            // failed page keeps it on, with the failed footer that retries when tapped.
            ToastUtils.showToast(error.getMessage());
            detailAdapter.setEnableLoadMore(!isRefresh);
            refreshLayout.setRefreshing(false);
            detailAdapter.loadMoreFail();
        });
    }

    /**
     * The no-argument overload is bound to the back button; the overload taking a View handles the
     * type buttons.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    // 年月格式 yyyyMM，用于请求参数
    private String getYearMonth(Date date) {
        // Locale.US keeps the digits ASCII whatever the device locale; a new formatter per call
        // avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM", Locale.US);
        return dateFormat.format(date);
    }

    // yyyy年MM月 格式，用于显示
    private String getTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.US);
        return dateFormat.format(date);
    }


    @OnClick(R.id.time_picker)
    public void onTimePicker() {
        // On a pick, yearMonth is updated before loadData(true) so the reload uses the new month;
        // the label is then updated to match.
        TimePickerBuilder builder = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        yearMonth = getYearMonth(date);
                        // 刷新列表
                        loadData(true);
                        time.setText(getTime(date));
                    }
                });
        // The flags follow the picker's order of year, month, day, hours, minutes, seconds, so
        // only the year and month columns are shown.
        builder.setType(new boolean[]{true, true, false, false, false, false})
                .isCyclic(true)// 是否支持循环
                .build().show();
    }

    @OnClick(R.id.choose)
    void onChoose() {
        // Opening is idempotent: tapping again while the panel is showing does nothing.
        if (chooseContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        chooseContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Every branch follows one pattern: tapping the active type only closes the panel with no
     * reload; otherwise changeText resets the old button, the tapped one gets white text on the
     * selected background, type is updated and the list reloads. Example: type is 2 and type_0 is
     * tapped, so changeText(2) resets type2, type0 is highlighted, type becomes 0 and
     * loadData(true) fetches with type 0.
     */
    @OnClick({R.id.type_0, R.id.type_1, R.id.type_2, R.id.type_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_0:
                if (type == 0) {
                    chooseContainer.setVisibility(View.GONE);
                    return;
                }
                // Must run before type is reassigned, since it resets the button of the previous
                // value.
                changeText(type);
                type0.setTextColor(Color.WHITE);
                type0.setBackgroundResource(R.drawable.shape_apply_recharge_bg);
                type = 0;
                break;
            case R.id.type_1:
                if (type == 1) {
                    chooseContainer.setVisibility(View.GONE);
                    return;
                }
                changeText(type);
                type1.setTextColor(Color.WHITE);
                type1.setBackgroundResource(R.drawable.shape_apply_recharge_bg);
                type = 1;
                break;
            case R.id.type_2:
                if (type == 2) {
                    chooseContainer.setVisibility(View.GONE);
                    return;
                }
                changeText(type);
                type2.setTextColor(Color.WHITE);
                type2.setBackgroundResource(R.drawable.shape_apply_recharge_bg);
                type = 2;
                break;
            case R.id.type_3:
                if (type == 3) {
                    chooseContainer.setVisibility(View.GONE);
                    return;
                }
                changeText(type);
                type3.setTextColor(Color.WHITE);
                type3.setBackgroundResource(R.drawable.shape_apply_recharge_bg);
                type = 3;
                break;
        }
        // The reload uses the new type with the unchanged yearMonth, and the panel closes after
        // the request starts.
        loadData(true);
        chooseContainer.setVisibility(View.GONE);
    }


    /**
     * Resets one button to the unselected look, grey text on white; the parameter shadows the
     * field, so the caller picks which button, and a value outside 0 to 3 changes nothing.
     */
    private void changeText(int type) {
        switch (type) {
            case 0:
                type0.setTextColor(Color.parseColor("#ff888888"));
                type0.setBackgroundResource(R.color.white);
                break;
            case 1:
                type1.setTextColor(Color.parseColor("#ff888888"));
                type1.setBackgroundResource(R.color.white);
                break;
            case 2:
                type2.setTextColor(Color.parseColor("#ff888888"));
                type2.setBackgroundResource(R.color.white);
                break;
            case 3:
                type3.setTextColor(Color.parseColor("#ff888888"));
                type3.setBackgroundResource(R.color.white);
                break;
        }
    }

    /**
     * Tapping the dim area closes the chooser without changing the type or reloading.
     */
    @OnClick(R.id.dim)
    void dismiss(){
        if(chooseContainer.getVisibility()!=View.VISIBLE){
            return;
        }
        chooseContainer.setVisibility(View.GONE);
    }
}
