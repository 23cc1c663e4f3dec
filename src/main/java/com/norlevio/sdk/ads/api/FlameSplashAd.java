package com.norlevio.sdk.ads.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 开屏广告接口
 *
 */
public interface FlameSplashAd {

    /**
     * 开始加载广告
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
     * @param activity 上下文Activity
     * @param view Splash广告容器
     */
    void show(Activity activity, ViewGroup view);

    /**
     * 展示广告
     * @param view Splash广告容器
     */
    void show(ViewGroup view);

    /**
     * 销毁广告
     */
    void destroy();
}
