/*
 * Binds the views of a registration fragment. The constructor looks up each view by id, stores it
 * in the fragment's fields and attaches click listeners, and unbind() undoes all of this. The
 * constructor must run before the fragment uses those fields, and unbind() may run only once,
 * after which the fields are null again. Every clickable view routes to the fragment's onClick,
 * except register, which calls onRegister.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * These view references are kept only so unbind() can remove their listeners.
   */
  private View viewSendCode;

  private View viewDeletePhone;

  private View viewDeleteCode;

  private View viewEye;

  private View viewRegister;

  private View viewAgreement;

  private View viewGoLogin;

  /**
   * Each required lookup throws if the id is absent from source, with the quoted description in
   * the message, so a layout missing any of these ids fails here rather than later.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    viewSendCode = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_phone, "field 'deletePhone' and method 'onClick'");
    target.deletePhone = Utils.castView(view, R.id.delete_phone, "field 'deletePhone'", ImageView.class);
    viewDeletePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_code, "field 'deleteCode' and method 'onClick'");
    target.deleteCode = Utils.castView(view, R.id.delete_code, "field 'deleteCode'", ImageView.class);
    viewDeleteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If onRegister is renamed in the fragment, this call has to change with it, since it is the
    // one view not routed to onClick.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onRegister'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go_login gets a listener but no fragment field, so only viewGoLogin refers to it.
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onClick'");
    viewGoLogin = view;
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
    RegisterFragment target = this.target;
    // A second unbind() throws IllegalStateException instead of doing nothing, because target is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected once the fragment's view is
    // destroyed while the fragment itself lives on.
    target.editPhone = null;
    target.editCode = null;
    target.sendCode = null;
    target.deletePhone = null;
    target.deleteCode = null;
    target.editPass = null;
    target.eye = null;
    target.register = null;
    target.agreement = null;

    // Each listener holds the fragment as target, so it is removed before the view reference is
    // dropped.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewDeletePhone.setOnClickListener(null);
    viewDeletePhone = null;
    viewDeleteCode.setOnClickListener(null);
    viewDeleteCode = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
  }
}
