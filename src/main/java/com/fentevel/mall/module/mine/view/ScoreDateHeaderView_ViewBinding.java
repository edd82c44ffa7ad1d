/*
 * Binds ScoreDateHeaderView's date text view and clears it on unbind.
 */
package com.fentevel.mall.module.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ScoreDateHeaderView_ViewBinding implements Unbinder {
  private ScoreDateHeaderView target;

  @UiThread
  public ScoreDateHeaderView_ViewBinding(ScoreDateHeaderView target) {
    // The one-argument form searches inside the view itself for R.id.date.
    this(target, target);
  }

  @UiThread
  public ScoreDateHeaderView_ViewBinding(ScoreDateHeaderView target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDateHeaderView target = this.target;
    // unbind may run only once; a second call finds the target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
