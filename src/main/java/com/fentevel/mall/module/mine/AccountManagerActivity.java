/*
 * Account screen: shows the user's balance and opens the payment detail and recharge review
 * screens. The balance is read from Account.user() once in onCreate, so it shows that value as it
 * was when the screen was created.
 */
package com.fentevel.mall.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.utils.Formatter;

/**
 * 账户：余额，账户明细和充值审核
 */
public class AccountManagerActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manager);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		((TextView) findViewById(R.id.money)).setText(Formatter.formatDouble(Account.user().getMoney()));
		findViewById(R.id.payment_detail).setOnClickListener(v -> startActivity(new Intent(this, PaymentDetailActivity.class)));
		findViewById(R.id.recharge_examine).setOnClickListener(v -> startActivity(new Intent(this, RechargeExamineActivity.class)));
	}
}
