package com.norlevio.sdk.ads.api;

import android.widget.FrameLayout;

/**
 * 原生广告接口
 *
 */
public interface FlameNativeAd {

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
     * 广告是否准备就绪
     * @return true 表示广告准备好，false 表示未准备就绪
     */
    boolean isReady();

    /**
     * 展示广告
     * @param view 广告需要添加的View容器
     */
    void show(FrameLayout view);

    /**
     * 删除广告View
     */
    void remove();

    /**
     * 销毁广告
     */
    void destroy();
}
