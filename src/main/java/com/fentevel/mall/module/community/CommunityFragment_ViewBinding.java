/*
 * Connects CommunityFragment's RecyclerView and SwipeRefreshLayout fields to its view, and wires
 * the history and study buttons to historyWatch and myStudy. Those two button views are kept here
 * only so that unbind can detach their listeners. unbind also clears the fragment's two fields and
 * throws if it is called a second time.
 */
package com.fentevel.mall.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;
    private View view2131231040;
    private View view2131231156;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is absent or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The button views are never stored on the fragment, only here, since the fragment reaches
        // them only through the click methods.
        view = Utils.findRequiredView(source, R.id.history_watch, "method 'historyWatch'");
        view2131231040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.historyWatch();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_study, "method 'myStudy'");
        view2131231156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myStudy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners drops their captured reference to the fragment along with the
        // stored views.
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131231156.setOnClickListener(null);
        view2131231156 = null;
    }
}
