/*
 * Bottom sheet of share buttons over a dimmed backdrop, inflated from popup_view_share and hidden
 * when built. show makes the frame visible and animates the panel sliding up while the backdrop
 * fades in. dismiss, also run by tapping the backdrop, plays the reverse and hides the frame when
 * the slide ends. Each button tap is turned into a SHARE_MEDIA target and handed to the listener
 * set through setListener, if any.
 */
package com.fentevel.mall.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopupView extends FrameLayout {

    @BindView(R.id.popup_dimmed) View dimmedView;
    @BindView(R.id.popup_container) View popupContainer;

    @BindView(R.id.share_wechat) Button shareWeChat;
    @BindView(R.id.share_qq) Button shareQQ;
    @BindView(R.id.share_timeline) Button shareTimeline;
    @BindView(R.id.share_link) Button shareLink;
    @BindView(R.id.share_sina) Button shareSina;

    /**
     * Optional; with none set, share button taps are ignored.
     */
    private  LiveSharePopupViewListener listener;
    public  void setListener(LiveSharePopupViewListener listener){
        this.listener = listener;
    }
    public SharePopupView(@NonNull Context context) {
        this(context, null, 0);
    }

    public SharePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePopupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.popup_view_share, this);
        ButterKnife.bind(this);

        // Starts hidden, so dismiss returns early until the frame has been made visible, as show
        // does.
        setVisibility(INVISIBLE);
    }

    @OnClick({R.id.share_wechat, R.id.share_qq, R.id.share_timeline, R.id.share_link, R.id.share_sina})
    public void onShare(View view) {
        // Maps the button id to a target: share_wechat to WEIXIN, share_qq to QQ, share_timeline
        // to WEIXIN_CIRCLE, share_sina to SINA. The link button leaves null, so the listener
        // receives null for it.
        SHARE_MEDIA share_media = null;
        switch (view.getId()) {
            case R.id.share_wechat:
                share_media = SHARE_MEDIA.WEIXIN;
                break;

            case R.id.share_qq:
                share_media = SHARE_MEDIA.QQ;
                break;

            case R.id.share_timeline:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case R.id.share_link:
                break;

            case R.id.share_sina:
                share_media = SHARE_MEDIA.SINA;
                break;

            default:
                share_media = null;
                break;
        }
        if(this.listener!= null){
            listener.onShareTo(share_media);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Only these three buttons are reset to visible here; shareQQ and shareSina keep whatever
        // visibility they had.
        shareLink.setVisibility(VISIBLE);
        shareWeChat.setVisibility(VISIBLE);
        shareTimeline.setVisibility(VISIBLE);

        // Hidden first so the fade-in starts from nothing; each animation's onStart makes its view
        // visible just as it begins.
        dimmedView.setVisibility(INVISIBLE);

        YoYo.with(Techniques.SlideInUp)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(450)
                .onStart(animator -> popupContainer.setVisibility(VISIBLE))
                .playOn(popupContainer);

        YoYo.with(Techniques.FadeIn)
                .duration(250)
                .onStart(animator -> dimmedView.setVisibility(VISIBLE))
                .playOn(dimmedView);
    }

    @OnClick(R.id.popup_dimmed)
    public void dismiss() {
        // Ignores calls before show or after a dismiss has finished hiding the frame.
        if (getVisibility() != VISIBLE) {
            return;
        }

        YoYo.with(Techniques.FadeOut)
                .duration(250)
                .onEnd(animator -> dimmedView.setVisibility(INVISIBLE))
                .playOn(dimmedView);

        // The whole frame is set INVISIBLE only when this 450 ms slide ends, 200 ms after the 250
        // ms backdrop fade has finished.
        YoYo.with(Techniques.SlideOutDown)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(450)
                .onEnd(animator -> {
                    popupContainer.setVisibility(INVISIBLE);
                    setVisibility(INVISIBLE);
                })
                .playOn(popupContainer);
    }
    /**
     * Receives the chosen SHARE_MEDIA, or null for the link button.
     */
    public  interface LiveSharePopupViewListener{
        void onShareTo(SHARE_MEDIA share_media);
    }
}
