/*
 * Binds MineAchievementActivity's recycler view and date label by id, and connects clicks on the
 * date label to onPickDate and clicks on the back view to back. unbind clears both fields and both
 * click listeners, and calling it a second time throws.
 */
package com.fentevel.mall.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class MineAchievementActivity_ViewBinding implements Unbinder {
  private MineAchievementActivity target;

  private View view2131230935;

  private View view2131230821;

  @UiThread
  public MineAchievementActivity_ViewBinding(MineAchievementActivity target) {
    // The activity's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAchievementActivity_ViewBinding(final MineAchievementActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The date view is looked up once and used both as the time field, cast to TextView, and as
    // the click target that opens the picker.
    view = Utils.findRequiredView(source, R.id.date, "field 'time' and method 'onPickDate'");
    target.time = Utils.castView(view, R.id.date, "field 'time'", TextView.class);
    view2131230935 = view;
    // Debounced listeners ignore a click that arrives too soon after the previous one, so one
    // quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.time = null;

    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
