/*
 * Binds ChangeProductHeaderView's money text view and clears it on unbind.
 */
package com.fentevel.mall.module.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ChangeProductHeaderView_ViewBinding implements Unbinder {
  private ChangeProductHeaderView target;

  @UiThread
  public ChangeProductHeaderView_ViewBinding(ChangeProductHeaderView target) {
    // The one-argument form uses the view itself as the search root, so the view binds its own
    // children.
    this(target, target);
  }

  @UiThread
  public ChangeProductHeaderView_ViewBinding(ChangeProductHeaderView target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeProductHeaderView target = this.target;
    // unbind may run only once; a second call finds the target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
  }
}
