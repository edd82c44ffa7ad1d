/*
 * Connects SearchOrderActivity's keyword field and its search and back clicks. The constructor
 * finds edit_key and stores it in editKey, then attaches listeners that call search() and back().
 * unbind clears the field and both listeners, and throws if the bindings were already cleared.
 */
package com.fentevel.mall.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  /**
   * Holds the search view so unbind can detach its listener.
   */
  private View view2131231310;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131230821;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if edit_key is missing under the root or is not an EditText.
    target.editKey = Utils.findRequiredViewAsType(source, R.id.edit_key, "field 'editKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131231310 = view;
    // The debounced listener keeps quick repeated taps from calling search() more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
    SearchOrderActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKey = null;

    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
