/*
 * Keeps fixed page addresses and the map key as constants; the login address is built on each call
 * from a constant plus the current channel.
 */
package com.renrivia.game.comm;

/**
 * Web pages the app opens and the key of the map service.
 */
public class Url {

    /**
     * 关于我们
     */
    public static final String ABOUT = "https://static.example/app/#/about";

    /**
     * 电视端微信扫码登录页
     */
    private static final String WECHAT_LOGIN = "https://service.example/desktop/#/wechatLogin";

    /**
     * Key of the map service (location and distance lookups); filled in at release.
     */
    private static final String LOCATION_KEY = "MAP_KEY_PLACEHOLDER";

    public static String getWeChatLoginUrl() {
        // AppConfig.getChannel() is read on every call, so the URL follows the current channel and
        // is never fixed once at class load.
        return WECHAT_LOGIN + "?channel=" + AppConfig.getChannel();
    }

    public static String getLocationKey() {
        return LOCATION_KEY;
    }
}
