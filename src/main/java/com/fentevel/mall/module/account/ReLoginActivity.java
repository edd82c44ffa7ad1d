/*
 * Hosts LoginFragment in re-login mode, so a successful login posts a ReLoginEvent and closes this
 * activity.
 */
package com.fentevel.mall.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseActivity;

/**
 * 再次登录
 */

public class ReLoginActivity extends BaseActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_re_login);
		ButterKnife.bind(this);
		
		Intent intent = getIntent();
		// The "refresh" extra is forwarded unchanged, defaulting to false when absent.
		loadRootFragment(R.id.activity_fragment_container, LoginFragment.newInstance(true, intent != null ? intent.getBooleanExtra("refresh", false) : false));
	}
}
