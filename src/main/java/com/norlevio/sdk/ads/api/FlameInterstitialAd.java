package com.norlevio.sdk.ads.api;

import android.app.Activity;

/**
 * 插屏广告接口
 *
 */
public interface FlameInterstitialAd {

    /**
     * 开始获取广告
     */
    void load();

    /**
     * 广告是否正在加载中
     * @return true 表示正在加载，false 表示未加载
     */
    boolean isLoading();

    /**
     * 广告是否准备就绪
     * @return true 表示广告准备就绪，false 表示不存在可用的广告
     */
    boolean isReady();

    /**
     * 展示广告
     */
    void show();

    /**
     * 展示广告
     * @param activity 当前上下文Activity
     */
    void show(Activity activity);


    /**
     * 销毁广告
     */
    void destroy();

}
