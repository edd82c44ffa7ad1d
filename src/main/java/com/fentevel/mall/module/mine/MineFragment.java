/*
 * Builds the account screen: a profile header above a four-column grid of sectioned shortcuts,
 * each of which opens another screen. The user is read from Account when the fragment is created.
 * onLazyInitView picks the sections from that user's type and level, so they stay fixed for the
 * fragment's life. Taps on grid items go through jump, which chooses the target screen by item
 * title, and the header's callbacks open the settings, income, score and profile screens. The
 * fragment listens on the default EventBus between onCreate and onDestroy, so account changes can
 * refresh the header.
 */
package com.fentevel.mall.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.MineItem;
import com.fentevel.mall.modle.entry.MySection;
import com.fentevel.mall.modle.entry.User;
import com.fentevel.mall.module.cloud.ChangeProductFirstActivity;
import com.fentevel.mall.module.cloud.CloudHouseExamineActivity;
import com.fentevel.mall.module.cloud.MyCloudHouseActivity;
import com.fentevel.mall.module.mine.adapter.SectionAdapter;
import com.fentevel.mall.module.mine.view.MineHeader;
import com.fentevel.mall.module.order.MineOrderActivity;
import com.fentevel.mall.module.order.TeamOrderActivity;
import com.fentevel.mall.module.scan.RetailScanActivity;
import com.fentevel.mall.module.setting.AgentInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineHeader.MineHeaderListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Captured once; accountChanged refreshes the header from Account but neither replaces this
     * field nor rebuilds the sections.
     */
    private User user = Account.user();
    private MineHeader mineHeader;
    private List<MySection> mySections;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and is undone in onDestroy, so accountChanged can arrive
        // before the view exists; its null check covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));

        mineHeader = new MineHeader(_mActivity);
        mineHeader.config(user);
        mineHeader.setListener(this);

        mySections = new ArrayList<>();
        // User type 1 gets one section of four order-status shortcuts; every other type gets
        // order, tool and other sections.
        if (user.getUserType() == 1) {
            mySections.add(new MySection(true, "我的订单", true, false));
            mySections.add(new MySection(new MineItem("待付款", R.mipmap.icon_pay)));
            mySections.add(new MySection(new MineItem("待发货", R.mipmap.icon_ship)));
            mySections.add(new MySection(new MineItem("待收货", R.mipmap.icon_receipt)));
            mySections.add(new MySection(new MineItem("已完成", R.mipmap.icon_complete)));
        } else {
            mySections.add(new MySection(true, "我的订单", false, false));
            mySections.add(new MySection(new MineItem("我的订单", R.mipmap.icon_mine_order)));
            mySections.add(new MySection(new MineItem("店铺订单", R.mipmap.icon_all)));
            mySections.add(new MySection(new MineItem("我的云仓", R.mipmap.icon_wh)));
            mySections.add(new MySection(new MineItem("云仓发货", R.mipmap.icon_rw)));
            mySections.add(new MySection(true, "辅助功能", false, true));
            mySections.add(new MySection(new MineItem("零售扫描", R.mipmap.icon_sg)));
            // The exchange shortcut appears only for level 8 or below.
            if (user.getLevel() <= 8) {
                mySections.add(new MySection(new MineItem("云仓换货", R.mipmap.icon_ex)));
            }
            mySections.add(new MySection(new MineItem("团队管理", R.mipmap.icon_team)));
            mySections.add(new MySection(new MineItem("邀请注册", R.mipmap.icon_invite)));
            mySections.add(new MySection(true, "其它", false, true));
            mySections.add(new MySection(new MineItem("差价收入", R.mipmap.icon_income)));
            mySections.add(new MySection(new MineItem("团队业绩", R.mipmap.icon_pp)));
            mySections.add(new MySection(new MineItem("数据分析", R.mipmap.icon_data)));
        }

        // The section adapter gets separate layouts for content rows and header rows, and the
        // profile header is added above all of them.
        final SectionAdapter adapter = new SectionAdapter(R.layout.view_section_content, R.layout.view_section_header, mySections);
        adapter.addHeaderView(mineHeader);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySection section = mySections.get(position);
                // Header rows hold no MineItem and are ignored; every other row is routed by its
                // title.
                if (!section.isHeader) {
                    MineItem mineItem = section.t;
                    String title = mineItem.title;
                    jump(title);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a child click at position 0 opens the order list; child clicks at any other
                // position do nothing.
                if (position == 0) {
                    Intent intent = new Intent(_mActivity, MineOrderActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Matching uses the exact title text from the sections above, so an item renamed there without
     * a matching case here does nothing when tapped. A title with no case is ignored.
     */
    private void jump(String title) {
        switch (title) {
            case "我的订单":
                startActivity(new Intent(_mActivity, MineOrderActivity.class));
                break;
            case "店铺订单":
                startActivity(new Intent(_mActivity, TeamOrderActivity.class));
                break;
            case "我的云仓":
                startActivity(new Intent(_mActivity, MyCloudHouseActivity.class));
                break;
            case "云仓发货":
                startActivity(new Intent(_mActivity, CloudHouseExamineActivity.class));
                break;
            case "零售扫描":
                startActivity(new Intent(_mActivity, RetailScanActivity.class));
                break;
            case "云仓换货":
                startActivity(new Intent(_mActivity, ChangeProductFirstActivity.class));
                break;
            case "团队管理":
                // The team screen receives its title and a close flag as extras.
                Intent intent = new Intent(_mActivity, MineTeamManagerActivity.class);
                intent.putExtra("title", "我的团队");
                intent.putExtra("close", true);
                startActivity(intent);
                break;
            // The four order-status shortcuts open the same order list with selectTitle 1 to 4, in
            // the order the items are listed in their section.
            case "待付款": {
                Intent orderIntent = new Intent(_mActivity, MineOrderActivity.class);
                orderIntent.putExtra("selectTitle", 1);
                startActivity(orderIntent);
                break;
            }
            case "待发货": {
                Intent orderIntent = new Intent(_mActivity, MineOrderActivity.class);
                orderIntent.putExtra("selectTitle", 2);
                startActivity(orderIntent);
                break;
            }
            case "待收货": {
                Intent orderIntent = new Intent(_mActivity, MineOrderActivity.class);
                orderIntent.putExtra("selectTitle", 3);
                startActivity(orderIntent);
                break;
            }
            case "已完成": {
                Intent orderIntent = new Intent(_mActivity, MineOrderActivity.class);
                orderIntent.putExtra("selectTitle", 4);
                startActivity(orderIntent);
                break;
            }
            case "团队业绩":
                startActivity(new Intent(_mActivity, MineAchievementActivity.class));
                break;
            case "差价收入":
                startActivity(new Intent(_mActivity, DiffIncomeActivity.class));
                break;
            case "邀请注册":
                startActivity(new Intent(_mActivity, InviteExamineActivity.class));
                break;
            case "数据分析":
                startActivity(new Intent(_mActivity, DataAnalyseActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setting() {
        // Settings is not started directly: a new settings fragment is posted on the EventBus for
        // a subscriber to handle.
        EventBus.getDefault().post(MineSettingFragment.newInstance());
    }

    /**
     * Header callbacks map to screens: income opens the account manager, score the score screen,
     * and user info the agent info screen.
     */
    @Override
    public void income() {
        startActivity(new Intent(_mActivity, AccountManagerActivity.class));
    }

    @Override
    public void score() {
        startActivity(new Intent(_mActivity, ScoreActivity.class));
    }

    @Override
    public void userInfo() {
        startActivity(new Intent(_mActivity, AgentInfoActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountChanged(Account account) {
        if (mineHeader != null) {
            mineHeader.config(Account.user());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before the parent teardown stops events from reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
