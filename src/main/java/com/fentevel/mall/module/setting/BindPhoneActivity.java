/*
 * Binds a phone number to a third-party login: the user asks for an SMS code, then confirms, and
 * the third-party details from the starting Intent go to the server with the phone and code. On
 * success the server's data element goes back to the caller as the "result" extra and the screen
 * closes; failures show the error message as a toast.
 */
package com.fentevel.mall.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.utils.CommonUtils;
import com.fentevel.mall.utils.ToastUtils;

/**
 * 第三方登录绑定手机号：返回的 "result" 是带 userId 和 token 的 JSON
 */
public class BindPhoneActivity extends BaseAppActivity {
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		Intent intent = getIntent();
		EditText editPhone = findViewById(R.id.edit_phone);
		EditText editCode = findViewById(R.id.edit_code);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		findViewById(R.id.send_code).setOnClickListener(v -> {
			String phone = editPhone.getText().toString().trim();
			// A bad phone is rejected here, so no code request is sent.
			if (!CommonUtils.isMobileNO(phone)) {
				ToastUtils.showToast("请输入正确格式的手机号码");
				return;
			}
			AccountAPI.registerCode(phone).subscribe(jsonObject -> ToastUtils.showToast(jsonObject.get("data").getAsString()), throwable -> ToastUtils.showToast(throwable.getMessage()));
		});
		// Missing string extras arrive as null and a missing thirdSex as 0; the phone and code are
		// sent without local checks.
		findViewById(R.id.confirm).setOnClickListener(v -> AccountAPI
				.bindPhone(intent.getStringExtra("thirdId"), intent.getStringExtra("thirdNickname"), intent.getIntExtra("thirdSex", 0),
						intent.getStringExtra("thirdHeadImage"), intent.getStringExtra("thirdType"), editPhone.getText().toString().trim(), editCode.getText().toString().trim())
				.subscribe(jsonObject -> {
					// The whole data element is written back as JSON text, so the caller must
					// parse it.
					setResult(RESULT_OK, new Intent().putExtra("result", jsonObject.get("data").toString()));
					finish();
				}, throwable -> ToastUtils.showToast(throwable.getMessage())));
	}
}
