/*
 * ButterKnife's binder for ConfirmOrderFooterView, which ButterKnife.bind(this) finds through the
 * _ViewBinding name suffix. The constructor looks up every required child in the source view,
 * stores it in the view's package-private fields, and attaches debounced click listeners that call
 * onClick and onNext. unbind reverses this and may run only once.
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

public class ConfirmOrderFooterView_ViewBinding implements Unbinder {
  private ConfirmOrderFooterView target;

  /**
   * Keeps the use_integration view so unbind can remove its click listener.
   */
  private View view2131231501;

  /**
   * Keeps the deduction_next view, which has no field on the target, so its listener can still be
   * removed.
   */
  private View view2131230947;

  @UiThread
  public ConfirmOrderFooterView_ViewBinding(ConfirmOrderFooterView target) {
    this(target, target);
  }

  @UiThread
  public ConfirmOrderFooterView_ViewBinding(final ConfirmOrderFooterView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the layout lacks the id. A view of the wrong type fails in the cast with the
    // same description.
    target.dispatchMoney = Utils.findRequiredViewAsType(source, R.id.dispatch_money, "field 'dispatchMoney'", TextView.class);
    target.integration = Utils.findRequiredViewAsType(source, R.id.integration, "field 'integration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.use_integration, "field 'useIntegration' and method 'onClick'");
    target.useIntegration = Utils.castView(view, R.id.use_integration, "field 'useIntegration'", ImageView.class);
    view2131231501 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // task it posts to the main thread runs, so a double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.score_container, "field 'scoreContainer'", LinearLayout.class);
    target.deductionMoney = Utils.findRequiredViewAsType(source, R.id.deduction_money, "field 'deductionMoney'", TextView.class);
    target.deductionContainer = Utils.findRequiredViewAsType(source, R.id.deduction_container, "field 'deductionContainer'", LinearLayout.class);
    target.deductionDivider = Utils.findRequiredView(source, R.id.deduction_divider, "field 'deductionDivider'");
    view = Utils.findRequiredView(source, R.id.deduction_next, "method 'onNext'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderFooterView target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dispatchMoney = null;
    target.integration = null;
    target.useIntegration = null;
    target.scoreContainer = null;
    target.deductionMoney = null;
    target.deductionContainer = null;
    target.deductionDivider = null;

    view2131231501.setOnClickListener(null);
    view2131231501 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
