/*
 * Lets page scripts call named native handlers. WVJBWebViewClient injects BRIDGE_JS after each
 * page load. Its callHandler stores the page callback under an id such as 'cb_0' and passes the
 * name, the stringified data and the id to call through the WVJBInterface object. call runs the
 * matching handler on the UI thread with the data as a JSONObject. The handler's reply is returned
 * by evaluating _response with the same id, which runs and removes that callback.
 */
package com.fentevel.mall.WVJB;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页与原生的桥：页面通过 WebViewJavascriptBridge.callHandler(name, data, callback) 调用注册的
 * handler，data 作为 JSONObject 交给 handler，handler 的回复交回页面的 callback
 */
public class WVJBWebView extends WebView {

	public interface WVJBResponseCallback {
		void callback (Object data);
	}

	public interface WVJBHandler {
		void request (Object data, WVJBResponseCallback responseCallback);
	}

	// 页面加载完成后注入，定义 window.WebViewJavascriptBridge
	static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;var callbacks={},id=0;"
			+ "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var cid='cb_'+(id++);callbacks[cid]=cb;"
			+ "WVJBInterface.call(name,JSON.stringify(data||{}),cid);},_response:function(cid,data){if(callbacks[cid]){callbacks[cid](data);delete callbacks[cid];}}};"
			+ "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

	private final Map<String, WVJBHandler> handlers = new HashMap<>();

	public WVJBWebView (Context context) {
		this(context, null);
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public WVJBWebView (Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(this, "WVJBInterface");
	}

	public void registerHandler (String handlerName, WVJBHandler handler) {
		handlers.put(handlerName, handler);
	}

	// 页面调用：找到 handler，回复时调用页面的 callback
	@JavascriptInterface
	public void call (String handlerName, String data, String callbackId) {
		WVJBHandler handler = handlers.get(handlerName);
		// An unregistered name returns without a reply, so the page callback stays pending.
		if (handler == null) return;
		// JavascriptInterface methods are invoked off the UI thread; posting moves the handler and
		// evaluateJavascript onto it.
		post(() -> {
			try {
				handler.request(new JSONObject(data), response -> evaluateJavascript("WebViewJavascriptBridge._response('" + callbackId + "'," + JSONObject.wrap(response) + ")", null));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		});
	}
}
