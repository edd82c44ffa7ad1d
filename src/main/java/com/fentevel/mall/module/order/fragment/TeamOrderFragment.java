/*
 * Shows a paged, pull-to-refresh list of team orders and lets the user act on them. Arguments read
 * in onCreate set the list type and search mode. onLazyInitView then builds the adapter, the
 * listeners and the view model. loadData asks TeamOrderViewModel for a page and pushes its whole
 * orders list into the adapter. Button taps lead to the ship, reject, payment-confirm and tracking
 * flows, and each server action that succeeds calls loadData(true) so the list restarts from the
 * first page. The bound views can be cleared by unbind while replies are pending, so loadData
 * checks them for null.
 */
package com.fentevel.mall.module.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.SendType;
import com.fentevel.mall.modle.entry.TeamOrder;
import com.fentevel.mall.modle.entry.TeamOrderMultipleEntry;
import com.fentevel.mall.module.message.ExpressDetailActivity;
import com.fentevel.mall.module.message.ExpressInfoListActivity;
import com.fentevel.mall.module.mine.viewmodel.TeamOrderViewModel;
import com.fentevel.mall.module.order.OrderDetailActivity;
import com.fentevel.mall.module.order.adapter.TeamOrderAdapter;
import com.fentevel.mall.module.scan.ScanTrackingActivity;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 团队订单
 */
