/*
 * Binds IdentifyCardLoadView's image and reload overlay to its fields and sends clicks on the
 * image and the reload control to onViewClicked through debouncing listeners. unbind reverses this
 * once and throws on a second call.
 */
package com.fentevel.mall.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.mall.R;

public class IdentifyCardLoadView_ViewBinding implements Unbinder {
  private IdentifyCardLoadView target;

  private View view2131231053;
  private View view2131231266;

  @UiThread
  public IdentifyCardLoadView_ViewBinding(IdentifyCardLoadView target) {
    // The view is its own root, so the ids must exist in the layout it inflated before binding.
    this(target, target);
  }

  @UiThread
  public IdentifyCardLoadView_ViewBinding(final IdentifyCardLoadView target, View source) {
    this.target = target;

    View view;
    // The image view is both stored and clickable, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.image_bg, "field 'imageBg' and method 'onViewClicked'");
    target.imageBg = Utils.castView(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reloadContainer = Utils.findRequiredViewAsType(source, R.id.reload_container, "field 'reloadContainer'", RelativeLayout.class);
    // The reload control is bound only for clicks; the view keeps just its container as a field.
    view = Utils.findRequiredView(source, R.id.reload, "method 'onViewClicked'");
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyCardLoadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.imageBg = null;
    target.reloadContainer = null;

    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
  }
}
