/*
 * Chooses the first screen from the stored account. Without an account, a login fragment fills the
 * overlay container and the main host stays hidden; with one, three tabs are built in the main
 * host. A successful login arrives as an Account event on the main thread, empties the overlay
 * back stack and builds the tabs if they were not built yet. Tabs open further pages by posting a
 * BaseFragment event, which stacks them in the overlay, and the back-stack listener hides the
 * overlay again once the stack is empty and an account exists.
 */
package com.fentevel.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fentevel.mall.base.BaseActivity;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.module.account.LoginFragment;
import com.fentevel.mall.module.community.CommunityFragment;
import com.fentevel.mall.module.mall.MallFragment;
import com.fentevel.mall.module.message.AdMessageActivity;
import com.fentevel.mall.module.mine.MineFragment;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页：没有账号时先登录，登录后进入主页
 */
public class MainActivity extends BaseActivity {
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registering lets onLogin and onStartFragment receive events; onDestroy undoes it.
		EventBus.getDefault().register(this);
		findViewById(R.id.messages).setOnClickListener(v -> startActivity(new Intent(this, AdMessageActivity.class)));
		// 打开的页面都关闭后，已登录时露出主页
		getSupportFragmentManager().addOnBackStackChangedListener(() -> findViewById(R.id.activity_fragment_container)
				.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 || Account.account() == null ? View.VISIBLE : View.GONE));
		if (Account.account() == null) {
			findViewById(R.id.main_host).setVisibility(View.GONE);
			loadRootFragment(R.id.activity_fragment_container, LoginFragment.newInstance());
		} else {
			loadTabs();
		}
	}
	
	// 主页的标签页；先取当前等级的发货方式
	private void loadTabs () {
		// Only failures are reported here. On success, getSendType has already written the send
		// types into Realm, so the emitted value is ignored.
		OrderAPI.getSendType().subscribe(saved -> {
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
		// Tabs, titles and the icon index passed to Formatter share positions 0 to 2, and the
		// listener below looks up fragments by tab position.
		BaseFragment[] tabs = {MallFragment.newInstance(), CommunityFragment.newInstance(), MineFragment.newInstance()};
		String[] titles = {"商城", "社区", "我的"};
		TabLayout tabLayout = findViewById(R.id.tab_layout);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			transaction.add(R.id.tab_container, tabs[i]);
			if (i > 0) transaction.hide(tabs[i]);
			tabLayout.addTab(tabLayout.newTab().setText(titles[i]).setIcon(Formatter.formatTabIcon(i, i == 0)));
		}
		transaction.commit();
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected (TabLayout.Tab tab) {
				tab.setIcon(Formatter.formatTabIcon(tab.getPosition(), true));
				getSupportFragmentManager().beginTransaction().show(tabs[tab.getPosition()]).commit();
			}
			
			@Override
			public void onTabUnselected (TabLayout.Tab tab) {
				tab.setIcon(Formatter.formatTabIcon(tab.getPosition(), false));
				getSupportFragmentManager().beginTransaction().hide(tabs[tab.getPosition()]).commit();
			}
			
			@Override
			public void onTabReselected (TabLayout.Tab tab) {
			}
		});
	}
	
	// 登录成功
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogin (Account account) {
		// Pops every back-stack entry at once, such as pages opened from the login screen, before
		// the overlay is hidden.
		getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
		findViewById(R.id.activity_fragment_container).setVisibility(View.GONE);
		// The main host is hidden only when the activity started without an account, so tabs are
		// built at most once per activity.
		if (findViewById(R.id.main_host).getVisibility() != View.VISIBLE) loadTabs();
		findViewById(R.id.main_host).setVisibility(View.VISIBLE);
	}
	
	// 标签页发出的页面（如设置）
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStartFragment (BaseFragment fragment) {
		findViewById(R.id.activity_fragment_container).setVisibility(View.VISIBLE);
		// The back-stack name is the fragment's class name, which BaseFragment.popTo matches
		// against.
		getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
