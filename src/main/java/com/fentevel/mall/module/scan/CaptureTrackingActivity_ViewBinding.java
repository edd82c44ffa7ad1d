/*
 * Binds CaptureTrackingActivity's title field to its view and sends clicks on input and back to
 * its input() and back() methods through debouncing listeners. The two clicked views are held so
 * unbind can remove their listeners. unbind also nulls title and throws IllegalStateException on a
 * second call.
 */
package com.fentevel.mall.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class CaptureTrackingActivity_ViewBinding implements Unbinder {
  private CaptureTrackingActivity target;

  private View view2131231069;

  private View view2131230821;

  @UiThread
  public CaptureTrackingActivity_ViewBinding(CaptureTrackingActivity target) {
    // Lookups go through the decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureTrackingActivity_ViewBinding(final CaptureTrackingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no title view of type TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input, "method 'input'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input();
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
    CaptureTrackingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
