/*
 * Connects ChangeProductDetailActivity's annotated fields and its click handler to views. Each
 * view is found by id under the source view, cast, and stored on the activity. The back and
 * time_picker views both send clicks to onViewClicked. unbind undoes this by clearing the fields
 * and the click listeners, and it can run only once.
 */
package com.fentevel.mall.module.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ChangeProductDetailActivity_ViewBinding implements Unbinder {
  private ChangeProductDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131230821;

  /**
   * Does the same for the time_picker view.
   */
  private View view2131231438;

  @UiThread
  public ChangeProductDetailActivity_ViewBinding(ChangeProductDetailActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeProductDetailActivity_ViewBinding(final ChangeProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230821 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_picker, "field 'timePicker' and method 'onViewClicked'");
    target.timePicker = Utils.castView(view, R.id.time_picker, "field 'timePicker'", LinearLayout.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeProductDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.time = null;
    target.timePicker = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
  }
}
