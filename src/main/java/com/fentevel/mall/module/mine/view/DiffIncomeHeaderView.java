/*
 * Header that shows a whole number and reports taps on its change control to a listener. The
 * constructor inflates and binds the layout. config writes the number, and onViewClicked, wired by
 * the generated binding, forwards each tap to the listener set through setListener.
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
import butterknife.OnClick;

import com.fentevel.mall.R;

public class DiffIncomeHeaderView extends FrameLayout {
  @BindView(R.id.money)
  TextView money;

  private DiffIncomeHeaderViewListener listener;

  public void setListener(DiffIncomeHeaderViewListener listener) {
    this.listener = listener;
  }

  public DiffIncomeHeaderView(@NonNull Context context) {
    this(context, null);
  }

  public DiffIncomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiffIncomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_diff_income_header, this);
    ButterKnife.bind(this);
  }

  public void config(int num) {
    // Plain decimal text with no grouping or currency, so 1200 shows as "1200".
    money.setText(num + "");
  }

  @OnClick(R.id.change)
  public void onViewClicked() {
    // With no listener set, the tap is ignored.
    if (listener != null) {
      listener.onChangeMonth();
    }
  }

  public interface DiffIncomeHeaderViewListener {
    void onChangeMonth();
  }
}
