/*
 * Wraps a banner adapter obtained from the configuration manager's adapter manager and passes each
 * call straight to it. Only load adds logic: it first requires the SDK to be initialized, then
 * skips the request if the adapter reports a load already in progress.
 */
package com.norlevio.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * FlameBannerAd Implementation Class
 *
 */
public class FlameBannerAdImpl implements FlameBannerAd {

    private final FlameBannerAd bannerAdapter;

    /**
     * The adapter is created once here and used for this object's whole life; every later method
     * call goes to it.
     */
    public FlameBannerAdImpl(Activity activity, String placementId, FlameBannerListener listener) {
        bannerAdapter = ConfigManager.getInstance().getAdapterManager().createBannerAdapter(activity, placementId, listener);
    }

    @Override
    public void load(int width, int height) {
        // Check if SDK is initialized
        FlameSdk.checkInitialization();

        // Reached only after the initialization check, which throws IllegalStateException if the
        // SDK is not initialized. A repeat call during a load only logs and returns, so this
        // wrapper never starts overlapping requests.
        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        bannerAdapter.load(width, height);
    }

    @Override
    public boolean isLoading() {
        return bannerAdapter.isLoading();
    }

    @Override
    public FrameLayout getAdView() {
        return bannerAdapter.getAdView();
    }

    @Override
    public void remove() {
        bannerAdapter.remove();
    }

    @Override
    public void destroy() {
        bannerAdapter.destroy();
    }
}
