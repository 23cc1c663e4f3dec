/*
 * Resolves the placement through ConfigManager, creates an ATSplashAd with this adapter as its
 * listener, and maps its callbacks onto the Flame splash listener. Load success keeps its timeout
 * flag, a load timeout has its own callback, and no-ad errors become load failures. Show, click
 * and dismiss map to show, click and close. Only the two-argument show displays the ad, and
 * destroy detaches the listener before releasing the SDK object.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Wraps ATSplashAd for a mapped placement and relays its callbacks to the FlameSplashListener.
 */
public class AtSplashAdapter implements FlameSplashAd, ATSplashAdListener {
    private ATSplashAd atSplashAd;
    /**
     * Stays null when the placement is invalid, so after the constructor's 14002 such an adapter
     * never calls back.
     */
    private FlameSplashListener listener;

    /**
     * An empty mapped id reports "14002" to the listener, and the ad stays null.
     */
    public AtSplashAdapter(Activity activity, String placementId, FlameSplashListener listener) {
        String pId = ConfigManager.getInstance().getPId(placementId);
        if (TextUtils.isEmpty(pId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + placementId);
            }
            return;
        }
        this.listener = listener;
        atSplashAd = new ATSplashAd(activity, pId, this);
    }

    @Override
    public void load() {
        if (atSplashAd != null) {
            // Without a resolved placement, load is silently skipped because the failure was
            // already reported at construction.
            atSplashAd.loadAd();
        }
    }

    @Override
    public boolean isLoading() {
        return atSplashAd != null && atSplashAd.checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        return atSplashAd != null && atSplashAd.isAdReady();
    }

    /**
     * Shows only when an ad is ready and both the Activity and the container are given;
     * otherwise the call does nothing, with no callback.
     */
    @Override
    public void show(Activity activity, ViewGroup view) {
        // A missing ad, Activity or container is not reported to the listener, so callers must
        // check isReady themselves.
        if (atSplashAd != null && isReady() && activity != null && view != null) {
            atSplashAd.show(activity, view);
        }
    }

    /**
     * This overload has no Activity; FlameSplashAdImpl always calls show(Activity, ViewGroup).
     */
    @Override
    public void show(ViewGroup view) {
        FlameLogger.w("Splash ad needs an Activity to show.");
    }

    /**
     * Clears the SDK listener before destroying, so no callback arrives afterwards.
     */
    @Override
    public void destroy() {
        if (atSplashAd != null) {
            atSplashAd.setAdListener(null);
            // Releases the SDK object after its listener is cleared; the field is then nulled so
            // later load and show calls do nothing.
            atSplashAd.onDestory();
            atSplashAd = null;
        }
    }

    /**
     * isTimeout is true when the ad arrived after the load timeout; it is kept for a later show,
     * so it is reported as a preload.
     */
    @Override
    public void onAdLoaded(boolean isTimeout) {
        if (listener != null) {
            listener.onAdLoaded(isTimeout);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        if (listener != null) {
            // A timeout is reported on its own callback rather than through onAdLoadFailed.
            listener.onAdLoadTimeout();
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        if (listener != null) {
            // No fill is reported through the same load-failure callback as the adapter's own
            // 14002, carrying the SDK's code.
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        if (listener != null) {
            // Every dismissal maps to onAdClosed; the extra info is not passed on.
            listener.onAdClosed();
        }
    }
}
