/*
 * Binds RechargeExamineActivity's recycler view, refresh layout and back button, routing the back
 * button through a debounced listener to onViewClicked(). unbind nulls those fields, removes the
 * listener, and throws IllegalStateException if it is called twice.
 */
package com.fentevel.mall.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class RechargeExamineActivity_ViewBinding implements Unbinder {
    private RechargeExamineActivity target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View view2131230821;

    @UiThread
    public RechargeExamineActivity_ViewBinding(RechargeExamineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeExamineActivity_ViewBinding(final RechargeExamineActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is absent or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        view2131230821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeExamineActivity target = this.target;
        // Clearing target before the views makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

        view2131230821.setOnClickListener(null);
        view2131230821 = null;
    }
}
