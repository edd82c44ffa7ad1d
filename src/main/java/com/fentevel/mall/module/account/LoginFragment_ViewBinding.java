/*
 * Connects a LoginFragment to its inflated layout: the constructor looks up each required view,
 * casts it into the fragment's field and attaches a debouncing click listener, and unbind reverses
 * all of it. Five of the clickable views route to the fragment's onClick, which switches on the
 * view id, while the login button routes to login() directly. The six view fields keep the
 * listener-bearing views so unbind can detach them after the fragment's fields are nulled.
 */
package com.fentevel.mall.module.account;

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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  private LoginFragment target;

  private View view2131230953;

  private View view2131231001;

  private View view2131231117;

  private View view2131231265;

  private View view2131231021;

  private View view2131231532;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout mismatch surfaces at bind time rather than as a later null view.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    // Looks the view up once and then casts it, so the same View instance gets both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.delete_phone, "field 'deletePhone' and method 'onClick'");
    target.deletePhone = Utils.castView(view, R.id.delete_phone, "field 'deletePhone'", ImageView.class);
    view2131230953 = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231117 = view;
    // The login button bypasses onClick and calls login() directly; its clickability is toggled by
    // the fragment's input check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onClick'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onClick'");
    target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", ImageView.class);
    view2131231532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails fast instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editPass = null;
    target.deletePhone = null;
    target.eye = null;
    target.login = null;
    target.register = null;
    target.forget = null;
    target.wechatLogin = null;

    // Detaching the listeners releases the anonymous listener objects, which hold the target
    // fragment.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
  }
}
