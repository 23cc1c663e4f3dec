/*
 * Wraps an interstitial adapter created through the adapter manager and passes each call to it.
 * load first checks SDK initialization and ignores a second request while one is loading. The
 * activity given at construction is kept so that the no-argument show can pass it to the adapter;
 * destroy releases both the adapter and that reference.
 */
package com.norlevio.sdk.ads.interstitial;

import android.app.Activity;

import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * FlameInterstitialAd Implementation Class
 *
 */
public class FlameInterstitialAdImpl implements FlameInterstitialAd {
    private final FlameInterstitialAd interstitialAdapter;

    /**
     * Set in the constructor and used only by show(); destroy sets it to null.
     */
    private Activity activity;

    public FlameInterstitialAdImpl(Activity activity, String placementId, FlameInterstitialListener listener) {
        this.activity = activity;
        interstitialAdapter = ConfigManager.getInstance().getAdapterManager().createInterstitialAdapter(activity, placementId, listener);
    }

    @Override
    public void load() {
        // Check if SDK is initialized
        FlameSdk.checkInitialization();

        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        interstitialAdapter.load();
    }

    @Override
    public boolean isReady() {
        return interstitialAdapter.isReady();
    }

    @Override
    public boolean isLoading() {
        return interstitialAdapter.isLoading();
    }

    @Override
    public void show(Activity activity) {
        // The caller's activity takes priority here; the stored one is ignored.
        interstitialAdapter.show(activity);
    }

    @Override
    public void show() {
        // After destroy the stored activity is null, so this call passes null to the adapter.
        interstitialAdapter.show(activity);
    }

    @Override
    public void destroy() {
        interstitialAdapter.destroy();
        activity = null;
    }
}
