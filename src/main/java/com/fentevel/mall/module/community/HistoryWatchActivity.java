/*
 * Shows a title page headed "观看历史" using the shared activity_title layout; onCreate does nothing
 * else.
 */
package com.fentevel.mall.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 观看历史
 */
public class HistoryWatchActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_title, "观看历史");
	}
}
