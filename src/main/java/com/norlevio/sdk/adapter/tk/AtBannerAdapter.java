/*
 * Wraps an SDK banner view behind FlameBannerAd and relays its load, show, click and close
 * callbacks to a FlameBannerListener. The constructor resolves the placement through
 * ConfigManager. If that gives nothing, it reports error 14002 and leaves the view null, which
 * makes every later call a no-op. Callers load with a pixel size, add getAdView to their layout,
 * detach it with remove and release it with destroy.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

import java.util.HashMap;
import java.util.Map;

public class AtBannerAdapter implements FlameBannerAd, ATBannerListener {
    private ATBannerView atBannerAd;
    private FlameBannerListener listener;



    public AtBannerAdapter(Activity activity, String placementId, FlameBannerListener listener) {
        // If getPId returns null or empty for a placement X, the listener gets
        // onAdLoadFailed("14002", "placementId is invalid: X") once and is not stored, so no other
        // callback can reach it.
        String pId = ConfigManager.getInstance().getPId(placementId);
        if (TextUtils.isEmpty(pId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + placementId);
            }
            return;
        }
        this.listener = listener;
        // 步骤1：初始化ATBannerView。
        atBannerAd = new ATBannerView(activity);

        // 步骤2：设置PlacementID。
        atBannerAd.setPlacementId(pId);

        // 步骤3：设置ATBannerListener，监听广告请求和展示的生命周期。
        atBannerAd.setBannerAdListener(this);
    }

    @Override
    public void load(int wPx, int hPx) {
        if (atBannerAd == null) {
            return;
        }
        // 步骤4.1：声明本次请求的宽高
        Map<String, Object> localMap = new HashMap<String, Object>();
        // Width and height go through unchanged as pixel values; a 320 by 50 px slot is sent as
        // key_width 320 and key_height 50.
        localMap.put("key_width", wPx);
        localMap.put("key_height", hPx);
        atBannerAd.setLocalExtra(localMap);

        // 步骤4.2：开始加载。
        atBannerAd.loadAd();

    }

    @Override
    public boolean isLoading() {
        return atBannerAd != null && atBannerAd.checkAdStatus().isLoading();
    }

    @Override
    public FrameLayout getAdView() {
        // Returns null when the placement was invalid or after destroy; otherwise it returns the
        // SDK banner view itself.
        return atBannerAd;
    }

    @Override
    public void remove() {
        if (atBannerAd == null) {
            return;
        }
        // Only detaches the banner from its current parent, so the SDK view stays alive and can be
        // added again, unlike after destroy.
        ViewParent parent = atBannerAd.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup adContainer = (ViewGroup) parent;
            adContainer.removeView(atBannerAd);
        }
    }

    @Override
    public void destroy() {
        if (atBannerAd != null) {
            // Once this is null, load and remove do nothing, getAdView returns null and isLoading
            // returns false.
            atBannerAd.destroy();
            atBannerAd=null;
        }

    }

    @Override
    public void onBannerLoaded() {
        if (listener!=null){
            listener.onAdLoaded();
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
        if (listener!=null){
            listener.onAdLoadFailed(adError.getCode(),adError.getDesc());
        }
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        if (listener!=null){
            listener.onAdClicked();
        }
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        if (listener!=null){
            listener.onAdShow();
        }
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        if (listener!=null){
            listener.onAdClosed();
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        // Auto-refresh results are only logged and are not forwarded to the listener.
        FlameLogger.i("onBannerAutoRefreshed");
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        FlameLogger.w("onBannerAutoRefreshFail: " + adError.getDesc());
    }
}
