/*
 * Signs the user in either with phone and password or through WeChat authorization, and in
 * re-login mode reports success to the rest of the app. onViewCreated fills both inputs from the
 * "login" preferences and wires a combined text stream that keeps the phone and pass fields
 * current and toggles the login button; login() and the eye toggle read those fields. Each
 * successful path ends the same way: when reLogin is set, a ReLoginEvent carrying refresh is
 * posted and the host activity finishes, otherwise the fragment stays open. A failed WeChat login
 * hands off to BindPhoneActivity, whose result comes back through onActivityResult under request
 * code 100.
 */
package com.fentevel.mall.module.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.mall.Application;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.modle.entry.ReLoginEvent;
import com.fentevel.mall.module.setting.BindPhoneActivity;
import com.fentevel.mall.utils.CommonUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.ProgressDialog;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */

public class LoginFragment extends BaseFragment {
	
	@BindView(R.id.edit_phone) EditText editPhone;
	@BindView(R.id.edit_pass) EditText editPass;
	@BindView(R.id.delete_phone) ImageView deletePhone;
	@BindView(R.id.eye) ImageView eye;
	@BindView(R.id.login) TextView login;
	@BindView(R.id.register) TextView register;
	@BindView(R.id.forget) TextView forget;
	@BindView(R.id.wechat_login) ImageView wechatLogin;
	
	/**
	 * Trimmed copies of the two inputs, written by the combined text stream and read by login()
	 * and the eye toggle; they start empty so the toggle's setSelection has a valid index before
	 * any text event.
	 */
	private String phone = "";
	private String pass = "";
	private boolean showPass = false;
	/**
	 * Set only from arguments; both stay false when the no-argument newInstance is used, so a
	 * successful login just shows a toast and leaves the screen open.
	 */
	private boolean reLogin = false;
	private boolean refresh = false;
	
