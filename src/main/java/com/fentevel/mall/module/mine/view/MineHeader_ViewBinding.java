/*
 * Binds MineHeader's ten view fields and attaches debounced click listeners to five views, each
 * calling MineHeader.onClick with the clicked view. Plain fields are found by id and cast. For
 * become_agent and income_container, one lookup serves both the field and the listener, and
 * castView checks the type separately. Each clickable view is kept in its own field so unbind can
 * detach its listener, and unbind throws if called twice.
 */
package com.fentevel.mall.module.mine.view;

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
import com.fentevel.mall.view.AvatarView;

public class MineHeader_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses this to detect a repeated call.
   */
  private MineHeader target;

  /**
   * Kept only so unbind can remove the click listener from each clickable view. Three of them, the
   * setting, score and user info views, are not held in any MineHeader field.
   */
  private View view2131231299;
  private View view2131231505;
  private View view2131231065;
  private View view2131231335;
  private View view2131230833;

  @UiThread
  public MineHeader_ViewBinding(MineHeader target) {
    // The header is its own lookup root because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public MineHeader_ViewBinding(final MineHeader target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", ImageView.class);
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncome'", TextView.class);
    target.monthIncome = Utils.findRequiredViewAsType(source, R.id.month_income, "field 'monthIncome'", TextView.class);
    target.teamSales = Utils.findRequiredViewAsType(source, R.id.team_sales, "field 'teamSales'", TextView.class);
    // The description names both the field and the method, so a missing view's error points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.become_agent, "field 'becomeAgent' and method 'onClick'");
    target.becomeAgent = Utils.castView(view, R.id.become_agent, "field 'becomeAgent'", TextView.class);
    view2131230833 = view;
    // Passing p0 lets onClick switch on the clicked view's id. Debouncing suppresses a second
    // click that arrives too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_container, "field 'incomeContainer' and method 'onClick'");
    target.incomeContainer = Utils.castView(view, R.id.income_container, "field 'incomeContainer'", LinearLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting, score and user info have no field in MineHeader, so they are looked up without a
    // cast and kept only here for unbinding.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score, "method 'onClick'");
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info, "method 'onClick'");
    view2131231505 = view;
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
    MineHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed. The listener-holding fields are still
    // non-null at this point, since they are only cleared below.
    target.parent = null;
    target.avatarView = null;
    target.name = null;
    target.type = null;
    target.level = null;
    target.totalIncome = null;
    target.monthIncome = null;
    target.teamSales = null;
    target.becomeAgent = null;
    target.incomeContainer = null;

    // Detaching each listener drops the anonymous listener's reference to the target, and then the
    // view reference itself is released.
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
  }
}
