/*
 * A two-tab header in which an indicator view slides under the chosen tab. A click on either tab
 * is ignored while a slide is running or when that tab is already current. Otherwise a 200 ms
 * translate moves the indicator by one indicator width per tab step. When the slide ends, the
 * indicator is laid out at the clicked tab's left edge, position is updated, the new tab turns
 * white and the listener receives the new index.
 */
package com.fentevel.mall.module.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;

public class TitleView extends FrameLayout {

    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.show_text)
    View showText;
    /**
     * Index of the current tab: 0 for text_1 and 1 for text_2.
     */
    private int position = 0;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_title, this);
        ButterKnife.bind(this);

        // Matches the starting position of 0.
        text1.setTextColor(Color.WHITE);
    }

    @OnClick({R.id.text_1, R.id.text_2})
    public void onViewClicked(View view) {
        Animation animation = showText.getAnimation();
        // Prevents overlapping slides, which would read a stale position.
        if (animation != null && !animation.hasEnded())
            return;

        switch (view.getId()) {
            case R.id.text_1:
                if (position == 0)
                    return;
                // The offset is the target index minus the current index, times the indicator
                // width. For example, moving from position 1 with a 120px indicator gives -120,
                // which slides it left.
                animation(view, (0 - position) * showText.getWidth());
                break;
            case R.id.text_2:
                if (position == 1)
                    return;
                animation(view, (1 - position) * showText.getWidth());
                break;
        }
    }

    private void animation(View view, int offset) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, offset, 0, 0);
        translateAnimation.setDuration(200);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Resets the old tab to dark gray before the move; position still holds the old
                // index at this point.
                changePreTextColor(position);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                int top = showText.getTop();
                int width = showText.getWidth();
                int height = showText.getHeight();

                // A translate animation only shifts drawing, so the animation is cleared and the
                // indicator is moved by layout to keep it under the tab.
                showText.clearAnimation();
                showText.layout(left, top, left + width, top + height);

                switch (view.getId()) {
                    case R.id.text_1:
                        position = 0;
                        break;
                    case R.id.text_2:
                        position = 1;
                        break;
                }

                changeTextColor(position);

                // The listener is optional and is called only after the slide finishes.
                if (listener != null)
                    listener.onSelect(position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showText.startAnimation(translateAnimation);
    }

    private void changeTextColor(int position) {
        switch (position) {
            case 0:
                text1.setTextColor(Color.WHITE);
                break;
            case 1:
                text2.setTextColor(Color.WHITE);
                break;
        }
    }

    private void changePreTextColor(int position) {
        switch (position) {
            case 0:
                text1.setTextColor(Color.parseColor("#ff333333"));
                break;
            case 1:
                text2.setTextColor(Color.parseColor("#ff333333"));
                break;
        }
    }

    private TitleViewSelectListener listener;
    public void setListener(TitleViewSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected index, 0 or 1, once the indicator arrives.
     */
    public interface TitleViewSelectListener {
        void onSelect(int position);
    }
}
