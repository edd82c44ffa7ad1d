/*
 * Shows a user's picture as a circle inside a frame whose child image view comes from the
 * view_avatar layout. Each of the three config overloads takes a different image source: a User's
 * avatar, a path string or a drawable resource id. Each hands its source to Glide with the same
 * options. The img_avatar_nor mipmap shows while loading and also when loading fails, and the
 * result is cropped to a circle.
 */
package com.fentevel.mall.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.User;

public class AvatarView extends FrameLayout {
    private ImageView avatarImageView;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_avatar, this);

        // Looked up once after inflation; every config call draws into this view, so the layout
        // must contain avatar_image_view.
        avatarImageView = findViewById(R.id.avatar_image_view);
    }

    /**
     * currentUser must not be null. Its avatar is read through getAvatar and passed to Glide
     * as the image source.
     */
    public void config(User currentUser) {
        Glide.with(getContext())
                .load(currentUser.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.img_avatar_nor)
                        .error(R.mipmap.img_avatar_nor)
                        .circleCrop()
                        .autoClone())
                .into(avatarImageView);
    }

    /**
     * Builds the same request as the User overload but uses the string itself as the source, so a
     * path that fails to load ends on the default avatar mipmap.
     */
    public void config(String localPath) {
        Glide.with(getContext())
                .load(localPath)
                .apply(new RequestOptions().placeholder(R.mipmap.img_avatar_nor)
                        .error(R.mipmap.img_avatar_nor)
                        .circleCrop()
                        .autoClone())
                .into(avatarImageView);
    }

    /**
     * Loads a drawable resource id through the same circle-cropped request.
     */
    public void config(@DrawableRes int id) {
        Glide.with(getContext())
                .load(id)
                .apply(new RequestOptions().placeholder(R.mipmap.img_avatar_nor)
                        .error(R.mipmap.img_avatar_nor)
                        .circleCrop()
                        .autoClone())
                .into(avatarImageView);
    }
}
