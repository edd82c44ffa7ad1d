/*
 * Shows one community article in a web page and lets the user like or share it. onCreate reads the
 * article id, title, cover image and page URL from the launching intent, puts the title in the
 * header, records a browse for the id through ComAPI, and then loads the URL. The like button asks
 * ComAPI to like the article and flips the local flag and icon only on success. The share button
 * opens SharePopupView, which calls back into onShareTo with the chosen platform, or with null to
 * copy the link. onDestroy clears and destroys the WebView before the base class tears down.
 */
package com.fentevel.mall.module.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.WVJB.WVJBWebView;
import com.fentevel.mall.WVJB.WVJBWebViewClient;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.ComAPI;
import com.fentevel.mall.modle.api.ShareAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.SharePopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

/**
 * Implements the popup's listener so the share sheet can hand the chosen platform back to
 * onShareTo.
 */
public class ArticleDetailActivity extends BaseAppActivity implements SharePopupView.LiveSharePopupViewListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.web_view)
    WVJBWebView webView;
    @BindView(R.id.sharePopupView)
    SharePopupView sharePopupView;

    /**
     * Title and image keep these empty defaults only when there is no intent; with an intent, a
     * missing extra makes them null. Both are reused later as the share title and thumbnail.
     */
    private String title = "";
    private String image = "";
    /**
     * Article id from the intent, defaulting to 0. It is sent with the browse and like requests
     * and put into the share link.
     */
    private int id;
    /**
     * Local like state only; it starts false on every launch and is not read from the server.
     */
    private boolean isLike = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // Binding must come before any field use; the listener call on the next line would
        // otherwise hit a null sharePopupView.
        ButterKnife.bind(this);
        sharePopupView.setListener(this);

        String url = "";

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            title = intent.getStringExtra("title");
            image = intent.getStringExtra("image");
            url = intent.getStringExtra("url");
        }

        name.setText(title);

        //配置WebSettings
        WebSettings webSettings = webView.getSettings();
        //配置cache
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The custom client wraps the same bridge WebView; its overrides only delegate to the
        // superclass.
        webView.setWebViewClient(new CustomWebViewClient(webView));

        // The browse record is fire-and-forget: both callbacks are empty, so a failed request
        // neither stops the page load nor tells the user.
        ComAPI.addBrowserArticle(id)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });

        webView.loadUrl(url);
    }

    /**
     * Back, like and share all arrive here and are told apart by view id.
     */
    @OnClick({R.id.back, R.id.like, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.like:
                // Unliking only resets the icon and flag on the device; no request is sent.
                if(isLike){
                    like.setBackgroundResource(R.mipmap.icon_like_n);
                    isLike = false;
                    return;
                }

                // The flag and icon change only when the request succeeds. Until then, isLike is
                // still false, so another tap sends another addLikeArticle request.
                ComAPI.addLikeArticle(id)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                isLike = true;
                                like.setBackgroundResource(R.mipmap.icon_like_p);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // The like was not recorded, so the article stays unliked.
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
                break;
            case R.id.share:
                if (sharePopupView != null) {
                    sharePopupView.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareTo(SHARE_MEDIA share_media) {
        // The same link serves both copying and sharing. It carries the article id, the current
        // account's user id as seller_id, and the account's user type.
        String link = "https://www.shop.example/yunmall/weixin/mall?article_id=" + id + "&seller_id=" + Account
                .user().getUserId() + "&user_type=" + Account.userType();

        // A null platform means the popup's copy-link choice, so the link goes to the clipboard
        // instead of a share call.
        if (share_media == null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("分享链接", link));
            ToastUtils.showToast("复制链接成功");
        } else {
            // The title is passed as both the share title and its description. The popup closes
            // only on success; on failure it stays open with no message.
            ShareAPI.shareLink(share_media, title, title, link, image, this)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            sharePopupView.dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {

                        }
                    });
        }
    }

    /**
     * Every override just calls super, so page loading and bridge handling behave exactly as in
     * WVJBWebViewClient.
     */
    private class CustomWebViewClient extends WVJBWebViewClient {

        private CustomWebViewClient(WVJBWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void onDestroy() {

        // clearCache(true) also removes disk-cached files. Nulling the field after destroy lets
        // the null check skip a second teardown.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
}
