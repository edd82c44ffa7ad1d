/*
 * Connects OrderDetailActivity's twenty annotated view fields to views found under the given root.
 * Clicks on the back and copy views go to onViewClicked, which tells them apart by view id. unbind
 * reverses this once: it nulls every field, detaches both listeners, and throws if called again.
 */
package com.fentevel.mall.module.order;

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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131230821;

  /**
   * Holds the copy view so unbind can detach its listener.
   */
  private View view2131230920;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is found once as a plain View and
    // then cast instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView; the description string names the field in
    // that error.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if its id is missing under the root or has the wrong view type.
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'orderTime'", TextView.class);
    target.payStyle = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payStyle'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'orderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    view2131230920 = view;
    // Same debounced listener as for back, so both ids share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productContainer = Utils.findRequiredViewAsType(source, R.id.product_container, "field 'productContainer'", LinearLayout.class);
    target.totalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFee'", TextView.class);
    target.postFee = Utils.findRequiredViewAsType(source, R.id.post_fee, "field 'postFee'", TextView.class);
    target.deductionFee = Utils.findRequiredViewAsType(source, R.id.deduction_fee, "field 'deductionFee'", TextView.class);
    target.voucherFee = Utils.findRequiredViewAsType(source, R.id.voucher_fee, "field 'voucherFee'", TextView.class);
    target.payFee = Utils.findRequiredViewAsType(source, R.id.pay_fee, "field 'payFee'", TextView.class);
    target.expressStyle = Utils.findRequiredViewAsType(source, R.id.express_style, "field 'expressStyle'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.expressDetail = Utils.findRequiredViewAsType(source, R.id.express_detail, "field 'expressDetail'", LinearLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
    // After this line every field the activity reads in onCreate is set, which ButterKnife.bind
    // guarantees before any callback uses them.
    target.expressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'expressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.orderTime = null;
    target.payStyle = null;
    target.orderStatus = null;
    target.copy = null;
    target.productContainer = null;
    target.totalFee = null;
    target.postFee = null;
    target.deductionFee = null;
    target.voucherFee = null;
    target.payFee = null;
    target.expressStyle = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.expressDetail = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.expressContainer = null;

    // Removing the listeners drops the views' references back to the activity held through these
    // listeners.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
  }
}
