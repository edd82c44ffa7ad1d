/*
 * Hosts three tabs in a ViewPager linked to a TabLayout. It reuses the order-list layout with its
 * search view hidden. Tab 0 is SendProductExamineFragment; tabs 1 and 2 are CloudApplyFragment
 * instances that differ only in the completed flag.
 */
package com.fentevel.mall.module.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseActivity;
import com.fentevel.mall.module.cloud.fragment.CloudApplyFragment;
import com.fentevel.mall.module.cloud.fragment.SendProductExamineFragment;

/**
 * 云仓发货：待审核、已完成、我的申请
 */
public class CloudHouseExamineActivity extends BaseActivity {

	/**
	 * The order of these titles must match the positions handled in getItem.
	 */
	private static final String[] TITLES = {"待审核", "已完成", "我的申请"};

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_order);
		findViewById(R.id.search).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		ViewPager viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem (int position) {
				// Position 1 creates the completed list (true) and position 2 the user's own
				// applications (false).
				return position == 0 ? SendProductExamineFragment.newInstance() : CloudApplyFragment.newInstance(position == 1);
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
		// The offscreen limit equals the tab count, so all three fragments stay alive and keep
		// their loaded lists when the user switches tabs.
		viewPager.setOffscreenPageLimit(TITLES.length);
		((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
	}
}
