/*
 * Shows the user's orders as five swipeable pages under a tab strip and can open the order search
 * screen. onCreate reads the starting page from the "selectTitle" extra and builds one
 * MineOrderFragment per tab into the shared fragments list. The inner PagerAdapter reads that list
 * by position. onCreate then links the tab strip to the pager and labels the tabs. The back and
 * search clicks reach back() and search() through ButterKnife, after ButterKnife.bind has run.
 */
package com.fentevel.mall.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseActivity;
import com.fentevel.mall.module.order.fragment.MineOrderFragment;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Pages in tab order; index i is both the pager position and the argument passed to
     * MineOrderFragment.newInstance.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page index to open first, 0 to 4 matching the five tabs; it stays 0 when the extra is
     * missing.
     */
    private int selectTitle = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            selectTitle = intent.getIntExtra("selectTitle", 0);
        }

        fragments.add(MineOrderFragment.newInstance(0));
        fragments.add(MineOrderFragment.newInstance(1));
        fragments.add(MineOrderFragment.newInstance(2));
        fragments.add(MineOrderFragment.newInstance(3));
        fragments.add(MineOrderFragment.newInstance(4));
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with five pages keeps every page's fragment alive, so switching tabs does
        // not rebuild any of them.
        viewPager.setOffscreenPageLimit(4);

        for (int i = 0; i < 5; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set only after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter, and the adapter supplies no page titles.
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("待付款");
        tabLayout.getTabAt(2).setText("待发货");
        tabLayout.getTabAt(3).setText("待收货");
        tabLayout.getTabAt(4).setText("已完成");
        viewPager.setCurrentItem(selectTitle, true);
    }

    /**
     * Serves the prebuilt fragments list and takes its count from the list's size, so a new page
     * needs both a fragment here and a tab title above.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.search)
    void search() {
        Intent intent = new Intent(this, SearchOrderActivity.class);
        // Type 1 makes SearchOrderActivity host a MineOrderFragment.
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
