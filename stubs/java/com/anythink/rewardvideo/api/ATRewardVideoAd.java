// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.UUID;

/**
 * Rewarded video. The stand-in has no ad content: load reports a plain ad loaded, and show
 * reports it the way the SDK's listener does for a video watched to its end (play start, play
 * end, reward, closed), each call posted on the main thread to the listener set at that time.
 */
public class ATRewardVideoAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean loading;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, UUID.randomUUID().toString());
        mainHandler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdPlayStart(info);
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdPlayEnd(info);
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onReward(info);
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdClosed(info);
        });
    }
}
