/*
 * Changes the password: ButterKnife binds the fields, and onViewClicked handles back, clearing the
 * new password and confirming. Confirm checks the new password's length locally, then sends the
 * old and new passwords; the server's message is toasted and the screen closes on success.
 */
package com.fentevel.mall.module.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.utils.ToastUtils;

/**
 * 修改密码：旧密码、新密码
 */
public class SetNewPassActivity extends BaseAppActivity {
	
	@BindView(R.id.edit_pass) EditText editPass;
	@BindView(R.id.edit_new_pass) EditText editNewPass;
	@BindView(R.id.delete_code) ImageView deleteCode;
	@BindView(R.id.confirm) TextView confirm;
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_new_pass);
		// Binding must follow setContentView, since the bound views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
	}
	
	void onViewClicked (View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.delete_code:
				editNewPass.setText("");
				break;
			case R.id.confirm:
				String newPass = editNewPass.getText().toString().trim();
				// Only the trimmed new password is checked: "12345" stops here, "123456" goes to
				// the server.
				if (newPass.length() < 6) {
					ToastUtils.showToast("新密码至少 6 位");
					return;
				}
				AccountAPI
						.changePassword(editPass.getText().toString().trim(), newPass)
						.subscribe(jsonObject -> {
							ToastUtils.showToast(jsonObject.get("data").getAsString());
							finish();
						}, throwable -> ToastUtils.showToast(throwable.getMessage()));
				break;
		}
	}
}
