/*
 * Connects ArticleDetailActivity's annotated fields to the views in its layout and sends clicks on
 * back, like and share to onViewClicked. The constructor looks up each required view, assigns it
 * to the activity's field, and keeps the three clickable views. unbind uses those stored views to
 * detach their listeners, then clears the activity's fields. unbind may run only once for each
 * binding.
 */
package com.fentevel.mall.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;
import com.fentevel.mall.WVJB.WVJBWebView;
import com.fentevel.mall.view.SharePopupView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The target is nulled in unbind and doubles as the marker that bindings were already cleared.
     */
    private ArticleDetailActivity target;
    /**
     * The three clickable views are held here only so unbind can remove their click listeners.
     */
    private View view2131230821;
    private View view2131231100;
    private View view2131231337;

    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout lacks the id, and castView fails if
        // the view is not an ImageView.
        target.back = Utils.castView(view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'"), R.id.back, "field 'back'", ImageView.class);
        view2131230821 = view;
        // The debouncing listener drops a repeat tap that lands before the first one is handled,
        // so a double tap on back or like reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.like = Utils.castView(view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'"), R.id.like, "field 'like'", ImageView.class);
        view2131231100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.share = Utils.castView(view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'"), R.id.share, "field 'share'", ImageView.class);
        view2131231337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WVJBWebView.class);
        target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.sharePopupView, "field 'sharePopupView'", SharePopupView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.name = null;
        target.like = null;
        target.share = null;
        target.webView = null;
        target.sharePopupView = null;

        // Detaching the listeners drops their references to the activity, which the anonymous
        // listeners captured as a final parameter.
        view2131230821.setOnClickListener(null);
        view2131230821 = null;
        view2131231100.setOnClickListener(null);
        view2131231100 = null;
        view2131231337.setOnClickListener(null);
        view2131231337 = null;
    }
}
