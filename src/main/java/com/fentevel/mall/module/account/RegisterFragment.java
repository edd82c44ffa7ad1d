/*
 * Registers a new account from phone, SMS code and password. onViewCreated combines the three
 * inputs into one enable flag for the register button and keeps the phone, pass and code fields
 * current for the click handlers. Sending a code first validates the phone, then on a positive
 * server result starts a 60-second countdown that locks the send button; the countdown's
 * Disposable is released in onDestroyView. A successful registration stores the phone in the
 * "login" preferences that LoginFragment reads and pops back.
 */
package com.fentevel.mall.module.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.utils.CommonUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 注册
 */

public class RegisterFragment extends BaseFragment {
	
	@BindView(R.id.edit_phone) EditText editPhone;
	@BindView(R.id.edit_code) EditText editCode;
	@BindView(R.id.send_code) TextView sendCode;
	@BindView(R.id.delete_phone) ImageView deletePhone;
	@BindView(R.id.delete_code) ImageView deleteCode;
	@BindView(R.id.edit_pass) EditText editPass;
	@BindView(R.id.eye) ImageView eye;
	@BindView(R.id.register) TextView register;
	@BindView(R.id.agreement) TextView agreement;
	
	/**
	 * Trimmed input values shared between the text stream and the send-code and register handlers.
	 */
	private String phone = "";
	private String pass = "";
	private String code = "";
	
	private boolean showPass = false;
	
	/**
	 * Set only by count(); holds the running countdown so onDestroyView can stop it before the
	 * views go away.
	 */
	private Disposable disposable;
	
	public static RegisterFragment newInstance () {
		Bundle args = new Bundle();
		RegisterFragment fragment = new RegisterFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_register;
	}
	
	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		Observable
				.combineLatest(
						RxTextView.textChangeEvents(editPhone),
						RxTextView.textChangeEvents(editPass),
						RxTextView.textChangeEvents(editCode),
						(phoneEvent, passEvent, codeEvent) -> {
							phone = phoneEvent.text().toString().trim();
							pass = passEvent.text().toString().trim();
							code = codeEvent.text().toString().trim();
							deletePhone.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
							deleteCode.setVisibility(code.length() > 0 ? View.VISIBLE : View.GONE);
							// Enabled only when the phone passes isMobileNO, the trimmed password
							// has at least 6 characters and the code has exactly 6; e.g. a
							// 5-character code keeps the button disabled, and so does a
							// 7-character one.
							return CommonUtils.isMobileNO(phone) && (pass.length() >= 6 && code.length() == 6);
						})
				.distinctUntilChanged()
				.subscribe(enable -> {
					register.setBackgroundResource(enable ? R.drawable.bg_login_btn_enable : R.drawable.bg_login_btn_disable);
					register.setClickable(enable);
				}, throwable -> ToastUtils.showToast(throwable.getMessage()));
		// Requests the keyboard for the phone field as soon as the view is ready.
		showSoftInput(editPhone);
	}
	
	@OnClick({R.id.agreement, R.id.delete_phone, R.id.delete_code, R.id.eye, R.id.go_login, R.id.send_code})
	void onClick (View view) {
		switch (view.getId()) {
			case R.id.agreement:
				start(AgreementFragment.newInstance());
				break;
			case R.id.delete_phone:
				editPhone.setText("");
				break;
			case R.id.delete_code:
				editCode.setText("");
				break;
			case R.id.eye:
				editPass.setTransformationMethod(showPass ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
				eye.setBackgroundResource(showPass ? R.mipmap.btn_eye_close : R.mipmap.btn_eye_open);
				showPass = !showPass;
				editPass.setSelection(pass.length());
				break;
			case R.id.go_login:
				// Pops back to a LoginFragment in the stack, passing startWithPop of a new
				// LoginFragment as the action to run with that pop.
				popTo(LoginFragment.class, false, () -> startWithPop(LoginFragment.newInstance()));
				break;
			case R.id.send_code:
				// Checked here because the enable flag governs only the register button, not
				// sending the code.
				if (!CommonUtils.isMobileNO(phone)) {
					ToastUtils.showToast("请输入正确格式的手机号码");
					return;
				}
				AccountAPI
						.registerCode(phone)
						.subscribe(jsonObject -> {
							// The response carries a boolean "result" and a "data" message shown
							// in either case; only a true result starts the countdown, so a
							// refused request leaves the send button usable.
							boolean result = jsonObject.get("result").getAsBoolean();
							ToastUtils.showToast(jsonObject.get("data").getAsString());
							if (result) {
								count();
							}
						}, throwable -> ToastUtils.showToast(throwable.getMessage()));
				break;
		}
	}
	
	// 验证码计时
	private void count () {
		// Blocks further sends at once; only the completion action re-enables the button.
		sendCode.setClickable(false);
		// Ticks once per second on the io scheduler, the first tick one second after subscription,
		// and completes after 60 ticks.
		disposable = Observable
				.interval(1, TimeUnit.SECONDS, Schedulers.io())
				.take(60)
				.map(new Function<Long, Long>() {
					@Override
					public Long apply (@io.reactivex.annotations.NonNull Long elapsed) throws Exception {
						// elapsed runs 0 to 59, so the label counts from "60s" down to "1s"; e.g.
						// the third tick has elapsed 2 and shows "58s".
						return 60 - elapsed;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept (@io.reactivex.annotations.NonNull Long secondsLeft) throws Exception {
						// Runs on the main thread because of observeOn, so the view can be updated
						// here.
						sendCode.setText(secondsLeft + "s");
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept (@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
					}
				}, new Action() {
					@Override
					public void run () throws Exception {
						// Runs once after the 60th tick, restoring the label and re-enabling
						// sends; stream errors go to the empty consumer above and change nothing.
						sendCode.setText("重新发送");
						sendCode.setClickable(true);
					}
				});
	}
	
	@OnClick(R.id.register)
	void onRegister () {
		// Sends phone, code and password as they stand; the register view is clickable only while
		// the enable flag from onViewCreated is true.
		AccountAPI
				.register(phone, code, pass)
				.subscribe(jsonObject -> {
					ToastUtils.showToast(jsonObject.get("data").getAsString());
					SharedPreferences sp = _mActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("phone", phone);
					// Keeps only the phone and removes any stored password, as LoginFragment's
					// savePass does, before pop() returns to the previous fragment.
					editor.remove("pass");
					editor.apply();
					pop();
				}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
	
	@Override
	public void onDestroyView () {
		super.onDestroyView();
		// Null when no code was ever sent; disposing stops the countdown so its callbacks do not
		// touch the views of a destroyed layout.
		if (disposable != null) {
			disposable.dispose();
		}
	}
}
