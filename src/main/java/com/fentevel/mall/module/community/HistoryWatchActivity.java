package com.fentevel.mall.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 观看历史
 */
public class HistoryWatchActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);
		((TextView) findViewById(R.id.title)).setText("观看历史");
		findViewById(R.id.back).setOnClickListener(v -> finish());
	}
}
