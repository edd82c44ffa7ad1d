/*
 * Connects PayOrderActivity's view fields to the views of its layout and routes clicks on seven of
 * them to the activity's onClick. Each lookup goes through ButterKnife's Utils, which throws when
 * a required id is absent or the view has another type, so a layout change must keep every id and
 * view type. The clickable views are also kept in fields of their own so unbind() can detach their
 * listeners. unbind() clears every bound field, and the binding cannot be used again afterwards.
 */
package com.fentevel.mall.module.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a second call.
   */
  private PayOrderActivity target;

  /**
   * Each of these seven fields holds one clickable view so that unbind() can remove its listener.
   */
  private View view2131231214;

  private View view2131230821;

  private View view2131230824;

  private View view2131230899;

  private View view2131231531;

  private View view2131231189;

  private View view2131230795;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.usefulMoney = Utils.findRequiredViewAsType(source, R.id.useful_money, "field 'usefulMoney'", TextView.class);
    // A clickable view is fetched once and used both for the typed field and for the listener. Its
    // description names the field and the method, so an error for a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131231214 = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after the previous one, so a quick double tap on pay reaches pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are only looked up and cast.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", ImageView.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.offline, "field 'offline'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msgBig = Utils.findRequiredViewAsType(source, R.id.msg_big, "field 'msgBig'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.okContainer = Utils.findRequiredViewAsType(source, R.id.ok_container, "field 'okContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_container, "field 'balanceContainer' and method 'onClick'");
    target.balanceContainer = Utils.castView(view, R.id.balance_container, "field 'balanceContainer'", LinearLayout.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_container, "field 'offlineContainer' and method 'onClick'");
    target.offlineContainer = Utils.castView(view, R.id.offline_container, "field 'offlineContainer'", LinearLayout.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weChat = Utils.findRequiredViewAsType(source, R.id.we_chat, "field 'weChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_container, "field 'wechatContainer' and method 'onClick'");
    target.wechatContainer = Utils.castView(view, R.id.wechat_container, "field 'wechatContainer'", LinearLayout.class);
    view2131231531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_container, "field 'alipayContainer' and method 'onClick'");
    target.alipayContainer = Utils.castView(view, R.id.alipay_container, "field 'alipayContainer'", LinearLayout.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.payMoney = null;
    target.usefulMoney = null;
    target.pay = null;
    target.balance = null;
    target.offline = null;
    target.title = null;
    target.msgBig = null;
    target.msg = null;
    target.orderSn = null;
    target.payType = null;
    target.createTime = null;
    target.okContainer = null;
    target.back = null;
    target.balanceContainer = null;
    target.offlineContainer = null;
    target.weChat = null;
    target.wechatContainer = null;
    target.aliPay = null;
    target.alipayContainer = null;
    target.close = null;
    target.payStatus = null;

    // Detaching each listener releases the anonymous listener, which holds the target captured by
    // the constructor.
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231531.setOnClickListener(null);
    view2131231531 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
