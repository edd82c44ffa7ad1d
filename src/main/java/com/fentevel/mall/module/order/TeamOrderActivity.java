/*
 * Hosts four tabbed pages of team orders, each a TeamOrderFragment built from its tab position,
 * plus back and search buttons.
 */
package com.fentevel.mall.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseActivity;
import com.fentevel.mall.module.order.fragment.TeamOrderFragment;

/**
 * 团队订单：全部、待确认、待发货、已发货
 */
public class TeamOrderActivity extends BaseActivity {

	private static final String[] TITLES = {"全部", "待确认", "待发货", "已发货"};

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_order);
		ViewPager viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem (int position) {
				// The position doubles as the fragment's argument, so the order of TITLES decides
				// which value each tab receives.
				return TeamOrderFragment.newInstance(position);
			}

			@Override
			public int getCount () {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle (int position) {
				return TITLES[position];
			}
		});
		// The pager keeps as many offscreen pages as there are tabs, so it destroys none of them
		// and each tab keeps its loaded list when the user switches.
		viewPager.setOffscreenPageLimit(TITLES.length);
		((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		findViewById(R.id.search).setOnClickListener(v -> startActivity(new Intent(this, SearchOrderActivity.class).putExtra("type", 2)));
	}
}
