/*
 * Implements AdapterManager on top of the ATSDK library. init passes the credentials to ATSDK and
 * starts it, and each create method builds a new At* adapter bound to the given activity,
 * placement and listener. The only state kept here is the initialization flag. Each adapter holds
 * its own SDK object and releases it through its own destroy.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.norlevio.sdk.adapter.AdapterManager;
import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;

public class AtAdapterManager implements AdapterManager {

    /**
     * Set once init completes and never cleared, so a second init call runs the SDK setup again
     * but this stays true.
     */
    private boolean isInitialized = false;

    @Override
    public void init(Context context, String appID, String appKey) {
        ATSDK.init(context, appID, appKey);
        // start follows init, which first hands the SDK the app ID and key; if either call throws,
        // the flag below stays false.
        ATSDK.start();
        isInitialized = true;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    // 开启debug日志。
    @Override
    public void setDebug(boolean debug) {
        // Only switches the SDK's network logging; FlameLogger output is not touched here.
        ATSDK.setNetworkLogDebug(debug);
    }

    @Override
    public FlameRewardAd createRewardAdapter(Activity activity, String placementId, FlameRewardListener flameRewardListener) {
        // Each call creates a separate adapter, so two calls with the same placement give two
        // independent ad objects.
        return new AtRewardAdapter(activity, placementId, flameRewardListener);
    }

    @Override
    public FlameSplashAd createSplashAdapter(Activity activity, String placementId, FlameSplashListener flameSplashListener) {
        return new AtSplashAdapter(activity, placementId, flameSplashListener);
    }

    @Override
    public FlameInterstitialAd createInterstitialAdapter(Activity activity, String placementId, FlameInterstitialListener flameInterstitialListener) {
        return new AtInterstitialAdapter(activity, placementId, flameInterstitialListener);
    }

    @Override
    public FlameBannerAd createBannerAdapter(Activity activity, String placementId, FlameBannerListener flameBannerListener) {
        return new AtBannerAdapter(activity, placementId, flameBannerListener);
    }

    @Override
    public FlameNativeAd createNativeAdapter(Activity activity, String placementId, FlameNativeListener flameNativeListener) {
        return new AtNativeAdapter(activity, placementId, flameNativeListener);
    }

    @Override
    public FrameLayout createNativeViewAdapter(Context context) {
        return new AtNativeViewAdapter(context);
    }
}
