/*
 * Settings page: back pops this fragment, and the change-password entry opens SetNewPassActivity.
 */
package com.fentevel.mall.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.module.setting.SetNewPassActivity;

/**
 * 设置：修改密码
 */
public class MineSettingFragment extends BaseFragment {

	public static MineSettingFragment newInstance () {
		return new MineSettingFragment();
	}

	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_mine_setting;
	}

	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Listeners are set in onViewCreated, so they are attached again each time the fragment's
		// view is created.
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.back).setOnClickListener(v -> pop());
		view.findViewById(R.id.change_password).setOnClickListener(v -> startActivity(new Intent(_mActivity, SetNewPassActivity.class)));
	}
}
