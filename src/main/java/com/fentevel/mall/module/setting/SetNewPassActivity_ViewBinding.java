/*
 * Wires the password-reset screen's views to its activity. The constructor looks up two password
 * EditTexts, the clear icon, the confirm text and the back button in the given view tree and
 * stores them on the activity. Clicks on the last three go to its onViewClicked through debouncing
 * listeners. unbind must run at most once, after binding; it clears the activity's fields and
 * detaches every listener.
 */
package com.fentevel.mall.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class SetNewPassActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SetNewPassActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131230908;
  private View view2131230821;
  private View view2131230952;

  @UiThread
  public SetNewPassActivity_ViewBinding(SetNewPassActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPassActivity_ViewBinding(final SetNewPassActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    target.editNewPass = Utils.findRequiredViewAsType(source, R.id.edit_new_pass, "field 'editNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_code, "field 'deleteCode' and method 'onViewClicked'");
    target.deleteCode = Utils.castView(view, R.id.delete_code, "field 'deleteCode'", ImageView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button is not stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPassActivity target = this.target;
    // A second call fails at once instead of reaching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPass = null;
    target.editNewPass = null;
    target.deleteCode = null;
    target.confirm = null;

    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
