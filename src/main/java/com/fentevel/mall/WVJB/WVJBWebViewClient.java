/*
 * Injects the bridge script into the given WVJBWebView after every page load, and keeps navigation
 * inside the WebView by returning false.
 */
package com.fentevel.mall.WVJB;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 为 WVJBWebView 注入桥的 WebViewClient
 */
public class WVJBWebViewClient extends WebViewClient {

	private final WVJBWebView webView;

	public WVJBWebViewClient (WVJBWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading (WebView view, String url) {
		return false;
	}

	@Override
	public void onPageFinished (WebView view, String url) {
		super.onPageFinished(view, url);
		webView.loadUrl(WVJBWebView.BRIDGE_JS);
	}
}
