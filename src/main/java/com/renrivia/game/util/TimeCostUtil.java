/*
 * Measures elapsed wall-clock time and logs it. start and stop pair up through a static map keyed
 * by a label the caller chooses, while measure times a Runnable that it runs on the calling
 * thread. Every caller shares the map, so overlapping timings need different labels.
 */
package com.renrivia.game.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TimeCostUtil {
    private static final String DEFAULT_TAG = "TimeCost";
    private static final Map<String, Long> timeRecordMap = new HashMap<>();

    // 开始计时（指定标签）
    public static void start(String tag) {
        // Starting a label again overwrites its earlier start time.
        timeRecordMap.put(tag, System.currentTimeMillis());
    }

    // 结束计时并打印日志（默认 Tag）
    public static void stop(String tag) {
        stop(tag, DEFAULT_TAG);
    }

    // 结束计时并打印日志（自定义 Tag + 标签）
    public static long stop(String tag, String logTag) {
        Long startTime = timeRecordMap.get(tag);
        if (startTime == null) {
            Log.w(logTag, "No start time found for key: " + tag);
            // -1 signals a stop with no matching start, including a second stop for the same
            // label, since the entry is removed below.
            return -1;
        }

        long duration = System.currentTimeMillis() - startTime;
        Log.i(logTag, "【" + tag + "】耗时: " + duration + " ms");
        timeRecordMap.remove(tag);
        return duration;
    }
    public static void measure(String tag, Runnable task) {
        long start = System.currentTimeMillis();
        task.run();
        long cost = System.currentTimeMillis() - start;
        Log.i(DEFAULT_TAG, "【" + tag + "】耗时: " + cost + " ms");
    }
}
