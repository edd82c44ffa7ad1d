/*
 * Connects ProductDetailFragment's annotated fields and its onClick handler to the views of an
 * inflated layout. The constructor looks up each view by id and assigns it to the matching
 * fragment field. For the five clickable views it keeps the view in a field and sets a listener
 * that forwards to target.onClick. unbind reverses this by nulling the fragment's fields and
 * removing the listeners, and it may be called only once.
 */
package com.fentevel.mall.module.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;
import com.fentevel.mall.module.product.view.ChooseProductView;
import com.fentevel.mall.module.product.view.PromotionView;
import com.fentevel.mall.view.NoScrollWebView;
import com.youth.banner.Banner;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private ProductDetailFragment target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener; this one holds the
   * sale_icon view, and the next four hold add_car, buy, call and shopping_cart in that order.
   */
  private View view2131231287;

  private View view2131230768;

  private View view2131230857;

  private View view2131230863;

  private View view2131231344;

  /**
   * Runs on the main thread because it reads views and sets listeners.
   */
  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type, so the layout must contain every one of these ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.singlePrice = Utils.findRequiredViewAsType(source, R.id.single_price, "field 'singlePrice'", TextView.class);
    target.boxPrice = Utils.findRequiredViewAsType(source, R.id.box_price, "field 'boxPrice'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", NoScrollWebView.class);
    target.chooseProductView = Utils.findRequiredViewAsType(source, R.id.choose_product_view, "field 'chooseProductView'", ChooseProductView.class);
    target.singleContainer = Utils.findRequiredViewAsType(source, R.id.single_container, "field 'singleContainer'", LinearLayout.class);
    target.boxContainer = Utils.findRequiredViewAsType(source, R.id.box_container, "field 'boxContainer'", LinearLayout.class);
    target.singleText = Utils.findRequiredViewAsType(source, R.id.single_text, "field 'singleText'", TextView.class);
    target.promotionView = Utils.findRequiredViewAsType(source, R.id.promotion_view, "field 'promotionView'", PromotionView.class);
    // sale_icon is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.sale_icon, "field 'saleIcon' and method 'onClick'");
    target.saleIcon = Utils.castView(view, R.id.sale_icon, "field 'saleIcon'", TextView.class);
    view2131231287 = view;
    // The debouncing listener ignores further clicks on any such listener until the main thread
    // runs the re-enable posted by the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btnContainer'", LinearLayout.class);
    target.scaleContainer = Utils.findRequiredViewAsType(source, R.id.scale_container, "field 'scaleContainer'", LinearLayout.class);
    target.scaleText = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'scaleText'", TextView.class);
    // add_car, buy, call and shopping_cart have no field; they only route to onClick, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.add_car, "method 'onClick'");
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onClick'");
    view2131231344 = view;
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
    ProductDetailFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree; the fragment's view
    // fields must not be used until a new binding is made.
    target.banner = null;
    target.name = null;
    target.singlePrice = null;
    target.boxPrice = null;
    target.rate = null;
    target.webView = null;
    target.chooseProductView = null;
    target.singleContainer = null;
    target.boxContainer = null;
    target.singleText = null;
    target.promotionView = null;
    target.saleIcon = null;
    target.btnContainer = null;
    target.scaleContainer = null;
    target.scaleText = null;

    // Removing the listeners stops these views, if still attached, from calling into the fragment.
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
  }
}
