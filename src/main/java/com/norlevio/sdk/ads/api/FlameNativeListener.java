package com.norlevio.sdk.ads.api;

/**
 * 原生广告回调
 *
 */
public interface FlameNativeListener {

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
    default void onAdClosed() {
    }

    /**
     * 广告展示失败回调
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void onAdShowFailed(String errorCode, String msg);
}
