// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

/**
 * Splash ad. The stand-in serves no ads: loadAd reports "no fill" through onNoAdError on the main
 * thread, it is never ready, and show does nothing.
 */
public class ATSplashAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ATSplashAdListener current = listener;
                if (current != null) {
                    current.onNoAdError(AdError.noFill());
                }
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, false);
    }

    public void show(Activity activity, ViewGroup container) {
    }

    public void onDestory() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
