package com.norlevio.sdk.ads.api;

/**
 * 激励广告接口
 *
 */
public interface FlameRewardAd {

    /**
     * 开始获取广告
     */
    void load();

    /**
     * 带用户信息的开始获取广告
     * @param userId 用户ID
     * @param customData 自定义数据
     */
    void load(String userId, String customData);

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
     * 销毁广告
     */
    void destroy();

}
