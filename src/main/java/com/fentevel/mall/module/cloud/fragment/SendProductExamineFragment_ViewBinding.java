/*
 * Binds the fragment's list, swipe refresh layout and search box to its fields by view id, and
 * clears those fields again on unbind.
 */
package com.fentevel.mall.module.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class SendProductExamineFragment_ViewBinding implements Unbinder {
    private SendProductExamineFragment target;

    @UiThread
    public SendProductExamineFragment_ViewBinding(SendProductExamineFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendProductExamineFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.editText = null;
    }
}
