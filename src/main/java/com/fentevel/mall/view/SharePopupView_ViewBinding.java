/*
 * Connects a SharePopupView to its layout. The constructor finds each required view under the
 * source and stores it in the popup's fields. For the backdrop and the five share buttons, it also
 * installs click listeners that call dismiss or onShare. The clicked views are kept in this
 * binder's own fields so unbind can remove their listeners after clearing the popup's fields. A
 * missing view or a button of the wrong type fails at bind time.
 */
package com.fentevel.mall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class SharePopupView_ViewBinding implements Unbinder {
  private SharePopupView target;

  /**
   * Held apart from the popup's fields because unbind nulls those first and still needs these to
   * detach the listeners.
   */
  private View dimmedViewClick;
  private View shareWeChatClick;
  private View shareQQClick;
  private View shareTimelineClick;
  private View shareLinkClick;
  private View shareSinaClick;

  @UiThread
  public SharePopupView_ViewBinding(SharePopupView target) {
    // The popup is its own search root because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public SharePopupView_ViewBinding(final SharePopupView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.popup_dimmed, "field 'dimmedView' and method 'dismiss'");
    target.dimmedView = view;
    dimmedViewClick = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // callback posted to the main thread has run. As a result, two rapid taps run dismiss or
    // onShare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // The panel has no click handler, so it is only looked up and stored.
    target.popupContainer = Utils.findRequiredView(source, R.id.popup_container, "field 'popupContainer'");
    view = Utils.findRequiredView(source, R.id.share_wechat, "field 'shareWeChat' and method 'onShare'");
    target.shareWeChat = Utils.castView(view, R.id.share_wechat, "field 'shareWeChat'", Button.class);
    shareWeChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onShare can tell the buttons apart by id.
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQQ' and method 'onShare'");
    target.shareQQ = Utils.castView(view, R.id.share_qq, "field 'shareQQ'", Button.class);
    shareQQClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_timeline, "field 'shareTimeline' and method 'onShare'");
    target.shareTimeline = Utils.castView(view, R.id.share_timeline, "field 'shareTimeline'", Button.class);
    shareTimelineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link, "field 'shareLink' and method 'onShare'");
    target.shareLink = Utils.castView(view, R.id.share_link, "field 'shareLink'", Button.class);
    shareLinkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'onShare'");
    target.shareSina = Utils.castView(view, R.id.share_sina, "field 'shareSina'", Button.class);
    shareSinaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopupView target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dimmedView = null;
    target.popupContainer = null;
    target.shareWeChat = null;
    target.shareQQ = null;
    target.shareTimeline = null;
    target.shareLink = null;
    target.shareSina = null;

    // Setting each listener to null drops the anonymous listeners, which each hold a reference to
    // the popup.
    dimmedViewClick.setOnClickListener(null);
    dimmedViewClick = null;
    shareWeChatClick.setOnClickListener(null);
    shareWeChatClick = null;
    shareQQClick.setOnClickListener(null);
    shareQQClick = null;
    shareTimelineClick.setOnClickListener(null);
    shareTimelineClick = null;
    shareLinkClick.setOnClickListener(null);
    shareLinkClick = null;
    shareSinaClick.setOnClickListener(null);
    shareSinaClick = null;
  }
}
