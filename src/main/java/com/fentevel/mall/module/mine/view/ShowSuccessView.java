/*
 * Overlay that stays hidden until show fills in a message, a score and a background, then becomes
 * visible. Tapping close hides it again. The constructor inflates and binds the layout and sets
 * the view to GONE, so it takes no space until shown.
 */
package com.fentevel.mall.module.mine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;

public class ShowSuccessView extends FrameLayout {
  @BindView(R.id.message)
  TextView message;
  @BindView(R.id.score)
  TextView score;
  @BindView(R.id.container)
  RelativeLayout container;

  public ShowSuccessView(@NonNull Context context) {
    this(context, null);
  }

  public ShowSuccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShowSuccessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_show_success, this);
    ButterKnife.bind(this);

    setVisibility(GONE);
  }

  /**
   * Each call overwrites all three values. The score gets a plus sign in front, so 5 displays as
   * "+5". iconRes is applied as a drawable resource for the container's background.
   */
  public void show(String string, int score, int iconRes) {
    message.setText(string);
    this.score.setText("+" + score);
    container.setBackgroundResource(iconRes);

    setVisibility(VISIBLE);
  }

  /**
   * Tapping close hides the overlay, and show can display it again.
   */
  @OnClick(R.id.close)
  public void onViewClicked() {
    setVisibility(GONE);
  }
}
