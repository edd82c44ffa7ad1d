/*
 * Shows a paged list of monthly achievement figures under a summary header, for one of two types
 * and a chosen month. yearMonth starts at the current month for type 0, and teamYearMonth at the
 * previous month for type 1. The header's onSelect switches the type and reloads, and the date
 * picker replaces only the month of the active type. loadData refreshes or pages through
 * TeamAchievementViewModel and maps its hasMore result onto the adapter's load-more state.
 */
package com.fentevel.mall.module.mine;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.module.mine.adapter.AchievementAdapter;
import com.fentevel.mall.module.mine.view.AchievementHeaderView;
import com.fentevel.mall.module.mine.viewmodel.TeamAchievementViewModel;
import com.fentevel.mall.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SetTextI18n")
public class MineAchievementActivity extends BaseAppActivity implements AchievementHeaderView.AchievementHeaderViewListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.date)
    TextView time;

    private AchievementHeaderView headerView;
    private AchievementAdapter achievementAdapter;
    private TeamAchievementViewModel achievementViewModel;
    private String yearMonth = "";
    private String teamYearMonth = "";
    /**
     * Selected type: 0 uses yearMonth, 1 uses teamYearMonth, and any other value loads nothing.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_achievement);
        ButterKnife.bind(this);

        time.setText(getTime(new Date()));
        time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        yearMonth = getYearMonth(new Date());
        // Previous month as a yyyyMM number: 202405 minus 1 gives 202404, while January subtracts
        // 89 to roll the year back, so 202401 becomes 202312.
        teamYearMonth = (Integer.parseInt(yearMonth) - (yearMonth.endsWith("01") ? 89 : 1)) + "";

        achievementViewModel = new TeamAchievementViewModel();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        achievementAdapter = new AchievementAdapter(R.layout.item_team_achievement, new ArrayList<>());
        // Paging continues with whichever month belongs to the current type.
        achievementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (type == 0) {
                    loadData(false, type, yearMonth);
                } else if (type == 1) {
                    loadData(false, type, teamYearMonth);
                }

            }
        }, recyclerView);
        headerView = new AchievementHeaderView(this);
        headerView.setListener(this);
        achievementAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(achievementAdapter);

        // The first load always uses type 0 with the current month.
        loadData(true, type, yearMonth);
    }

    /**
     * The type and yearMonth parameters hide the fields, so the caller decides which month is
     * fetched. A refresh turns load-more off until the result says more pages exist, and only a
     * refresh updates the header.
     */
    private void loadData(boolean refresh, int type, String yearMonth) {
        if (refresh) {
            achievementAdapter.setEnableLoadMore(false);
        }
        achievementViewModel.load(refresh, type, yearMonth).subscribe(hasMore -> {
            if (refresh) {
                headerView.config(achievementViewModel.teamAchievement);
            }

            // Only the entries after the first three go into the list; with three or fewer the
            // list is emptied. The whole list is replaced on every result, whether it came from a
            // refresh or a page.
            if (achievementViewModel.achievements.size() > 3) {
                achievementAdapter.setNewData(achievementViewModel.achievements.subList(3, achievementViewModel.achievements.size()));
            } else {
                achievementAdapter.setNewData(new ArrayList<>());
            }

            if (hasMore) {
                achievementAdapter.setEnableLoadMore(true);
                achievementAdapter.loadMoreComplete();
            } else {
                achievementAdapter.setEnableLoadMore(false);
                achievementAdapter.loadMoreEnd();
            }
        }, e -> {
            ToastUtils.showToast(e.getMessage());
            if (achievementAdapter != null) {
                // A failed refresh leaves load-more off, while a failed page keeps it on and marks
                // that page as failed.
                achievementAdapter.setEnableLoadMore(!refresh);
                achievementAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onSelect(int type) {
        this.type = type;
        if (type == 0) {
            // The label is rebuilt from yyyyMM, so 202404 shows as 2024/04.
            time.setText(yearMonth.substring(0, 4) + "/" + yearMonth.substring(4, 6));
            loadData(true, type, yearMonth);
        } else if (type == 1) {
            time.setText(teamYearMonth.substring(0, 4) + "/" + teamYearMonth.substring(4, 6));
            loadData(true, type, teamYearMonth);
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.date)
    void onPickDate() {
        TimePickerBuilder pvTime = new TimePickerBuilder(MineAchievementActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date replaces the month of the current type only, but the label
                // changes for any type.
                if (type == 0) {
                    yearMonth = getYearMonth(date);
                    loadData(true, type, yearMonth);
                } else if (type == 1) {
                    teamYearMonth = getYearMonth(date);
                    loadData(true, type, teamYearMonth);
                }
                time.setText(getTime(date));
            }
        });
        //年月日时分秒 的显示与否，不设置则默认全部显示
        pvTime.setType(new boolean[]{true, true, false, false, false, false});
        pvTime.isCyclic(true);
        TimePickerView pickerView = pvTime.build();
        pickerView.show();
    }

    /**
     * yyyyMM in a US locale gives ASCII digits, which the parseInt in onCreate and the substrings
     * in onSelect rely on.
     */
    private String getYearMonth(Date date) {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(date);
    }

    private String getTime(Date date) {
        return new SimpleDateFormat("yyyy/MM", Locale.US).format(date);
    }

}
