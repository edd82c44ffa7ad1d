/*
 * Wires PaymentDetailActivity's views and click handlers to the layout, and undoes that on unbind.
 * The constructor looks up every required view under source, assigns the activity's view fields,
 * and attaches DebouncingOnClickListener instances that forward to the activity's handlers. It
 * keeps a reference to each clicked view so unbind can detach the listener later. unbind clears
 * the target, nulls the activity's view fields and removes each listener; a second call throws
 * IllegalStateException.
 */
package com.fentevel.mall.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
    private PaymentDetailActivity target;

    /**
     * One field per view that has a click listener, kept only so unbind can remove that listener.
     */
    private View view2131230821;
    private View view2131231438;
    private View view2131230884;
    private View view2131230961;
    private View view2131231472;
    private View view2131231473;
    private View view2131231474;
    private View view2131231475;

    @UiThread
    public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
        // Searches from the activity's decor view, so ids anywhere in the window's hierarchy are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the quoted string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.chooseContainer = Utils.findRequiredViewAsType(source, R.id.choose_container, "field 'chooseContainer'", FrameLayout.class);
        // type_0 to type_3 are both bound fields and click sources, so each is found once, cast
        // for the field and kept for unbind; all four forward to onViewClicked(View), which
        // switches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.type_0, "field 'type0' and method 'onViewClicked'");
        target.type0 = Utils.castView(view, R.id.type_0, "field 'type0'", TextView.class);
        view2131231472 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_1, "field 'type1' and method 'onViewClicked'");
        target.type1 = Utils.castView(view, R.id.type_1, "field 'type1'", TextView.class);
        view2131231473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_2, "field 'type2' and method 'onViewClicked'");
        target.type2 = Utils.castView(view, R.id.type_2, "field 'type2'", TextView.class);
        view2131231474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_3, "field 'type3' and method 'onViewClicked'");
        target.type3 = Utils.castView(view, R.id.type_3, "field 'type3'", TextView.class);
        view2131231475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button goes to the no-argument onViewClicked, so the two overloads are told
        // apart only by their parameters.
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        view2131230821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.time_picker, "method 'onTimePicker'");
        view2131231438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.choose, "method 'onChoose'");
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoose();
            }
        });
        // The dim area calls dismiss, which closes the chooser panel only when it is showing.
        view = Utils.findRequiredView(source, R.id.dim, "method 'dismiss'");
        view2131230961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    /**
     * Clearing target first makes a second unbind throw instead of touching the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaymentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.time = null;
        target.chooseContainer = null;
        target.type0 = null;
        target.type1 = null;
        target.type2 = null;
        target.type3 = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        view2131231472.setOnClickListener(null);
        view2131231472 = null;
        view2131231473.setOnClickListener(null);
        view2131231473 = null;
        view2131231474.setOnClickListener(null);
        view2131231474 = null;
        view2131231475.setOnClickListener(null);
        view2131231475 = null;
        view2131230821.setOnClickListener(null);
        view2131230821 = null;
        view2131231438.setOnClickListener(null);
        view2131231438 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131230961.setOnClickListener(null);
        view2131230961 = null;
    }
}
