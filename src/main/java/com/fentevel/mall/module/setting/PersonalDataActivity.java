/*
 * Opens a titled page for personal info, built by setTitlePage from the shared activity_title
 * layout; nothing else is set up here.
 */
package com.fentevel.mall.module.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_title, "个人资料");
	}
}
