/*
 * Connects IntegrationView to its inflated layout for ButterKnife, which finds this class when the
 * view calls ButterKnife.bind(this). The constructor looks up each view by id, casts it to the
 * field's type and stores it on the view. It gives close, cut, add and confirm click listeners
 * that call onViewClicked, and gives content_container one that calls onClick. unbind() reverses
 * this once, clearing the fields and removing the five listeners.
 */
package com.fentevel.mall.module.placeorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class IntegrationView_ViewBinding implements Unbinder {
  /**
   * Set until unbind(); null afterwards marks the bindings as cleared.
   */
  private IntegrationView target;

  /**
   * Views that got a listener are kept so unbind() can remove it; content_container has no field
   * on the target, so this is its only reference.
   */
  private View closeListenerView;
  private View cutListenerView;
  private View addListenerView;
  private View confirmListenerView;
  private View contentListenerView;

  @UiThread
  public IntegrationView_ViewBinding(IntegrationView target) {
    // The view itself is the lookup root, since IntegrationView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public IntegrationView_ViewBinding(final IntegrationView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so every id looked
    // up here must exist in the inflated layout.
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeListenerView = view;
    // ButterKnife's debouncing listener ignores clicks arriving in quick succession, so a rapid
    // double tap on add or cut may step only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usefulScore = Utils.findRequiredViewAsType(source, R.id.useful_score, "field 'usefulScore'", TextView.class);
    target.cutView = Utils.findRequiredView(source, R.id.cut_view, "field 'cutView'");
    view = Utils.findRequiredView(source, R.id.cut, "field 'cut' and method 'onViewClicked'");
    target.cut = Utils.castView(view, R.id.cut, "field 'cut'", LinearLayout.class);
    cutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.useScore = Utils.findRequiredViewAsType(source, R.id.use_score, "field 'useScore'", TextView.class);
    target.addView0 = Utils.findRequiredView(source, R.id.add_view_0, "field 'addView0'");
    target.addView1 = Utils.findRequiredView(source, R.id.add_view_1, "field 'addView1'");
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", RelativeLayout.class);
    addListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integrationMoney = Utils.findRequiredViewAsType(source, R.id.integration_money, "field 'integrationMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; its handler does nothing but consume the click.
    view = Utils.findRequiredView(source, R.id.content_container, "method 'onClick'");
    contentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationView target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.close = null;
    target.usefulScore = null;
    target.cutView = null;
    target.cut = null;
    target.useScore = null;
    target.addView0 = null;
    target.addView1 = null;
    target.add = null;
    target.integrationMoney = null;
    target.confirm = null;

    // Removing the listeners drops their references back to the target.
    closeListenerView.setOnClickListener(null);
    closeListenerView = null;
    cutListenerView.setOnClickListener(null);
    cutListenerView = null;
    addListenerView.setOnClickListener(null);
    addListenerView = null;
    confirmListenerView.setOnClickListener(null);
    confirmListenerView = null;
    contentListenerView.setOnClickListener(null);
    contentListenerView = null;
  }
}
