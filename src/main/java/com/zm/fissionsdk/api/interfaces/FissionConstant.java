package com.zm.fissionsdk.api.interfaces;

/**
 * 裂变服务常量接口
 */
public interface FissionConstant {

    /**
     *  CODE 数据为空
     */
    int CODE_IN_VILDE = 0;

    /**
     * RESPONSE 数据为空提示
     */
    String RESPONSE_IN_VILDE = "response is null or empty";

    /**
     * 卡槽种类：原生
     */
    int SLOT_TYPE_NATIVE = 1;

    /**
     * 卡槽种类：开屏
     */
    int SLOT_TYPE_SPLASH = 2;

    /**
     * 卡槽种类：插屏
     */
    int SLOT_TYPE_INTERSTITIAL = 3;

    /**
     * 卡槽种类：横幅
     */
    int SLOT_TYPE_BANNER = 4;

    /**
     * 卡槽种类：激励视频
     */
    int SLOT_TYPE_REWARD_VIDEO = 5;

    /**
     * 设备类型 手机
     */
    int DEVICE_TYPE_PHONE = 1;

    /**
     * 设备类型 平板
     */
    int DEVICE_TYPE_TABLET = 2;

    /**
     * 设备类型 电视机
     */
    int DEVICE_TYPE_TV = 3;

    /**
     * 设备类型 电脑
     */
    int DEVICE_TYPE_PC = 4;

    /**
     * 广告内部位置主要用于普通任务
     * 大图：1
     */
    int NATIVE_EXPRESS_TYPE_LARGE = 1;

    /**
     * 广告内部位置主要用于普通任务
     * 视频：2
     */
    int NATIVE_EXPRESS_TYPE_DRAW = 2;

    /**
     * 广告内部位置主要用于普通任务
     * 积分墙：3
     */
    int NATIVE_EXPRESS_TYPE_DRAW_REWARD = 3;

    /**
     * 广告内部位置主要用于普通任务
     * 全屏任务：4
     */
    int NATIVE_EXPRESS_TYPE_FULL_ONE = 4;

    /**
     * 广告内部位置主要用于普通任务
     * 横幅：5
     */
    int NATIVE_EXPRESS_TYPE_BANNER_ONE = 5;

    /**
     * 广告内部位置主要用于普通任务
     * 裂变改造:9
     */
    int NATIVE_EXPRESS_TYPE_LARGE_TWO = 9;

    /**
     * 按钮类型的vip广告
     */
    int TYPE_BUTTON = 1;
    /**
     * 卡片类型的vip广告
     */
    int TYPE_CARD = 2;

    /**
     * 智慧类型的vip广告
     */
    int TYPE_SMART = 3;

    /**
     * 大图类型的vip广告
     */
    int TYPE_FULL = 4;
    /**
     * 是否自动播放视频
     */
    int  VIDEO_PLAY_AUTO = 1;

    /**
     * 是否手动播放视频
     */
    int  VIDEO_PLAY_MANUAL = 2;

    /**
     * 是否在wifi环境下自动播放
     */
    int  VIDEO_PLAY_WIFI = 3;

    /**
     * 视频播放主题黑色
     */
    int VIDEO_THEME_BLACK = 0;
    /**
     * 视频播放主题白色
     */
    int VIDEO_THEME_WHITE = 1;
    /**
     * 视频播放主题透明
     */
    int VIDEO_THEME_TRANSPARENT = 2;

    /**
     * 视频居中裁剪
     */
    int  VIDEO_CENTER_CROP = 1;

    /**
     * 视频居中拉伸
     */
    int VIDEO_FIT_XY = 2;

    /**
     * 视频居中缩放
     */
    int VIDEO_FIT_CENTER = 0;

    /**
     * 网络类型：未知
     */
    int NET_TYPE_CELLULAR_UNKNOWN = 3;

    /**
     * 网络类型：以太网
     */
    int NET_TYPE_ETHERNET = 1;

    /**
     * 网络类型：WIFI
     */
    int NET_TYPE_WIFI = 2;
    /**
     * 网络类型 2G
     */
    int NET_TYPE_CELLULAR_2G = 4;
    /**
     * 网络类型 3G
     */
    int NET_TYPE_CELLULAR_3G = 5;
    /**
     * 网络类型 4G
     */
    int NET_TYPE_CELLULAR_4G = 6;
    /**
     * 网络类型 5G
     */
    int NET_TYPE_CELLULAR_5G = 7;
    /**
     * 运营商：移动
     */
    int CARRIER_MOBILE = 1;
    /**
     * 运营商：联通
     */
    int CARRIER_UNICOM = 3;
    /**
     * 运营商：电信
     */
    int CARRIER_TELECOM = 2;
}
