/*
 * Opens a titled page for agent info, built by setTitlePage from the shared activity_title layout;
 * nothing else is set up here.
 */
package com.fentevel.mall.module.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 代理信息
 */
public class AgentInfoActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_title, "代理信息");
	}
}
