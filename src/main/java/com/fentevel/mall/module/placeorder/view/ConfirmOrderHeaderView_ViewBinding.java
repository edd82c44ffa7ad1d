/*
 * ButterKnife's binder for ConfirmOrderHeaderView. Its constructor resolves each required child
 * and fills the view's fields. It gives express, self and put_address_container debounced
 * listeners that all call the same onClick with the tapped view, which onClick tells apart by id.
 * unbind clears the fields and removes those three listeners, and may run only once.
 */
package com.fentevel.mall.module.placeorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ConfirmOrderHeaderView_ViewBinding implements Unbinder {
  private ConfirmOrderHeaderView target;

  /**
   * Kept, with the two fields below, so unbind can detach each of the three click listeners.
   */
  private View view2131230995;

  private View view2131231329;

  private View view2131231248;

  @UiThread
  public ConfirmOrderHeaderView_ViewBinding(ConfirmOrderHeaderView target) {
    // The view serves as its own source, since it inflated its layout into itself.
    this(target, target);
  }

  @UiThread
  public ConfirmOrderHeaderView_ViewBinding(final ConfirmOrderHeaderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.express, "field 'express' and method 'onClick'");
    target.express = Utils.castView(view, R.id.express, "field 'express'", ImageView.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the express view itself, so onClick's switch matches R.id.express.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self, "field 'self' and method 'onClick'");
    target.self = Utils.castView(view, R.id.self, "field 'self'", ImageView.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required: a layout without put_address_container makes findRequiredView throw
    // IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.put_address_container, "field 'addressContainer' and method 'onClick'");
    target.addressContainer = Utils.castView(view, R.id.put_address_container, "field 'addressContainer'", LinearLayout.class);
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.selfContainer = Utils.findRequiredViewAsType(source, R.id.self_container, "field 'selfContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderHeaderView target = this.target;
    // Clearing target before the fields means a repeated unbind fails here rather than calling
    // setOnClickListener on a view that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.express = null;
    target.self = null;
    target.addressContainer = null;
    target.address = null;
    target.namePhone = null;
    target.selfContainer = null;

    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
