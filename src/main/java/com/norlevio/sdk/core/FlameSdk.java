package com.norlevio.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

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
import com.norlevio.sdk.ads.banner.FlameBannerAdImpl;
import com.norlevio.sdk.ads.interstitial.FlameInterstitialAdImpl;
import com.norlevio.sdk.ads.nativead.FlameNativeAdImpl;
import com.norlevio.sdk.ads.reward.FlameRewardAdImpl;
import com.norlevio.sdk.ads.splash.FlameSplashAdImpl;
import com.norlevio.sdk.manager.ConfigManager;

public class FlameSdk {

    private FlameSdk() {
    }

    public static void init(Context context, String appId, String appKey) {
        FlameSdk.init(context, appId, appKey, null);
    }

    public static void init(Context context, String appId, String appKey, FlameCallback callback) {
        // A second init after success is ignored with a warning and the callback is never invoked.
        if (isInitialized()) {
            FlameLogger.w("FlameSdk is already initialized.");
            return;
        }

        // Initialization completes asynchronously; isInitialized() stays false until the adapter
        // manager reports it after success.
        ConfigManager.getInstance().updateApp(context.getApplicationContext(), appId, appKey, new FlameCallback() {
            @Override
            public void success() {
                String aId = ConfigManager.getInstance().getAId();
                String aKey = ConfigManager.getInstance().getAKey();
                // Adapters are initialized with the ids ConfigManager resolved, not the appId and
                // appKey passed in.
                ConfigManager.getInstance().getAdapterManager().init(context, aId, aKey);
                FlameLogger.i("FlameSdk initialized successfully.");
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Failure is only reported through the callback; with the three-argument overload
                // passing null it is silent.
                if (callback != null) {
                    callback.fail(code, msg);
                }
            }
        });
    }

    /**
     * Set whether to enable debug logging
     * @param debug Whether to enable debug logging
     */
    public static void setDebug(boolean debug) {
        // Before an adapter manager exists the debug flag is dropped, not remembered for later.
        if (ConfigManager.getInstance().getAdapterManager() != null) {
            ConfigManager.getInstance().getAdapterManager().setDebug(debug);
        }
    }

    /**
     * Check if SDK is initialized
     * @return Returns true if initialized, false otherwise
     */
    public static boolean isInitialized() {
        // A missing adapter manager counts as not initialized rather than throwing.
        if (ConfigManager.getInstance().getAdapterManager() == null) {
            return false;
        }
        return ConfigManager.getInstance().getAdapterManager().isInitialized();
    }

    /**
     * Called by every load; throws IllegalStateException so misuse fails loudly instead of
     * reporting through listeners.
     */
    public static void checkInitialization() {
        if (!isInitialized()) {
            throw new IllegalStateException("FlameSdk must be initialized before requesting ads!");
        }
    }

    public static String getVersion() {
        return ConfigManager.getInstance().getSdkVersion();
    }

    // ================================ Create Ad start ================================

    /**
     * 创建 Splash 广告对象
     *
     * @param activity 当前上下文Activity
     * @param placementId 广告位
     * @return FlameSplashAd 实体对象
     */
    public static FlameSplashAd createSplashAd(Activity activity, String placementId, FlameSplashListener listener) {
        // Creating an ad does not check initialization; only load does.
        return new FlameSplashAdImpl(activity, placementId, listener);
    }

    /**
     * 创建 Reward 广告对象
     *
     * @param activity 当前上下文Activity
     * @param placementId 广告位
     * @param listener 广告事件回调接收器
     * @return FlameRewardAd 实体对象
     */
    public static FlameRewardAd createRewardAd(Activity activity, String placementId, FlameRewardListener listener) {
        return new FlameRewardAdImpl(activity, placementId, listener);
    }

    /**
     * 创建 Interstitial 广告对象
     *
     * @param activity 当前上下文Activity
     * @param placementId 广告位
     * @param listener 广告事件回调接收器
     * @return FlameInterstitialAd 实体对象
     */
    public static FlameInterstitialAd createInterstitialAd(Activity activity, String placementId, FlameInterstitialListener listener) {
        return new FlameInterstitialAdImpl(activity, placementId, listener);
    }

    /**
     * 创建 Banner 广告对象
     *
     * @param activity 当前上下文Activity
     * @param placementId 广告位
     * @param listener 广告事件回调接收器
     * @return FlameBannerAd 实体对象
     */
    public static FlameBannerAd createBannerAd(Activity activity, String placementId, FlameBannerListener listener) {
        return new FlameBannerAdImpl(activity, placementId, listener);
    }

    /**
     * 创建 Native 广告对象
     *
     * @param activity 当前上下文Activity
     * @param placementId 广告位
     * @param listener 广告事件回调接收器
     * @return FlameNativeAd 实体对象
     */
    public static FlameNativeAd createNativeAd(Activity activity, String placementId, FlameNativeListener listener) {
        return new FlameNativeAdImpl(activity, placementId, listener);
    }

    /**
     * 创建 Native View 对象（需要渲染的页面）
     * @return 广告渲染页面
     */
    public static FrameLayout createNativeView(Context context) {
        // Unlike the other factories, this dereferences the adapter manager directly and fails
        // with NullPointerException if it is absent.
        return ConfigManager.getInstance().getAdapterManager().createNativeViewAdapter(context);
    }


}
