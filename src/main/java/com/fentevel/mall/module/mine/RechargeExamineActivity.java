/*
 * Lists recharge applications for review in a paged, pull-to-refresh list and lets the user
 * approve or reject each one. Loading goes through RechargeExamineViewModel with the same refresh
 * and load-more pattern as the payment list, feeding the adapter the view model's examines list.
 * Taps on a row's agree or disagree child view open a confirmation dialog. Confirming calls
 * AccountAPI.rechargeExamine with status 1 to approve or 2 to reject, shows the reply's data
 * string in a toast and reloads from the top.
 */
package com.fentevel.mall.module.mine;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.modle.entry.RechargeExamine;
import com.fentevel.mall.module.mine.adapter.RechargeExamineAdapter;
import com.fentevel.mall.module.mine.viewmodel.RechargeExamineViewModel;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.CustomLoadMoreView;

import java.util.ArrayList;

public class RechargeExamineActivity extends BaseAppActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private RechargeExamineViewModel viewModel;
    private RechargeExamineAdapter examineAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_examine);
        ButterKnife.bind(this);

        viewModel = new RechargeExamineViewModel();

        examineAdapter = new RechargeExamineAdapter(R.layout.item_recharge_examine, new ArrayList<RechargeExamine>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(examineAdapter);
        // Puts an 8dp space above every row, the first one included.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, DensityUtils.dp2px(RechargeExamineActivity.this, 8), 0, 0);
            }
        });

        examineAdapter.setLoadMoreView(new CustomLoadMoreView());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        examineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        // Only child views that the adapter registers for clicks arrive here; the null check
        // returns early when there is no item at the position.
        examineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                RechargeExamine examine = examineAdapter.getItem(position);
                if(examine == null){
                    return;
                }

                switch (view.getId()) {
                    case R.id.agree:
                        // 同意
                        agree(examine);
                        break;
                    case R.id.disagree:
                        // 拒绝
                        disagree(examine);
                        break;
                }
            }
        });
        loadData(true);
    }

    private void operating(int position, int status){}

    /**
     * Asks for confirmation, showing the applicant and the amount, before approving; the negative
     * button only dismisses the dialog.
     */
    private void agree(RechargeExamine examine){
        new AlertDialog.Builder(this)
                .setTitle("核对信息")
                .setMessage("充值下级经销商："+examine.getApplyer()+"\n充值金额："+examine.getAmount())
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 审核通过
                        AccountAPI.rechargeExamine(examine.getId(),1).subscribe(jsonObject -> {
                            // On success the reply's data field is shown as text and the whole
                            // list reloads, so the reviewed entry's new state is fetched.
                            ToastUtils.showToast(jsonObject.get("data").getAsString());
                            loadData(true);
                        },err->{
                            // A failure only shows the error message; the list is left as it is.
                            ToastUtils.showToast(err.getMessage());
                        });
                    }
                }).show();
    }

    /**
     * Same flow as agree, but with status 2 and a plain confirmation message.
     */
    private void disagree(RechargeExamine examine){
        new AlertDialog.Builder(this)
                .setMessage("确定驳回申请吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 审核不通过
                        AccountAPI.rechargeExamine(examine.getId(),2).subscribe(jsonObject -> {
                            ToastUtils.showToast(jsonObject.get("data").getAsString());
                            loadData(true);
                        },err->{
                            ToastUtils.showToast(err.getMessage());
                        });
                    }
                }).show();
    }

    /**
     * Same contract as the payment list: a refresh turns paging off while the list is replaced,
     * and the whole viewModel.examines list is handed to setNewData after each result.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            examineAdapter.setEnableLoadMore(false);
        }
        viewModel.loadData(isRefresh).subscribe(hasMore -> {
            examineAdapter.setNewData(viewModel.examines);
            // hasMore re-arms the footer for the next page; otherwise the end footer is shown and
            // paging stays off.
            if (hasMore) {
                examineAdapter.setEnableLoadMore(true);
                examineAdapter.loadMoreComplete();
            } else {
                examineAdapter.setEnableLoadMore(false);
                examineAdapter.loadMoreEnd();
            }
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
            }
        }, error -> {
            // On failure the refresh spinner is stopped and the footer is marked failed; a failed
            // page keeps load-more on so that a tap on the footer retries it.
            examineAdapter.setEnableLoadMore(!isRefresh);
            refreshLayout.setRefreshing(false);
            examineAdapter.loadMoreFail();
        });
    }

    /**
     * Closes the screen from the back button.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
