package com.norlevio.sdk.ads.api;

import android.widget.FrameLayout;

/**
 * Banner 广告接口
 *
 */
public interface FlameBannerAd {

    /**
     * 开始获取广告
     * @param width 宽
     * @param height 高
     */
    void load(int width, int height);

    /**
     * 广告是否正在加载中
     * @return true 表示正在加载，false 表示未加载
     */
    boolean isLoading();

    /**
     * 获取广告View容器
     * @return 广告View容器
     */
    FrameLayout getAdView();

    /**
     * 删除广告自View
     */
    void remove();

    /**
     * 销毁广告
     */
    void destroy();
}
