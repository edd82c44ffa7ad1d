/*
 * Connects ScanTrackingActivity's layout to its fields and click handlers. Three views (next,
 * choose_com and scan) are each both stored in a field and wired to a method of the same role. The
 * back view is wired to two methods, onViewClicked then back, in that order. unbind clears every
 * field and listener, and a second call throws.
 */
package com.fentevel.mall.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ScanTrackingActivity_ViewBinding implements Unbinder {
  private ScanTrackingActivity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View view2131230821;
  private View view2131231176;
  private View view2131230885;
  private View view2131231295;

  @UiThread
  public ScanTrackingActivity_ViewBinding(ScanTrackingActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanTrackingActivity_ViewBinding(final ScanTrackingActivity target, View source) {
    this.target = target;

    View view;
    target.trackingNum = Utils.findRequiredViewAsType(source, R.id.tracking_num, "field 'trackingNum'", EditText.class);
    target.trackingComText = Utils.findRequiredViewAsType(source, R.id.tracking_com, "field 'trackingComText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    // next is stored for its text, which next() reads, and it also triggers next().
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_com, "field 'chooseCom' and method 'onClick'");
    target.chooseCom = Utils.castView(view, R.id.choose_com, "field 'chooseCom'", LinearLayout.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'scan'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    // No field takes the back view; both click methods run on each debounced click, onViewClicked
    // first and then back, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked' and method 'back'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanTrackingActivity target = this.target;
    // Guards against a double unbind, because target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackingNum = null;
    target.trackingComText = null;
    target.titleText = null;
    target.next = null;
    target.chooseCom = null;
    target.scan = null;

    // Clears each listener before dropping the view reference, so no view keeps the activity
    // alive.
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
