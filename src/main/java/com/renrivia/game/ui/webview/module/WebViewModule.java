/*
 * Supplies the page URL the web view loads; the pad or phone base is chosen once, when the class
 * loads, from AppConfig.IS_LANDSCAPE.
 */
package com.renrivia.game.ui.webview.module;

import com.renrivia.game.comm.AppConfig;

/**
 * WebView模块，用于管理WebView相关的业务逻辑和URL处理
 */
public class WebViewModule {
    private static final String BASE_URL = AppConfig.IS_LANDSCAPE ? "https://portal.example/h5/pad/":"https://portal.example/h5/android/";


    /**
     * 获取默认的WebView加载URL
     * 实现URL的统一管理
     * @return 加载的URL
     */
    public String getDefaultUrl() {
        return BASE_URL;
    }

}
