/*
 * Shows an invite page in a bridged web view and lets that page ask the app to share a link.
 * onCreate turns on web storage and writes the account's user type and token as cookies. It
 * flushes those cookies before loading the page, so the first request already carries them. The
 * page calls the actionShare handler with a url, a description and a cover; the handler opens the
 * share popup, which either copies the url to the clipboard or shares it through ShareAPI.
 * onDestroy tears the web view down, and the back button just finishes the activity.
 */
package com.fentevel.mall.module.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.Application;
import com.fentevel.mall.R;
import com.fentevel.mall.WVJB.WVJBWebView;
import com.fentevel.mall.WVJB.WVJBWebViewClient;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.ShareAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.SharePopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

public class InviteExamineActivity extends BaseAppActivity {

    @BindView(R.id.web_view)
    WVJBWebView webView;

    @BindView(R.id.share_popup_view)
    SharePopupView sharePopupView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_examine);
        ButterKnife.bind(this);

        WebSettings webSettings = webView.getSettings();
        // Cache, database and DOM storage are switched on so the page's scripts can keep local
        // data between loads.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new CustomWebViewClient(webView));

        CookieSyncManager.createInstance(Application.sharedInstance);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Both cookies are written for the site's root, so every page under it sees them; the
        // token cookie is marked Secure and is sent only over HTTPS.
        cookieManager.setCookie("https://www.mall.example/", "userType=" + Account.userType());
        cookieManager.setCookie("https://www.mall.example/", "token=" + Account.token() + "; Secure");
        // Below API 21, cookies reach the web view's store through CookieSyncManager; from 21 on,
        // CookieManager.flush persists them instead.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

        webView.registerHandler("actionShare", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback responseCallback) {
                try {
                    // The bridge payload must be a JSON object; anything else throws here and is
                    // only logged by the catch below. Missing keys become empty strings, so an
                    // absent url copies or shares an empty link.
                    JSONObject params = (JSONObject) data;
                    String urlTemp = params.optString("url", "");
                    String description = params.optString("description", "");
                    String cover = params.optString("cover", "");
                    if (sharePopupView != null) {
                        sharePopupView.show();
                        sharePopupView.setListener(new SharePopupView.LiveSharePopupViewListener() {
                            @Override
                            public void onShareTo(SHARE_MEDIA media) {
                                // A null media choice means copy: the url goes to the clipboard as
                                // plain text and a toast confirms it.
                                if (media == null) {
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("分享链接", urlTemp);
                                    clipboardManager.setPrimaryClip(clipData);
                                    ToastUtils.showToast("复制链接成功");
                                } else {
                                    // The popup is dismissed here only when the share succeeds; a
                                    // failure just toasts the error message.
                                    ShareAPI
                                            .shareLink(media, "邀请好友", description, urlTemp, cover, InviteExamineActivity.this)
                                            .subscribe(
                                                    result -> sharePopupView.dismiss(),
                                                    error -> ToastUtils.showToast(error.getMessage()));
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.loadUrl("https://www.mall.example/admin/upload/app-static/invite.html");
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null let teardown run once even if onDestroy is reached
        // again; memory and disk cache are cleared before the view is destroyed.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    private class CustomWebViewClient extends WVJBWebViewClient {
        private CustomWebViewClient(WVJBWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
