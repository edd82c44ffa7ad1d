/*
 * Base for plain activities. setTitlePage needs a layout with a TextView whose id is title and a
 * view whose id is back, or the lookups fail.
 */
package com.fentevel.mall.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 普通页面
 */
public class BaseAppActivity extends AppCompatActivity {
	
	// 带标题栏的页面：layoutResId 中的 title 显示标题，back 关闭页面
	protected void setTitlePage (int layoutResId, String title) {
		setContentView(layoutResId);
		((TextView) findViewById(com.fentevel.mall.R.id.title)).setText(title);
		findViewById(com.fentevel.mall.R.id.back).setOnClickListener(v -> finish());
	}
}
