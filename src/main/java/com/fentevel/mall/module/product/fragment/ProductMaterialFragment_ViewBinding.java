/*
 * Binds the three title TextViews and the upload button of ProductMaterialFragment, sending title
 * clicks to onViewClicked and upload clicks to uploadMaterial. unbind clears the fields and
 * listeners set by the constructor, and it throws if called a second time.
 */
package com.fentevel.mall.module.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ProductMaterialFragment_ViewBinding implements Unbinder {
  private ProductMaterialFragment target;

  /**
   * These fields hold the all, mine, store and upload views in that order, kept so unbind can
   * clear their listeners.
   */
  private View view2131230796;

  private View view2131231139;

  private View view2131231390;

  private View view2131231498;

  @UiThread
  public ProductMaterialFragment_ViewBinding(final ProductMaterialFragment target, View source) {
    this.target = target;

    View view;
    // Each title is found once and used both for its field and its click listener; a missing id or
    // a view that is not a TextView throws.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    view2131230796 = view;
    // Debounced, so a quick double tap on a title reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "field 'mine' and method 'onViewClicked'");
    target.mine = Utils.castView(view, R.id.mine, "field 'mine'", TextView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store, "field 'store' and method 'onViewClicked'");
    target.store = Utils.castView(view, R.id.store, "field 'store'", TextView.class);
    view2131231390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // upload has no field, only a listener that calls uploadMaterial.
    view = Utils.findRequiredView(source, R.id.upload, "method 'uploadMaterial'");
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadMaterial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMaterialFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's title fields are null until a new binding is made.
    target.all = null;
    target.mine = null;
    target.store = null;

    // Listeners are removed so these views no longer call into the fragment.
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231390.setOnClickListener(null);
    view2131231390 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
  }
}
