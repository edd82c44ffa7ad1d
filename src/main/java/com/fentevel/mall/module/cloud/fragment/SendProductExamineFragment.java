/*
 * Shows a paged, searchable list of review records and lets each one be cancelled, shipped by the
 * factory or shipped by the user. onLazyInitView wires the list, swipe refresh, load more, item
 * taps and a debounced search box, then starts the first refresh. Every list change goes through
 * loadData, which asks SendExamineViewModel for one page for the current keyword and turns its
 * Boolean more-pages result into the adapter's load-more state. Cancelling and factory shipping
 * call CloudAPI directly and reload from page 1 on success, while self shipping passes the record
 * id to the scan screen.
 */
package com.fentevel.mall.module.cloud.fragment;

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
import android.widget.EditText;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.entry.SendExamine;
import com.fentevel.mall.modle.entry.SendType;
import com.fentevel.mall.module.cloud.CloudHouseApplyDetailActivity;
import com.fentevel.mall.module.cloud.adapter.SendExamineAdapter;
import com.fentevel.mall.module.cloud.viewmodel.SendExamineViewModel;
import com.fentevel.mall.module.scan.ScanTrackingActivity;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.CustomLoadMoreView;
import com.fentevel.mall.view.EmptyView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SendProductExamineFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.edit)
    EditText editText;

    /**
     * Given to the adapter only when a load leaves the view model's list empty.
     */
    private EmptyView emptyView;

    private SendExamineViewModel viewModel;
    private SendExamineAdapter examineAdapter;
    /**
     * Search text sent with every load; only the debounced search box changes it, and each change
     * restarts the list from page 1.
     */
    private String keyword = "";

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read.
     */
    public static SendProductExamineFragment newInstance() {
        Bundle args = new Bundle();
        SendProductExamineFragment fragment = new SendProductExamineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cloud_apply;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Must exist before the loadData call at the end of this method, because it holds the
        // record list and the page cursor between loads.
        viewModel = new SendExamineViewModel();
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        examineAdapter = new SendExamineAdapter(R.layout.item_cloud_send_examine, new ArrayList<>());
        recyclerView.setAdapter(examineAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 6 dp gap above every row, the first one included.
                outRect.set(0, DensityUtils.dp2px(_mActivity, 6.0F), 0, 0);
            }
        });
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        emptyView = new EmptyView(_mActivity);
        emptyView.config(0, "暂无审核记录");
        examineAdapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
        examineAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The buttons act on the record at the tapped position; if the adapter has no item there,
        // the tap is ignored.
        examineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            SendExamine examine = examineAdapter.getItem(position);
            if (examine == null) return;
            switch (id) {
                case R.id.btn_cancel:
                    cancel(examine);
                    break;
                case R.id.btn_send:
                    send(examine, position);
                    break;
            }
        });
        examineAdapter.setOnItemClickListener((adapter, view, position) -> {
            SendExamine examine = examineAdapter.getItem(position);
            if (examine == null) return;
            // Opens the detail screen for this record, passing its id and a fixed type value of 2.
            Intent it = new Intent(_mActivity, CloudHouseApplyDetailActivity.class);
            it.putExtra("id", examine.getId());
            it.putExtra("type", 2);
            startActivity(it);
        });
        loadData(true);

        // After typing has paused for one second, the trimmed text becomes the keyword and the
        // list reloads from page 1; the subscription is kept in the fragment's composite
        // subscription.
        getCompositeSubscription().add(RxTextView.textChangeEvents(editText)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .map(new Function<TextViewTextChangeEvent, String>() {
                    @Override
                    public String apply(TextViewTextChangeEvent it) throws Exception {
                        return it.text().toString().trim();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String keyword) throws Exception {
                        SendProductExamineFragment.this.keyword = keyword;
                        loadData(true);
                    }
                }));
    }

    /**
     * Sends the record id to rejectYunCang, toasts the server's data text and reloads from page 1;
     * on error only the message is shown and the list stays as it was.
     */
    private void cancel(SendExamine examine) {
        CloudAPI.rejectYunCang(examine.getId()).subscribe(object -> {
            ToastUtils.showToast(object.get("data").getAsString());
            loadData(true);
        }, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * A refresh shows the spinner and turns load more off first, so the footer cannot ask for
     * another page while page 1 is being fetched.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            refreshLayout.setRefreshing(true);
            examineAdapter.setEnableLoadMore(false);
        }
        viewModel.load(keyword, refresh).subscribe(hasMore -> {
            if (examineAdapter == null) return;
            if (viewModel.examines.size() <= 0) {
                examineAdapter.setEmptyView(emptyView);
            }
            // Passes the view model's whole accumulated list on every load, so after page 2
            // arrives the adapter shows pages 1 and 2 together.
            examineAdapter.setNewData(viewModel.examines);
            // hasMore is true only when the server sent rows and a positive cursor; for example,
            // 10 rows with cursor 3 keeps the footer active, while an empty page or cursor 0 ends
            // paging.
            if (hasMore) {
                examineAdapter.setEnableLoadMore(true);
                examineAdapter.loadMoreComplete();
            } else {
                examineAdapter.setEnableLoadMore(false);
                examineAdapter.loadMoreEnd();
            }
            // Only a refresh turned the spinner on, so only a refresh turns it off here.
            if (refresh) refreshLayout.setRefreshing(false);
        }, e -> {
            ToastUtils.showToast(e.getMessage());
            // After a failed refresh, load-more stays off until the next successful load turns it
            // back on; a failed page keeps it on, with the failed footer that retries when tapped.
            examineAdapter.setEnableLoadMore(!refresh);
            refreshLayout.setRefreshing(false);
            examineAdapter.loadMoreFail();
        });
    }

    /**
     * Builds the shipping choices from the first stored SendType: the factory option when its
     * factory flag is 1, then the self option when its self flag is 1. If no SendType is stored or
     * neither flag is set, nothing is shown.
     */
    private void send(SendExamine examine, int position) {
        ArrayList<String> titles = new ArrayList<>();
        SendType type = realm().where(SendType.class).findFirst();
        if (type == null) return;
        if (type.getCloudShipFactory() == 1)
            titles.add("工厂发货");
        if (type.getCloudShipSelf() == 1)
            titles.add("自己发货");
        if (titles.size() == 0)
            return;
        ActionSheet.Builder builder = ActionSheet.createBuilder(_mActivity, getFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true);
        if (titles.size() > 0) {
            builder.setOtherButtonTitles(titles.get(0));
        }
        // With both options present, the sheet lists the factory option first and the self option
        // second, in the same order as titles.
        if (titles.size() > 1) {
            builder.setOtherButtonTitles(titles.get(0), titles.get(1));
        }
        builder.setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // The tapped index is mapped by title, not by position, because an option's index
                // depends on which options exist; for example, with only self shipping enabled,
                // index 0 is self shipping and yields 1.
                switch (getSendType(titles, index)) {
                    case 0:
                        factorySend(examine.getId());
                        break;
                    case 1:
                        // Self shipping opens the scan screen with the record id as apply_id, the
                        // apply flag set, and texts for its title and next button.
                        Intent intent = new Intent(_mActivity, ScanTrackingActivity.class);
                        intent.putExtra("apply_id", examine.getId());
                        intent.putExtra("apply", true);
                        intent.putExtra("title", "发货扫描");
                        intent.putExtra("next", "下一步");
                        startActivity(intent);
                        break;
                }
            }
        }).show();
    }

    /**
     * Returns 0 for the factory title, 1 for the self title and -1 for any other title, which the
     * switch above ignores.
     */
    private int getSendType(ArrayList<String> titles, int index) {
        if("工厂发货".equals(titles.get(index))){
            return 0;
        }else if("自己发货".equals(titles.get(index))){
            return 1;
        }
        return -1;
    }

    /**
     * Asks for confirmation first; only the positive button calls CloudAPI.factorySend, which
     * toasts the server's data text and reloads from page 1 on success, while an error shows only
     * its message.
     */
    private void factorySend(final int id) {
        new AlertDialog.Builder(_mActivity)
                .setMessage("是否提交到工厂云仓发货？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CloudAPI.factorySend(id).subscribe(object -> {
                            ToastUtils.showToast(object.get("data").getAsString());
                            loadData(true);
                        }, e -> ToastUtils.showToast(e.getMessage()));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

}
