/*
 * Connects a ShowSuccessView to its inflated children. The constructor looks up the message, score
 * and container views by id and stores them in the target's fields, and sends clicks on the close
 * view to onViewClicked through a debounced listener. unbind undoes this and can run only once.
 */
package com.fentevel.mall.module.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ShowSuccessView_ViewBinding implements Unbinder {
    private ShowSuccessView target;

    /**
     * Kept so unbind can detach the click listener from the close view.
     */
    private View view7f0800b3;

    @UiThread
    public ShowSuccessView_ViewBinding(ShowSuccessView target) {
        // Uses the view itself as the root that is searched for child ids.
        this(target, target);
    }

    @UiThread
    public ShowSuccessView_ViewBinding(final ShowSuccessView target, View source) {
        this.target = target;

        View view;
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view7f0800b3 = view;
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
        ShowSuccessView target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
        target.score = null;
        target.container = null;

        view7f0800b3.setOnClickListener(null);
        view7f0800b3 = null;
    }
}
