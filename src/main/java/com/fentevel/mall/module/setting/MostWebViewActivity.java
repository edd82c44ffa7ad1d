/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on, plus a back button that
 * closes the screen.
 */
package com.fentevel.mall.module.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 网页：加载 extra "url"
 */
public class MostWebViewActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_most_web_view);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		WebView webView = findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links in this WebView instead of an external
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