	public static LoginFragment newInstance () {
		Bundle args = new Bundle();
		LoginFragment fragment = new LoginFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * reLogin makes every successful login post a ReLoginEvent and finish the activity; refresh is
	 * passed into that event unchanged.
	 */
	public static LoginFragment newInstance (boolean reLogin, boolean refresh) {
		Bundle args = new Bundle();
		args.putBoolean("reLogin", reLogin);
		args.putBoolean("refresh", refresh);
		LoginFragment fragment = new LoginFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getLayoutResource () {
		return R.layout.fragment_login;
	}
	
	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			reLogin = arguments.getBoolean("reLogin", false); // 是否 再次登录
			refresh = arguments.getBoolean("refresh", false); // 是否刷新
		}
		
		// Prefills from the same preferences savePass writes; savePass removes the "pass" key, so
		// after a login through it the password field comes back empty.
		SharedPreferences sp = _mActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
		if (sp != null) {
			editPhone.setText(sp.getString("phone", ""));
			editPass.setText(sp.getString("pass", ""));
		}
		// Masks the password, matching showPass starting false, so the first eye click reveals it.
		editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		Observable
				.combineLatest(
						RxTextView.textChangeEvents(editPhone),
						RxTextView.textChangeEvents(editPass),
						(phoneEvent, passEvent) -> {
							phone = phoneEvent.text().toString().trim();
							pass = passEvent.text().toString().trim();
							deletePhone.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
							// The button is enabled when the phone is a valid mobile number or
							// simply longer than one character, and the trimmed password has at
							// least 6 characters; e.g. phone "ab" with pass "123456" enables it,
							// while a valid number with pass "12345" does not.
							return ((CommonUtils.isMobileNO(phone) || phone.length() > 1) && pass.length() >= 6);
						})
				.distinctUntilChanged()
				.subscribe(enable -> {
					login.setBackgroundResource(enable ? R.drawable.bg_login_btn_enable : R.drawable.bg_login_btn_disable);
					login.setClickable(enable);
				}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
	
	@OnClick({R.id.delete_phone, R.id.eye, R.id.forget, R.id.register, R.id.wechat_login})
	void onClick (View view) {
		switch (view.getId()) {
			case R.id.delete_phone:
				editPhone.setText("");
				break;
			case R.id.eye:
				// Reads showPass before flipping it: from false the text is shown and the open-eye
				// icon set, from true it is masked again.
				editPass.setTransformationMethod(showPass ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
				eye.setBackgroundResource(showPass ? R.mipmap.btn_eye_close : R.mipmap.btn_eye_open);
				showPass = !showPass;
				// Moves the cursor to the end; pass is the trimmed text, so its length never
				// exceeds the field's length and the index stays in range.
				editPass.setSelection(pass.length());
				break;
			case R.id.forget:
				start(ForgetFragment.newInstance());
				break;
			case R.id.register:
				start(RegisterFragment.newInstance());
				break;
			case R.id.wechat_login:
				loginWechat();
				break;
		}
	}
	
	// 微信登录
	private void loginWechat () {
		// Requests the WeChat profile through the share SDK; the listener's callbacks drive the
		// rest of the flow.
		UMShareAPI.get(Application.sharedInstance).getPlatformInfo(_mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
			@Override
			public void onStart (SHARE_MEDIA share_media) {
				Log.e("AAA", "onstart");
			}
			
			@Override
			public void onComplete (SHARE_MEDIA share_media, int i, Map<String, String> map) {
				Log.e("AAA", "onComplete");
				String id = map.get("uid");
				String token = map.get("accessToken");
				String nickname = map.get("name");
				// Gender maps to 1 only when the profile reports "男"; any other value, including a
				// missing one, maps to 2.
				int sex = "男".equals(map.get("gender")) ? 1 : 2;
				String headImage = map.get("iconurl");
				// Logs in with the WeChat access token and uid; "wechat" names the account type.
				AccountAPI
						.loginWeChat(token, id, nickname, sex, headImage, "wechat")
						.subscribe(jsonObject -> {
							ToastUtils.showToast("登录成功");
							if (reLogin) {
								EventBus.getDefault().post(new ReLoginEvent(refresh));
								_mActivity.finish();
							}
						}, throwable -> {
							ToastUtils.showToast(throwable.getMessage());
							Intent intent = new Intent(_mActivity, BindPhoneActivity.class);
							intent.putExtra("thirdId", id);
							intent.putExtra("thirdNickname", nickname);
							intent.putExtra("thirdSex", sex);
							intent.putExtra("thirdHeadImage", headImage);
							intent.putExtra("thirdType", "wechat");
							startActivityForResult(intent, 100);
						});
			}
			
			@Override
			public void onError (SHARE_MEDIA share_media, int i, Throwable throwable) {
				Log.e("AAA", i + " -- onError" + throwable.getMessage());
				// Error code 2008 gets a fixed prompt to install the WeChat client instead of the
				// throwable's message.
				if (i == 2008) {
					ToastUtils.showToast("请安装微信客户端");
				} else {
					ToastUtils.showToast(throwable.getMessage());
				}
			}
			
			@Override
			public void onCancel (SHARE_MEDIA share_media, int i) {
				Log.e("AAA", "onCancel");
			}
		});
	}
	
	// 绑定手机号
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		// The result code is not checked: any return with request code 100 and non-null data
		// counts as a bound account, whose "result" extra is parsed as a JSON object and saved.
		if (requestCode == 100 && data != null) { // 绑定手机成功
			AccountAPI.saveAccount(new JsonParser().parse(data.getStringExtra("result")).getAsJsonObject());
			if (reLogin) {
				EventBus.getDefault().post(new ReLoginEvent(refresh));
				_mActivity.finish();
			}
		}
	}
	
	@OnClick(R.id.login)
	void login () {
		// The dialog is dismissed on both success and error, so it never outlives the request.
		ProgressDialog dialog = new ProgressDialog(_mActivity);
		dialog.setMessage("登录中");
		dialog.show();
		AccountAPI.login(phone, pass, "phone")
				.subscribe(jsonObject -> {
					hideSoftInput();
					ToastUtils.showToast("登录成功！");
					dialog.dismiss();
					// Runs only after a successful phone login, so a failed attempt leaves the
					// stored data untouched.
					savePass(phone, pass);
					if (reLogin) {
						EventBus.getDefault().post(new ReLoginEvent(refresh));
						_mActivity.finish();
					}
				}, throwable -> {
					dialog.dismiss();
					ToastUtils.showToast(throwable.getMessage());
				});
	}
	
	// 记住手机号；密码不存明文，之前存下的也删掉
	private void savePass (String phone, String pass) {
		SharedPreferences sp = _mActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("phone", phone);
		editor.remove("pass");
		// apply writes in the background; reads through this SharedPreferences object already see
		// the change.
		editor.apply();
	}
	
	@Override
	public void onHiddenChanged (boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refills both inputs each time the fragment is hidden or shown; the password field reads
		// "pass", which ends up empty once that key has been removed.
		SharedPreferences sp = _mActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
		if (sp != null) {
			editPhone.setText(sp.getString("phone", ""));
			editPass.setText(sp.getString("pass", ""));
		}
	}
}
