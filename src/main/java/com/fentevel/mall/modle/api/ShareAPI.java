/*
 * Wraps one share action in an Observable. Subscribing builds and starts the share, with title,
 * description and URL joined by newlines as its text, and the listener callbacks drive the stream.
 */
package com.fentevel.mall.modle.api;

import android.app.Activity;

import com.fentevel.mall.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

/**
 * 分享链接：成功时发出平台名，失败时提示并结束
 */
public class ShareAPI {
	
	public static Observable<String> shareLink (SHARE_MEDIA media, String title, String description, String url, String imageUrl, Activity activity) {
		return Observable.<String>create(emitter -> new ShareAction(activity)
				.setPlatform(media)
				.withText(title + "\n" + description + "\n" + url)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart (SHARE_MEDIA platform) {
					}
					
					@Override
					public void onResult (SHARE_MEDIA platform) {
						emitter.onNext(platform.name());
						emitter.onComplete();
					}
					
					@Override
					public void onError (SHARE_MEDIA platform, Throwable t) {
						emitter.onError(t);
					}
					
					@Override
					public void onCancel (SHARE_MEDIA platform) {
						// Cancelling completes without emitting, so subscribers get neither a
						// platform name nor an error.
						emitter.onComplete();
					}
				})
				.share()).doOnError(throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
