/*
 * Placeholder panel for empty content: an optional icon above a line of text, inflated from
 * view_empty with its three child views bound by ButterKnife in the constructor. config relies on
 * those bound fields, so it only works on a fully constructed view.
 */
package com.fentevel.mall.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.mall.R;
import com.fentevel.mall.utils.DensityUtils;

public class EmptyView extends FrameLayout {

    @BindView(R.id.image) ImageView imageView;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.container) LinearLayout container;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_empty, this);
        ButterKnife.bind(this);
    }

    public void config(@DrawableRes int iconResourceId, String text) {
        // Any id of zero or below counts as no icon. The icon is then removed from layout with
        // GONE, and the text block is pushed down by a 200 dp top margin, converted to pixels for
        // the screen density.
        if (iconResourceId > 0) {
            imageView.setBackgroundResource(iconResourceId);
        } else {
            // The cast to FrameLayout.LayoutParams assumes the container is laid out by a
            // FrameLayout parent.
            LayoutParams layoutParams = (LayoutParams)container.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 200.0F);
            container.setLayoutParams(layoutParams);
            imageView.setVisibility(GONE);
        }

        content.setText(text);
    }

}
