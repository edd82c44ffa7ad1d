/*
 * Connects ScanProductActivity's view fields and click handlers to its inflated layout. The back
 * view becomes the back field and calls back(); the operating view calls onClick(); the complete
 * view calls complete(); the recycler view fills recyclerView. unbind undoes all of this.
 */
package com.fentevel.mall.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class ScanProductActivity_ViewBinding implements Unbinder {
	private ScanProductActivity target;

	/**
	 * Each clicked view is kept so unbind can remove its listener.
	 */
	private View view2131230821;
	private View view2131231192;
	private View view2131230907;

	@UiThread
	public ScanProductActivity_ViewBinding(ScanProductActivity target) {
		// Binds against the window's decor view, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ScanProductActivity_ViewBinding(final ScanProductActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		view2131230821 = view;
		// Clicks pass through DebouncingOnClickListener before they reach the activity's methods.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.operating, "method 'onClick'");
		view2131231192 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.complete, "method 'complete'");
		view2131230907 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.complete();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ScanProductActivity target = this.target;
		// A second unbind throws, because target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.back = null;
		target.recyclerView = null;

		// Removing the listeners lets the views drop their references to the activity.
		view2131230821.setOnClickListener(null);
		view2131230821 = null;
		view2131231192.setOnClickListener(null);
		view2131231192 = null;
		view2131230907.setOnClickListener(null);
		view2131230907 = null;
	}
}
