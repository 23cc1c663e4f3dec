package com.norlevio.sdk.ads.api;

/**
 * Splash 广告回调
 *
 */
public interface FlameSplashListener {

    /**
     * 广告加载成功回调
     * @param isPreload 是否属于预加载成功
     */
    void onAdLoaded(boolean isPreload);

    /**
     * 广告加载错误回调
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void onAdLoadFailed(String errorCode, String msg);

    /**
     * 广告加载超时回调
     */
    void onAdLoadTimeout();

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
