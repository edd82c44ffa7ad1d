/*
 * Connects InviteExamineActivity to its layout: the constructor looks up the web view and the
 * share popup by id and wires the back view to back(), and unbind releases those references. Each
 * lookup is required, so a layout without one of these ids fails at bind time.
 */
package com.fentevel.mall.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;
import com.fentevel.mall.WVJB.WVJBWebView;
import com.fentevel.mall.view.SharePopupView;

public class InviteExamineActivity_ViewBinding implements Unbinder {
  private InviteExamineActivity target;

  private View view2131230821;

  @UiThread
  public InviteExamineActivity_ViewBinding(InviteExamineActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteExamineActivity_ViewBinding(final InviteExamineActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WVJBWebView.class);
    target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.share_popup_view, "field 'sharePopupView'", SharePopupView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230821 = view;
    // A debouncing listener drops a click that follows another too closely, so one quick double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteExamineActivity target = this.target;
    // Unbinding twice is an error, which the cleared target field detects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.sharePopupView = null;

    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
