package com.norlevio.sdk.ads.api;

/**
 * 激励广告回调
 *
 */
public interface FlameRewardListener {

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

    /**
     * 广告展示失败回调
     */
    void onAdShowFailed(String errorCode, String msg);

    /**
     * 广告展示完成回调
     */
    void onAdShowFinished(RewardInfo rewardInfo);

    /**
     * 广告奖励回调
     * @param rewardInfo 回调参数
     */
    void onAdReward(RewardInfo rewardInfo);
}
