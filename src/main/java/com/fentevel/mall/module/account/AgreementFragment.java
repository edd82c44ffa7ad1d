/*
 * Shows the agreement layout; its only behaviour is wiring the back view to pop this fragment off
 * the stack.
 */
package com.fentevel.mall.module.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;

/**
 * 用户协议
 */
public class AgreementFragment extends BaseFragment {
	
	public static AgreementFragment newInstance () {
		return new AgreementFragment();
	}
	
	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_agreement;
	}
	
	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The layout must contain a view with id back, or findViewById returns null and this line
		// throws.
		view.findViewById(R.id.back).setOnClickListener(v -> pop());
	}
}
