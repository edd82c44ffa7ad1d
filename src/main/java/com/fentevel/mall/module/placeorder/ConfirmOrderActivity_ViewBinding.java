/*
 * Connects ConfirmOrderActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up the three fields and wires the submit and back views to pay() and
 * onClick(). unbind() reverses this by clearing the fields and both listeners. The two View fields
 * keep the wired views so unbind can detach their listeners.
 */
package com.fentevel.mall.module.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;
import com.fentevel.mall.module.placeorder.view.IntegrationView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View view7f0801ee;

  private View view7f080065;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binds against the activity's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field or method name if the view is missing or of the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", IntegrationView.class);
    view = Utils.findRequiredView(source, R.id.comit_order, "method 'pay'");
    view7f0801ee = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f080065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.payMoney = null;
    target.scoreView = null;

    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f080065.setOnClickListener(null);
    view7f080065 = null;
  }
}
