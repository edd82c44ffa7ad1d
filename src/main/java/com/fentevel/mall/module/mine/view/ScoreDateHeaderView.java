/*
 * Month title shown above the day grid: it inflates its layout, binds one text field, and config
 * writes the given text into it unchanged.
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

public class ScoreDateHeaderView extends FrameLayout {

  @BindView(R.id.date)
  TextView date;

  public ScoreDateHeaderView(@NonNull Context context) {
    this(context, null);
  }

  public ScoreDateHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);

  }

  public ScoreDateHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_score_date_header, this);
    ButterKnife.bind(this);
  }

  /**
   * The text goes straight to setText. ScoreDateView passes a year and month joined by a period.
   */
  public void config(String text) {
    date.setText(text);
  }
}
