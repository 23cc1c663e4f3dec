/*
 * Resolves the caller's placement id through ConfigManager, builds an ATNative request with this
 * adapter as its network listener, and relays load results. show takes the loaded NativeAd and
 * hooks this adapter and a close listener onto it. It then renders the ad into an ATNativeAdView
 * container, which is either the caller's own or one this adapter creates and reuses. remove only
 * detaches that container, while destroy also tears down the current ad and drops the request.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps ATNative for a mapped placement. The adapter is the network listener of the request and
 * the event listener of the ad it shows, and relays both to the FlameNativeListener. Ads are
 * rendered by the network (express), so no own layout is bound.
 */
public class AtNativeAdapter implements FlameNativeAd, ATNativeNetworkListener, ATNativeEventListener {
    private final Activity activity;
    private ATNative atNative;
    private NativeAd nativeAd;
    private ATNativeAdView nativeAdView;
    /**
     * The listener is stored only when the placement resolves, so an adapter built with an invalid
     * id reports nothing from show either.
     */
    private FlameNativeListener listener;

    /**
     * An empty mapped id reports "14002" to the listener, and the request stays null.
     */
    public AtNativeAdapter(Activity activity, String placementId, FlameNativeListener listener) {
        this.activity = activity;
        String pId = ConfigManager.getInstance().getPId(placementId);
        if (TextUtils.isEmpty(pId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + placementId);
            }
            return;
        }
        this.listener = listener;
        atNative = new ATNative(activity, pId, this);
    }

    /**
     * Width and height are in pixels and are passed as local extras before the request.
     */
    @Override
    public void load(int width, int height) {
        if (atNative == null) {
            return;
        }
        Map<String, Object> localMap = new HashMap<String, Object>();
        // The sizes are set before makeAdRequest so this request carries them; each load replaces
        // the earlier extras with a new map.
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    @Override
    public boolean isLoading() {
        // Both status checks ask the SDK on every call; no load state is kept here.
        return atNative != null && atNative.checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        return atNative != null && atNative.checkAdStatus().isReady();
    }

    /**
     * Takes the loaded ad and renders it into view when view is the container from
     * createNativeViewAdapter, or else into a new container added to view. With no ad ready the
     * listener gets onAdShowFailed.
     */
    @Override
    public void show(FrameLayout view) {
        if (view == null) {
            return;
        }
        // A missing request and a missing loaded ad both end as 14003 below.
        NativeAd ad = atNative == null ? null : atNative.getNativeAd();
        if (ad == null) {
            if (listener != null) {
                listener.onAdShowFailed("14003", "ad is not ready");
            }
            return;
        }
        // The ad shown before is replaced by the new one.
        if (nativeAd != null) {
            nativeAd.destory();
        }
        nativeAd = ad;
        // From here on, impression and click events of this ad come to this adapter's
        // onAdImpressed and onAdClicked.
        nativeAd.setNativeEventListener(this);
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // The close button detaches the container but keeps the ad, so destroy is still
                // needed to release it.
                remove();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });

        if (view instanceof ATNativeAdView) {
            // A container supplied by the caller is used as it is and stays in its own parent.
            nativeAdView = (ATNativeAdView) view;
        } else {
            if (nativeAdView == null) {
                // The container is created once and reused by later shows, so repeated shows don't
                // stack containers.
                nativeAdView = new AtNativeViewAdapter(activity);
            }
            if (nativeAdView.getParent() != view) {
                // The container is detached from any earlier parent first, because a view can have
                // only one parent and addView throws otherwise.
                remove();
                view.addView(nativeAdView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // Clears the previous ad's views so the new ad renders into an empty container.
        nativeAdView.removeAllViews();
        nativeAd.renderAdContainer(nativeAdView, null);
        // Rendering comes first and prepare follows on the same container; prepare gets a default
        // ATNativePrepareInfo because no layout of our own is bound.
        nativeAd.prepare(nativeAdView, new ATNativePrepareInfo());
    }

    /**
     * Only detaches the ad container from its parent; the ad stays usable until destroy.
     */
    @Override
    public void remove() {
        if (nativeAdView == null) {
            return;
        }
        ViewParent parent = nativeAdView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(nativeAdView);
        }
    }

    @Override
    public void destroy() {
        remove();
        if (nativeAd != null) {
            // The listener is cleared before destory so that later events from this ad are not
            // relayed.
            nativeAd.setNativeEventListener(null);
            nativeAd.destory();
            nativeAd = null;
        }
        nativeAdView = null;
        // With the request gone, load does nothing, isReady returns false, and show reports 14003
        // again because the listener is kept.
        atNative = null;
    }

    @Override
    public void onNativeAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        if (listener != null) {
            // The error code and description are passed on unchanged.
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        // Video start and end are only logged, and progress is ignored below.
        FlameLogger.i("Native ad video started.");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        FlameLogger.i("Native ad video ended.");
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
    }
}
