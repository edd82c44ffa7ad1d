/*
 * Team management screen. Its title comes from the launching intent's "title" extra, and a missing
 * extra passes null.
 */
package com.fentevel.mall.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 团队管理，extra "title" 标题，"close" 可关闭
 */
public class MineTeamManagerActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_title, getIntent().getStringExtra("title"));
	}
}
