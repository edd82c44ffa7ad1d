/*
 * Sends a recharge request for the typed amount to the user's upper-level account, given by
 * Account.user().getUpUserId().
 */
package com.fentevel.mall.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.utils.ToastUtils;

/**
 * 申请充值：向上级申请，上级在充值审核中处理
 */
public class ApplyRechargeActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_apply_recharge, "申请充值");
		EditText amount = findViewById(R.id.edit_amount);
		// Each tap sends a new request with the trimmed text. On success it toasts the response's
		// data string and closes the screen; on failure it toasts the error and stays open.
		findViewById(R.id.confirm).setOnClickListener(v -> AccountAPI
				.userRecharge(amount.getText().toString().trim(), Account.user().getUpUserId())
				.subscribe(json -> {
					ToastUtils.showToast(json.get("data").getAsString());
					finish();
				}, throwable -> ToastUtils.showToast(throwable.getMessage())));
	}
}
