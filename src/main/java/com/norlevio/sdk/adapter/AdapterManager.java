/*
 * Puts an ad platform behind one entry point. A caller initializes it with app credentials and may
 * turn on debug logging. It then asks for per-placement adapters for rewarded, splash,
 * interstitial, banner and native ads, each wired to a listener the caller supplies. The shown
 * implementation, AtAdapterManager, returns a new adapter on every create call.
 */
package com.norlevio.sdk.adapter;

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

public interface AdapterManager {
    /**
     * Expected before any create call; the shown implementation marks itself initialized only
     * after the SDK's init and start have both returned.
     */
    void init(Context context, String appID, String appKey);

    boolean isInitialized();

    void setDebug(boolean debug);

    // 激励视频
    FlameRewardAd createRewardAdapter(Activity activity, String placementId, FlameRewardListener flameRewardListener);

    // 开屏
    FlameSplashAd createSplashAdapter(Activity activity, String placementId, FlameSplashListener flameSplashListener);

    // 插屏
    FlameInterstitialAd createInterstitialAdapter(Activity activity, String placementId, FlameInterstitialListener flameInterstitialListener);

    // 横幅
    FlameBannerAd createBannerAdapter(Activity activity, String placementId, FlameBannerListener flameBannerListener);

    // 信息流
    FlameNativeAd createNativeAdapter(Activity activity, String placementId, FlameNativeListener flameNativeListener);
    FrameLayout createNativeViewAdapter(Context context);
}
