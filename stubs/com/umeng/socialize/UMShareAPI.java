/*
 * Plain stand-in for Umeng's sign-in and share service (not served; a sign-in service is not
 * rebuilt): no platform app is installed on this host, so every sign-in answers as Umeng does
 * when WeChat is missing, with error 2008.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int NOT_INSTALLED = 2008;
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, NOT_INSTALLED, new Throwable("没有安装应用"));
    }
}
