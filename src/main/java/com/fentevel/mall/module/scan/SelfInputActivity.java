/*
 * Lets the user type a tracking number, with an optional hint from the caller, and returns it
 * trimmed as the result extra with RESULT_OK.
 */
package com.fentevel.mall.module.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 手动输入单号：返回 "result"
 */
public class SelfInputActivity extends BaseAppActivity {

	@BindView(R.id.tracking_num) EditText trackingNum;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_input);
		ButterKnife.bind(this);
		String hint = getIntent().getStringExtra("hint");
		// A missing or empty hint keeps the layout's own hint.
		if (!TextUtils.isEmpty(hint)) trackingNum.setHint(hint);
	}

	void onComplete () {
		setResult(RESULT_OK, new Intent().putExtra("result", trackingNum.getText().toString().trim()));
		finish();
	}

	void back () {
		// Closes without setting a result, so the caller sees the default canceled result.
		finish();
	}
}
