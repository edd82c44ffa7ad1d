/*
 * Connects MineOrderActivity's annotated views and clicks. The constructor finds the tab strip and
 * pager and stores them in the activity's fields. It then attaches listeners on the back and
 * search views that call back() and search(). unbind undoes all of this once, and a second call
 * throws.
 */
package com.fentevel.mall.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131230821;

  /**
   * Holds the search view so unbind can detach its listener.
   */
  private View view2131231310;

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the root or the view is not of the
    // given type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230821 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
  }
}