public class TeamOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * List filter passed to TeamOrderViewModel.orderList; it comes from the "type" argument and is
     * 0 when that argument is absent.
     */
    private int type;
    /**
     * Search text sent with every page request; it stays empty until setKeyword replaces it.
     */
    private String keyword = "";
    /**
     * When true, the first load waits until setKeyword supplies a keyword.
     */
    private boolean search = false;

    private TeamOrderAdapter orderAdapter;
    private TeamOrderViewModel viewModel;

    /**
     * The adapter shows this when a load returns no orders; it is inflated once in onLazyInitView.
     */
    private View emptyView;

    /**
     * Builds a list fragment without the search flag, so onCreate falls back to false and the list
     * loads as soon as its view is ready.
     */
    public static TeamOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        TeamOrderFragment fragment = new TeamOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Search variant: with search true, the fragment loads nothing until setKeyword is called.
     */
    public static TeamOrderFragment newInstance(int type, boolean search) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("search", search);
        TeamOrderFragment fragment = new TeamOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Any new keyword restarts paging from the first page. Before the view is bound, loadData
        // returns at once, because refreshLayout is still null.
        loadData(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onLazyInitView, so type and search are already set when
        // the first load runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            search = bundle.getBoolean("search", false);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine_order;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        viewModel = new TeamOrderViewModel();
        orderAdapter = new TeamOrderAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(orderAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a 6dp gap above it and no other offset.
                outRect.set(0, DensityUtils.dp2px(_mActivity, 6), 0, 0);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        // Load-more asks for the next page; loadData(false) leaves the refresh spinner alone.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Inflated against the list's parent to get layout params, but not attached; the adapter
        // attaches it only when a load comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_order_list_empty, (ViewGroup) recyclerView.getParent(), false);


        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // 处理按钮点击事件

                int viewId = view.getId();
                TeamOrderMultipleEntry entity = orderAdapter.getItem(position);
                if (entity == null) return;
                // Taps on entries that have no team order do nothing.
                TeamOrder teamOrder = entity.teamOrder;
                if (teamOrder == null) return;
                Intent intent;
                switch (viewId) {
                    case R.id.btn_send: // 发货
                        send(teamOrder, position);
                        break;
                    case R.id.btn_express: // 物流跟踪
                        // More than one shipment opens the shipment list, and one or none opens
                        // the single tracking page; both get the link id and type 1.
                        if (teamOrder.getExpressCount() > 1) {
                            //多物流
                            intent = new Intent(_mActivity, ExpressInfoListActivity.class);
                            intent.putExtra("id", teamOrder.getLinkId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            //单物流
                            intent = new Intent(_mActivity, ExpressDetailActivity.class);
                            intent.putExtra("id", teamOrder.getLinkId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                        break;
                    case R.id.btn_confirm: // 确认到账
                        confirmDaoZhang(teamOrder, position);
                        break;
                    case R.id.btn_cancel: // 驳回订单
                        cancel(teamOrder, position);
                        break;
                    case R.id.split_order_0:

                        // The split-order buttons open the first or second sub-order's detail; a
                        // tap is ignored when that sub-order is not in the list.
                        if (teamOrder.getOrders() == null || teamOrder.getOrders().size() < 1) return;
                        intent = new Intent(_mActivity, OrderDetailActivity.class);
                        intent.putExtra("order_id", teamOrder.getOrders().get(0).getId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                    case R.id.split_order_1:
                        if (teamOrder.getOrders() == null || teamOrder.getOrders().size() < 2) return;
                        intent = new Intent(_mActivity, OrderDetailActivity.class);
                        intent.putExtra("order_id", teamOrder.getOrders().get(1).getId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                }
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                TeamOrderMultipleEntry entity = orderAdapter.getItem(position);
                if (entity == null) return;
                // A row tap on an entry of type 2 does nothing; any other row opens the detail of
                // its first sub-order with type 2.
                if (entity.type == 2) return;

                int orderId = entity.teamOrder.getOrders().get(0).getId();
                Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        // In search mode, nothing loads until setKeyword is called.
        if (!search) {
            loadData(true);
        }
    }

    /**
     * 发货
     */
    private void send(TeamOrder teamOrder, int position) {


        // Starts as an empty Orders, so the sheet still builds when no sub-order matches. The loop
        // keeps the last sub-order with status2 2 or 6, so with statuses [2, 6] the second one
        // wins.
        TeamOrder.Orders selectedOrders = new TeamOrder.Orders();
        for (TeamOrder.Orders orders : teamOrder.getOrders()) {
            if (orders.getStatus2() == 2 || orders.getStatus2() == 6) {
                selectedOrders = orders;
            }
        }


        ArrayList<String> titles = new ArrayList<>();

        // The allowed shipping methods come from the first stored SendType record. With no record
        // stored, or no method enabled, no sheet appears.
        SendType sendType = realm().where(SendType.class).findFirst();
        if (sendType == null) return;

        if (sendType.getOrderShipCloud() == 1) {
            titles.add("云仓发货");
        }

        if (sendType.getOrderShipSuperior() == 1) {
            titles.add("上级发货");
        }

        if (sendType.getOrderShipSelf() == 1) {
            // Status2 6 relabels the self-ship choice as continue shipping; both labels lead to
            // the same scan screen.
            titles.add(selectedOrders.getStatus2() == 6 ? "继续发货" : "自己发货");
        }

        if (titles.size() == 0)
            return;

        ActionSheet.Builder sheetBuilder = ActionSheet.createBuilder(_mActivity, getFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true);

        // Each later call replaces the button titles with the full list, so the sheet ends with
        // one button per title, at most three.
        if (titles.size() > 0) {
            sheetBuilder.setOtherButtonTitles(titles.get(0));
        }

        if (titles.size() > 1) {
            sheetBuilder.setOtherButtonTitles(titles.get(0), titles.get(1));
        }
        if (titles.size() > 2) {
            sheetBuilder.setOtherButtonTitles(titles.get(0), titles.get(1), titles.get(2));
        }

        // Effectively final copy, so the listener can capture the chosen sub-order.
        TeamOrder.Orders finalOrders = selectedOrders;
        sheetBuilder.setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                Intent intent;

                // The index is mapped back through the title text because absent options shift
                // positions. With cloud disabled, titles are [superior, self], so index 0 resolves
                // to 1 and calls upUserSend.
                switch (getSendType(titles, index)) {
                    case 0:
                        yunCangSend(finalOrders);
                        break;
                    case 1:
                        upUserSend(finalOrders);
                        break;
                    case 2:
                        // Self-shipping opens the scan screen for the chosen sub-order and passes
                        // along the team order's pickup flag.
                        intent = new Intent(_mActivity, ScanTrackingActivity.class);
                        intent.putExtra("order_id", finalOrders.getId());
                        intent.putExtra("title", "发货扫描");
                        intent.putExtra("ziti", teamOrder.isZiti_flag());
                        intent.putExtra("next", "下一步");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        }).show();

    }

    /**
     * Returns 0 for cloud, 1 for superior, 2 for either self-ship label, and -1 for any other
     * title, which the switch ignores.
     */
    private int getSendType(ArrayList<String> titles, int index) {
        if ("云仓发货".equals(titles.get(index)))
            return 0;

        if ("上级发货".equals(titles.get(index)))
            return 1;

        if ("继续发货".equals(titles.get(index)) || "自己发货".equals(titles.get(index)))
            return 2;

        return -1;
    }


    /**
     * Asks for confirmation, then submits the sub-order to cloud-warehouse shipping and reloads
     * from the first page on success; on an error it only shows the message.
     */
    private void yunCangSend(TeamOrder.Orders finalOrders) {

        new AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("")
                .setMessage("是否将剩下未发的货物提交给云仓发货？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderAPI
                                .yunCangSend(finalOrders.getId())
                                .subscribe(jsonObject -> {
                                    loadData(true);
                                    ToastUtils.showToast("提交云仓成功！");
                                }, throwable -> {
                                    ToastUtils.showToast(throwable.getMessage());
                                });
                    }
                })
                .show();

    }

    /**
     * Same flow as yunCangSend, but hands the sub-order to the superior; here the toast shows
     * before the reload starts.
     */
    private void upUserSend(TeamOrder.Orders finalOrders) {

        new AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("")
                .setMessage("是否将剩下未发的货物提交给上级发货？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderAPI
                                .upUserSend(finalOrders.getId())
                                .subscribe(jsonObject -> {
                                    ToastUtils.showToast("提交上级成功！");
                                    loadData(true);
                                }, throwable -> {
                                    ToastUtils.showToast(throwable.getMessage());
                                });
                    }
                })
                .show();
    }


    /**
     * 驳回订单
     */
    private void cancel(TeamOrder teamOrder, int position) {

        // The last sub-order with status2 2, 6 or 13 (payment to confirm), the states that show
        // the reject button.
        TeamOrder.Orders selectedOrders = new TeamOrder.Orders();
        for (TeamOrder.Orders orders : teamOrder.getOrders()) {
            if (orders.getStatus2() == 2 || orders.getStatus2() == 6 || orders.getStatus2() == 13) {
                selectedOrders = orders;
            }
        }
        TeamOrder.Orders finalOrders = selectedOrders;

        new AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("")
                .setMessage("确定驳回该订单吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderAPI
                                .cancelOrder(finalOrders.getId(), 2)
                                .subscribe(jsonObject -> {
                                    loadData(true);
                                    // The success message is the server's data field, shown as
                                    // returned.
                                    ToastUtils.showToast(jsonObject.get("data").getAsString());
                                }, throwable -> {
                                    ToastUtils.showToast(throwable.getMessage());
                                });
                    }
                })
                .show();

    }


    /**
     * 确认到账
     */
    private void confirmDaoZhang(TeamOrder teamOrder, int position) {
        // Payment is confirmed against the first sub-order only, whatever the statuses of the
        // others.
        TeamOrder.Orders finalOrders = teamOrder.getOrders().get(0);

        new AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("")
                .setMessage("确定收款？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderAPI
                                .confirmDaoZhang(finalOrders.getId())
                                .subscribe(jsonObject -> {
                                    loadData(true);
                                    ToastUtils.showToast(jsonObject.get("data").getAsString());
                                }, throwable -> {
                                    ToastUtils.showToast(throwable.getMessage());
                                });
                    }
                })
                .show();

    }


    private void loadData(boolean refresh) {
        // A ship, reject or payment reply can arrive after unbind has cleared the views.
        if (refreshLayout == null) return;
        // A refresh turns load-more off while it runs, so a page request cannot start alongside
        // it, and it shows the spinner.
        if (refresh) {
            orderAdapter.setEnableLoadMore(false);
            refreshLayout.setRefreshing(true);
        }
        viewModel
                .orderList(type, keyword, refresh)
                .subscribe(hasMore -> {
                    if (orderAdapter == null) return;
                    // The empty view is set only when the whole list is empty, so it appears once
                    // the adapter holds no items.
                    if (viewModel.orders.size() == 0) {
                        orderAdapter.setEmptyView(emptyView);
                    }
                    // The view model's full list replaces the adapter data each time, for a
                    // refresh and for a next page alike.
                    orderAdapter.setNewData(viewModel.orders);
                    // hasMore keeps load-more on with the normal footer; false ends paging with
                    // the end footer until the next refresh.
                    if (hasMore) {
                        orderAdapter.setEnableLoadMore(true);
                        orderAdapter.loadMoreComplete();
                    } else {
                        orderAdapter.setEnableLoadMore(false);
                        orderAdapter.loadMoreEnd();
                    }
                    if (refresh) {
                        // The views may have been unbound while the request was in flight.
                        if (refreshLayout == null) return;
                        refreshLayout.setRefreshing(false);
                    }
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                    if (orderAdapter == null) return;
                    // A failed refresh leaves load-more off until a later successful load turns it
                    // back on; a failed page keeps it on, with the failed footer that retries.
                    orderAdapter.setEnableLoadMore(!refresh);
                    orderAdapter.loadMoreFail();
                    if (refreshLayout == null) return;
                    refreshLayout.setRefreshing(false);
                });
    }


}
