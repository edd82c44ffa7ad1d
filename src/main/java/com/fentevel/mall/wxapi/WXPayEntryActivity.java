/*
 * Receives WeChat's callback after a payment: the Intent is handed to the SDK, which calls onResp,
 * and the response is posted on the default EventBus for a subscriber to act on.
 */
package com.fentevel.mall.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fentevel.mall.module.placeorder.viewmodel.PayOrderViewModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：交给 PayOrderActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, PayOrderViewModel.WE_CHAT_APP_ID).handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq (BaseReq req) {
	}
	
	@Override
	public void onResp (BaseResp resp) {
		EventBus.getDefault().post(resp);
		// Closes at once, as this screen sets no layout of its own.
		finish();
	}
}
