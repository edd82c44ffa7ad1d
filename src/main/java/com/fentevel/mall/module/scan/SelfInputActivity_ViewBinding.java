/*
 * Connects SelfInputActivity's trackingNum field and its complete and back clicks to the inflated
 * layout through debounced listeners. unbind clears the field and both listeners, and throws if it
 * has already run.
 */
package com.fentevel.mall.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class SelfInputActivity_ViewBinding implements Unbinder {
  private SelfInputActivity target;

  /**
   * The complete and back views are kept only so unbind can remove their listeners.
   */
  private View view2131230907;
  private View view2131230821;

  @UiThread
  public SelfInputActivity_ViewBinding(SelfInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInputActivity_ViewBinding(final SelfInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType requires the view to be present and of type EditText.
    target.trackingNum = Utils.findRequiredViewAsType(source, R.id.tracking_num, "field 'trackingNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "method 'onComplete'");
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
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
    SelfInputActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackingNum = null;

    // The listeners are removed before the references are dropped.
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
