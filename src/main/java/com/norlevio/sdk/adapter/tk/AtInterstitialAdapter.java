/*
 * Adapts the SDK's interstitial ad to FlameInterstitialAd. The constructor resolves the placement
 * through ConfigManager, creates the SDK object and registers itself as its listener, and the SDK
 * callbacks are then forwarded to a FlameInterstitialListener. An unresolved placement reports
 * error 14002 during construction and leaves the SDK object null, so load, show and the status
 * checks do nothing or return false. The usual order is load, wait for onAdLoaded or check
 * isReady, show with an activity, then destroy.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

public class AtInterstitialAdapter implements FlameInterstitialAd, ATInterstitialListener {
    private ATInterstitial atInterstitialAd;
    private FlameInterstitialListener listener;

    public AtInterstitialAdapter(Activity activity, String placementId, FlameInterstitialListener listener) {
        String pId = ConfigManager.getInstance().getPId(placementId);
        if (TextUtils.isEmpty(pId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + placementId);
            }
            return;
        }
        // The listener is stored only for a valid placement, so on the invalid path it receives
        // exactly one failure callback and nothing more.
        this.listener = listener;
        atInterstitialAd = new ATInterstitial(activity, pId);
        atInterstitialAd.setAdListener(this);
    }

    @Override
    public void load() {
        if (atInterstitialAd != null) {
            atInterstitialAd.load();
        }
    }

    @Override
    public boolean isReady() {
        return atInterstitialAd != null && atInterstitialAd.isAdReady();
    }

    @Override
    public boolean isLoading() {
        return atInterstitialAd != null && atInterstitialAd.checkAdStatus().isLoading();
    }

    @Override
    public void show(Activity activity) {
        // When no ad is ready the show is skipped silently, and no callback tells the caller.
        if (atInterstitialAd != null && isReady()) {
            atInterstitialAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        if (atInterstitialAd != null) {
            // Removes the SDK callback before dropping the reference, so later SDK events no
            // longer reach this adapter's listener.
            atInterstitialAd.setAdListener(null);
            atInterstitialAd = null;
        }
    }
    @Override
    public void show() {

    }
    @Override
    public void onInterstitialAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        FlameLogger.i("Interstitial ad video started.");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        FlameLogger.i("Interstitial ad video ended.");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // Video playback errors reuse onAdLoadFailed, passing the SDK's code and description.
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

}
