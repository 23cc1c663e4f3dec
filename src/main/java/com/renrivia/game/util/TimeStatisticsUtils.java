/*
 * Records start timestamps for page loading, app launch and stream start; only the page-load
 * duration is computed and pushed to SwLog. webViewStart must run before webViewEnd, and the end
 * time the caller passes must come from the same millisecond clock.
 */
package com.renrivia.game.util;

import com.renrivia.game.manager.SwLog;

public class TimeStatisticsUtils {
    private static final String TAG = "TimeStatisticsUtils";
    /**
     * Web视图开始加载的时间戳
     * 使用System.currentTimeMillis()记录毫秒级时间
     */
    private static long webviewStartTime = 0L;
    private static long appStartTime = 0L;
    private static long streamStartTime = 0L;

    /**
     * 开始WebView加载，记录当前系统时间为起始时间
     */
    public static void webViewStart() {
        // Overwritten on each call, so only the latest load start is measured; if it was never
        // called it stays 0, and the cost equals the end timestamp itself.
        webviewStartTime = System.currentTimeMillis();
    }

    /**
     * 记录WebView加载完成的时间，并将耗时推送至日志系统
     * @param loadCompleteTime 加载完成的时间戳（毫秒）
     */
    public static void webViewEnd(long loadCompleteTime) {
        // 计算加载耗时：结束时间 - 开始时间
        long costTime = loadCompleteTime - webviewStartTime;
        // 调用日志系统记录网页加载耗时
        SwLog.push(SwLog.Site.WebLoadState.loadTime(costTime));
    }

    /**
     * 记录应用启动的时间戳
     */
    public static void appStart() {
        appStartTime = System.currentTimeMillis();
    }

    /**
     * 应用加载完成（当前不上报耗时）
     */
    public static void appEnd() {
        System.currentTimeMillis();
    }

    /**
     * 记录拉流的时间戳
     */
    public static void streamStart() {
        streamStartTime = System.currentTimeMillis();
    }

    /**
     * 拉流完成（当前不上报耗时）
     */
    public static void streamEnd() {
        System.currentTimeMillis();
    }
}
