/*
 * Password reset screen. send_code checks the phone format and asks the server for a code, and
 * confirm submits phone, code and new password, then pops the fragment on success. Both calls show
 * the server's data text, or the error message, as a toast.
 */
package com.fentevel.mall.module.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.utils.CommonUtils;
import com.fentevel.mall.utils.ToastUtils;

/**
 * 找回密码：手机号、验证码、新密码
 */
public class ForgetFragment extends BaseFragment {
	
	public static ForgetFragment newInstance () {
		return new ForgetFragment();
	}
	
	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_forget;
	}
	
	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EditText editPhone = view.findViewById(R.id.edit_phone);
		EditText editCode = view.findViewById(R.id.edit_code);
		EditText editPass = view.findViewById(R.id.edit_pass);
		view.findViewById(R.id.back).setOnClickListener(v -> pop());
		view.findViewById(R.id.send_code).setOnClickListener(v -> {
			// Input is trimmed before the check, so surrounding spaces do not fail the phone
			// format test.
			String phone = editPhone.getText().toString().trim();
			if (!CommonUtils.isMobileNO(phone)) {
				ToastUtils.showToast("请输入正确格式的手机号码");
				return;
			}
			AccountAPI.registerCode(phone).subscribe(jsonObject -> ToastUtils.showToast(jsonObject.get("data").getAsString()), throwable -> ToastUtils.showToast(throwable.getMessage()));
		});
		view.findViewById(R.id.confirm).setOnClickListener(v -> {
			String pass = editPass.getText().toString().trim();
			// Only the password length is checked here, while phone and code go to the server as
			// typed. For example, a five-character password stops with a toast and sends no
			// request.
			if (pass.length() < 6) {
				ToastUtils.showToast("密码至少 6 位");
				return;
			}
			AccountAPI
					.forgetPass(editPhone.getText().toString().trim(), editCode.getText().toString().trim(), pass)
					.subscribe(jsonObject -> {
						ToastUtils.showToast(jsonObject.get("data").getAsString());
						// The pop happens only after success, so after an error the user stays on
						// the form to retry.
						pop();
					}, throwable -> ToastUtils.showToast(throwable.getMessage()));
		});
	}
}
