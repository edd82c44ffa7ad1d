/*
 * Binds DiffIncomeHeaderView's money field and attaches a debounced click listener to the change
 * view that calls onViewClicked. The change view is kept in a field so unbind can detach that
 * listener. Like the other bindings, unbind throws if called a second time.
 */
package com.fentevel.mall.module.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class DiffIncomeHeaderView_ViewBinding implements Unbinder {
  private DiffIncomeHeaderView target;

  private View view2131230878;

  @UiThread
  public DiffIncomeHeaderView_ViewBinding(DiffIncomeHeaderView target) {
    this(target, target);
  }

  @UiThread
  public DiffIncomeHeaderView_ViewBinding(final DiffIncomeHeaderView target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    view2131230878 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiffIncomeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;

    // Removing the listener breaks the view's reference back to the target through the anonymous
    // listener.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
