/*
 * Attaches a TitleView's children. Each tab is found by id, cast to TextView into text1 or text2,
 * and given a debounced listener. That listener passes the clicked view to onViewClicked so it can
 * tell the tabs apart by id. show_text is stored as a plain View. unbind drops the three
 * references and both listeners, and fails if it has already run.
 */
package com.fentevel.mall.module.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class TitleView_ViewBinding implements Unbinder {
    private TitleView target;

    /**
     * The two tab views are kept so unbind can remove their listeners.
     */
    private View view7f0802c1;
    private View view7f0802c2;

    @UiThread
    public TitleView_ViewBinding(TitleView target) {
        // Uses the view itself as the root for id lookups.
        this(target, target);
    }

    @UiThread
    public TitleView_ViewBinding(final TitleView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_1, "field 'text1' and method 'onViewClicked'");
        // One lookup serves both the field and the click binding; the cast fails if the view is
        // not a TextView.
        target.text1 = Utils.castView(view, R.id.text_1, "field 'text1'", TextView.class);
        view7f0802c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_2, "field 'text2' and method 'onViewClicked'");
        target.text2 = Utils.castView(view, R.id.text_2, "field 'text2'", TextView.class);
        view7f0802c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.showText = Utils.findRequiredView(source, R.id.show_text, "field 'showText'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text1 = null;
        target.text2 = null;
        target.showText = null;

        view7f0802c1.setOnClickListener(null);
        view7f0802c1 = null;
        view7f0802c2.setOnClickListener(null);
        view7f0802c2 = null;
    }
}
