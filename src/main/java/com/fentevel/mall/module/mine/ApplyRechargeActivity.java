package com.fentevel.mall.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 申请充值
 */
public class ApplyRechargeActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_title, "申请充值");
	}
}
