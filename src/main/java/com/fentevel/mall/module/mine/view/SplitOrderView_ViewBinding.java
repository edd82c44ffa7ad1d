/*
 * Attaches a SplitOrderView's children. The constructor resolves order_sn, order_status,
 * product_container and btn into the target's fields, failing if any is missing or has another
 * type. It also sends the open view's clicks to onViewClicked through a debounced listener. unbind
 * clears these references and the listener, and a second call throws.
 */
package com.fentevel.mall.module.mine.view;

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

public class SplitOrderView_ViewBinding implements Unbinder {
    private SplitOrderView target;

    /**
     * Holds the open view so unbind can remove its click listener.
     */
    private View view7f0801d7;

    @UiThread
    public SplitOrderView_ViewBinding(SplitOrderView target) {
        // The view itself is the root that is searched for these ids.
        this(target, target);
    }

    @UiThread
    public SplitOrderView_ViewBinding(final SplitOrderView target, View source) {
        this.target = target;

        View view;
        target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.productContainer = Utils.findRequiredViewAsType(source, R.id.product_container, "field 'productContainer'", LinearLayout.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", ImageView.class);
        // The open view is looked up as a plain View because only its clicks are bound.
        view = Utils.findRequiredView(source, R.id.open, "method 'onViewClicked'");
        view7f0801d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplitOrderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind hits the check above.
        this.target = null;

        target.orderSn = null;
        target.orderStatus = null;
        target.productContainer = null;
        target.btn = null;

        view7f0801d7.setOnClickListener(null);
        view7f0801d7 = null;
    }
}
