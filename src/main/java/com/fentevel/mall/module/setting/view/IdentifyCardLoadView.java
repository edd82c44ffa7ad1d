/*
 * A compound view that shows an identity-card image slot. It inflates its own layout, binds the
 * image and the reload overlay, and hides the overlay until a local file is shown. init sets a
 * placeholder image, and config replaces it with the chosen file and reveals the overlay. Taps on
 * the image or the reload control go to the one registered listener.
 */
package com.fentevel.mall.module.setting.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fentevel.mall.Application;
import com.fentevel.mall.R;

import java.io.File;

public class IdentifyCardLoadView extends FrameLayout {

  public interface IdentifyCardLoadViewListener {
    void onClick();
  }

  /**
   * Empty until config is called; after that it holds the file path last shown.
   */
  private String url = "";

  public String getUrl() {
    return url;
  }

  private IdentifyCardLoadViewListener listener;

  public void setListener(IdentifyCardLoadViewListener listener) {
    this.listener = listener;
  }

  @BindView(R.id.image_bg)
  ImageView imageBg;
  @BindView(R.id.reload_container) RelativeLayout reloadContainer;

  public IdentifyCardLoadView(@NonNull Context context) {
    this(context, null);
  }

  public IdentifyCardLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IdentifyCardLoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(context, R.layout.view_identify_card_load, this);
    // Binding must follow inflate, or the bound views would not exist yet.
    ButterKnife.bind(this);

    reloadContainer.setVisibility(View.GONE);
  }

  /**
   * Types 1, 2 and 3 pick one of three placeholders; any other value leaves the image as it is.
   */
  public void init(int type) {
    switch (type) {
      case 1: Glide.with(Application.sharedInstance).load(R.mipmap.avatar_img).into(imageBg);  break;
      case 2: Glide.with(Application.sharedInstance).load(R.mipmap.emblem_img).into(imageBg);  break;
      case 3: Glide.with(Application.sharedInstance).load(R.mipmap.handheld_img).into(imageBg);  break;
    }
  }

  public void config(String url) {
    this.url = url;

    // The url is read as a local file path, not as a network address.
    Glide.with(Application.sharedInstance).load(new File(url)).into(imageBg);
    reloadContainer.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.image_bg, R.id.reload})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.image_bg:
      case R.id.reload:
        // With no listener set, the tap is ignored.
        if (listener != null) listener.onClick();
        break;
    }
  }
}
