/*
 * Wraps a native ad adapter created through the adapter manager and passes each call to it. load
 * checks SDK initialization and skips the request while a load is in progress. Once the adapter
 * reports isReady, show places the ad into a container the caller supplies, and remove takes it
 * out again.
 */
package com.norlevio.sdk.ads.nativead;

import android.app.Activity;
import android.widget.FrameLayout;

import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * FlameNativeAd Implementation Class
 *
 */
public class FlameNativeAdImpl implements FlameNativeAd {

    private FlameNativeAd nativeAdapter;

    public FlameNativeAdImpl(Activity activity, String placementId, FlameNativeListener listener) {
        nativeAdapter = ConfigManager.getInstance().getAdapterManager().createNativeAdapter(activity, placementId, listener);
    }

    @Override
    public void load(int width, int height) {
        // Check if SDK is initialized
        FlameSdk.checkInitialization();

        // The adapter is queried directly instead of through isLoading(), which gives the same
        // result; a repeat request only logs a message.
        if (nativeAdapter.isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        nativeAdapter.load(width, height);
    }

    @Override
    public boolean isLoading() {
        return nativeAdapter.isLoading();
    }

    @Override
    public boolean isReady() {
        return nativeAdapter.isReady();
    }

    @Override
    public void show(FrameLayout view) {
        // The caller owns the container; the ad view is added into it rather than returned, unlike
        // the banner, which exposes its view through getAdView.
        nativeAdapter.show(view);
    }

    @Override
    public void remove() {
        nativeAdapter.remove();
    }

    @Override
    public void destroy() {
        nativeAdapter.destroy();
    }
}
