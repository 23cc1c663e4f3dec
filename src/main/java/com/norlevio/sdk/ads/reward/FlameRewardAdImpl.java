/*
 * Wraps a reward adapter created through the adapter manager and passes each call to it. Both load
 * overloads end in the two-argument form, which checks SDK initialization and ignores repeat
 * requests while a load is running. isReady also checks initialization, so it throws before the
 * SDK is ready instead of returning false.
 */
package com.norlevio.sdk.ads.reward;

import android.app.Activity;

import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * FlameRewardAd Implementation Class
 *
 */
public class FlameRewardAdImpl implements FlameRewardAd {
    private final FlameRewardAd rewardAdapter;

    public FlameRewardAdImpl(Activity activity, String placementId, FlameRewardListener listener) {
        rewardAdapter = ConfigManager.getInstance().getAdapterManager().createRewardAdapter(activity, placementId, listener);
    }

    @Override
    public void load() {
        // The user ID and custom data become null, so both overloads share the initialization
        // check and the duplicate-load guard.
        this.load(null, null);
    }

    @Override
    public void load(String userId, String customData) {
        // Check if SDK is initialized
        FlameSdk.checkInitialization();

        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }
        rewardAdapter.load(userId, customData);
    }

    @Override
    public boolean isReady() {
        // Unlike isReady on the other ad types, this throws IllegalStateException when the SDK is
        // not initialized.
        FlameSdk.checkInitialization();
        return rewardAdapter.isReady();
    }

    @Override
    public void show() {
        rewardAdapter.show();
    }

    @Override
    public void destroy() {
        rewardAdapter.destroy();
    }

    @Override
    public boolean isLoading() {
        return rewardAdapter.isLoading();
    }
}
