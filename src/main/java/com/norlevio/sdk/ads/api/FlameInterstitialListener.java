package com.norlevio.sdk.ads.api;

/**
 * 插屏广告回调
 *
 */
public interface FlameInterstitialListener {
    /**
     * 广告加载成功回调
     */
    void onAdLoaded();

    /**
     * 广告加载错误回调
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void onAdLoadFailed(String errorCode, String msg);

    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 广告点击回调
     */
    void onAdClicked();

    /**
     * 广告关闭回调
     */
    void onAdClosed();
}
