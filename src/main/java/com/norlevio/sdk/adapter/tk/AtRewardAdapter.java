/*
 * Resolves the placement through ConfigManager, creates an ATRewardVideoAd with this adapter as
 * its listener, and forwards each SDK callback one-to-one to the Flame listener. load remembers
 * the user id and custom data, and the finish and reward callbacks build a RewardInfo from them
 * plus the id of the showing. show checks readiness and then the stored Activity before handing
 * over, reporting failures as 14003 or 14004. destroy detaches the listener and drops the ad and
 * the Activity.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.ads.api.RewardInfo;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Wraps ATRewardVideoAd for a mapped placement and relays its callbacks to the
 * FlameRewardListener. The user id and custom data of the last load are handed back in the
 * RewardInfo of the finish and reward callbacks, with the showing's id as its transId.
 */
public class AtRewardAdapter implements FlameRewardAd, ATRewardVideoListener {
    private ATRewardVideoAd atRewardVideoAd;
    /**
     * Left null when the placement is invalid, so no later call on such an adapter reaches a
     * listener.
     */
    private FlameRewardListener listener;
    /**
     * show() takes no Activity, so the one given at creation is kept; destroy drops it.
     */
    private Activity activity;
    /**
     * These are overwritten by every load, so a reward always carries the values of the most
     * recent load.
     */
    private String userId;
    private String customData;

    /**
     * An empty mapped id reports "14002" to the listener, and the ad stays null.
     */
    public AtRewardAdapter(Activity activity, String placementId, FlameRewardListener listener) {
        String pId = ConfigManager.getInstance().getPId(placementId);
        if (TextUtils.isEmpty(pId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + placementId);
            }
            return;
        }
        this.listener = listener;
        this.activity = activity;
        atRewardVideoAd = new ATRewardVideoAd(activity, pId);
        atRewardVideoAd.setAdListener(this);
    }

    @Override
    public void load() {
        // The plain load clears any user id and custom data left from an earlier load.
        load(null, null);
    }

    @Override
    public void load(String userId, String customData) {
        if (atRewardVideoAd == null) {
            return;
        }
        this.userId = userId;
        this.customData = customData;
        // The values are stored before loading so they are in place when the finish and reward
        // callbacks read them.
        atRewardVideoAd.load();
    }

    @Override
    public boolean isLoading() {
        return atRewardVideoAd != null && atRewardVideoAd.checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        // Readiness uses isAdReady, while isLoading goes through checkAdStatus.
        return atRewardVideoAd != null && atRewardVideoAd.isAdReady();
    }

    /**
     * Shows only when an ad is ready and the Activity is still alive; otherwise the listener gets
     * onAdShowFailed.
     */
    @Override
    public void show() {
        // Readiness is checked before the Activity, so when neither is available the listener
        // hears 14003, not 14004.
        if (atRewardVideoAd == null || !isReady()) {
            if (listener != null) {
                listener.onAdShowFailed("14003", "ad is not ready");
            }
            return;
        }
        // A finishing or destroyed Activity is refused with 14004 instead of being passed to the
        // SDK.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdShowFailed("14004", "activity is not available");
            }
            return;
        }
        atRewardVideoAd.show(activity);
    }

    /**
     * Clears the SDK listener before dropping the reference, so no callback arrives afterwards.
     */
    @Override
    public void destroy() {
        if (atRewardVideoAd != null) {
            atRewardVideoAd.setAdListener(null);
            atRewardVideoAd = null;
        }
        // The listener is kept, so a show after destroy still reports 14003.
        activity = null;
    }

    private RewardInfo createRewardInfo(ATAdInfo atAdInfo) {
        // A new RewardInfo is built for each callback, so the finish and reward callbacks get
        // separate objects with the same values.
        RewardInfo rewardInfo = new RewardInfo();
        rewardInfo.setUserId(userId);
        rewardInfo.setUserCustomData(customData);
        // the id of this showing, which the server's reward check (CheckRewardApi) takes as transId
        rewardInfo.setTransId(atAdInfo == null ? null : atAdInfo.getShowId());
        return rewardInfo;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        if (listener != null) {
            // Finishing playback also hands over a RewardInfo, built the same way as the one for
            // onReward.
            listener.onAdShowFinished(createRewardInfo(atAdInfo));
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        if (listener != null) {
            // Play failures arrive as show failures with the SDK's own code, unlike the local
            // codes 14003 and 14004.
            listener.onAdShowFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        // The reward is logged before it is relayed, even when no listener is set.
        FlameLogger.i("Reward video ad rewarded.");
        if (listener != null) {
            listener.onAdReward(createRewardInfo(atAdInfo));
        }
    }
}
