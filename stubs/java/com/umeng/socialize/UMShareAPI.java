// Stand-in for the Umeng share SDK (not served): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share / sign-in entry. No platform app is linked to this build, so getPlatformInfo answers
 * onError on the main thread, as the real SDK does when the platform app (e.g. WeChat) is not
 * installed. No data comes back.
 */
public class UMShareAPI {

    /** The action code the real SDK passes for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static volatile UMShareAPI instance;

    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }

    /**
     * The config is stored but never read here, so it changes nothing in getPlatformInfo; in the
     * library it decides whether a profile request authorizes again first.
     */
    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        // Posted, so that a caller that finishes its own set-up right after this call (as the
        // login presenter does) is ready when the answer arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用"));
            }
        });
    }

    /**
     * The real SDK finishes a platform round trip here; the stand-in starts none.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
