/*
 * Wraps a splash adapter created through the adapter manager and passes each call to it. load
 * checks SDK initialization and skips the request while one is loading. The construction-time
 * activity is stored so that show(ViewGroup) can pass it on; destroy releases the adapter, clears
 * that activity and logs the teardown.
 */
package com.norlevio.sdk.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * FlameSplashAd Implementation Class
 *
 */
public class FlameSplashAdImpl implements FlameSplashAd {

    private final FlameSplashAd splashAdapter;

    /**
     * Used by show(ViewGroup) and cleared in destroy.
     */
    private Activity activity;

    public FlameSplashAdImpl(Activity activity, String placementId, FlameSplashListener listener) {
        this.activity = activity;
        splashAdapter = ConfigManager.getInstance().getAdapterManager().createSplashAdapter(activity, placementId, listener);
    }

    @Override
    public void load() {
        // Check if SDK is initialized
        FlameSdk.checkInitialization();

        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        splashAdapter.load();
    }

    @Override
    public boolean isReady() {
        return splashAdapter.isReady();
    }

    @Override
    public boolean isLoading() {
        return splashAdapter.isLoading();
    }

    @Override
    public void show(Activity activity, ViewGroup view) {
        splashAdapter.show(activity, view);
    }

    @Override
    public void show(ViewGroup view) {
        // After destroy this passes a null activity together with the container.
        splashAdapter.show(activity, view);
    }

    @Override
    public void destroy() {
        splashAdapter.destroy();
        // Drops the reference so this wrapper no longer holds the activity after teardown.
        activity = null;
        FlameLogger.i("FlameSplashAd destroyed.");
    }
}
