package com.fentevel.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentevel.mall.base.BaseActivity;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.module.account.LoginFragment;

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
		EventBus.getDefault().register(this);
		if (Account.account() == null) {
			findViewById(R.id.main_host).setVisibility(View.GONE);
			loadRootFragment(R.id.activity_fragment_container, LoginFragment.newInstance());
		}
	}
	
	// 登录成功
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogin (Account account) {
		getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
		findViewById(R.id.activity_fragment_container).setVisibility(View.GONE);
		findViewById(R.id.main_host).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
