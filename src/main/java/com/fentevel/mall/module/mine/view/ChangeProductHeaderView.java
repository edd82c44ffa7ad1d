/*
 * Header view that inflates its own layout, binds one text field, and shows a given amount in it
 * as formatted by Formatter.formatDouble.
 */
package com.fentevel.mall.module.mine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.mall.R;
import com.fentevel.mall.utils.Formatter;

public class ChangeProductHeaderView extends FrameLayout {
  @BindView(R.id.money)
  TextView money;

  public ChangeProductHeaderView(@NonNull Context context) {
    this(context, null);
  }

  public ChangeProductHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChangeProductHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_change_product_header, this);
    ButterKnife.bind(this);
  }

  /**
   * Sets only the text and does not store the amount, so each call fully replaces what was shown.
   */
  public void config(double amount) {
    money.setText(Formatter.formatDouble(amount));
  }
}
