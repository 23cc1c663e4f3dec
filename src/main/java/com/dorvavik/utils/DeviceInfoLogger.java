/*
 * Writes a one-shot snapshot of device hardware and software facts to the file log through
 * LogUtils, grouped into titled sections. logDeviceInfo logs build and CPU data itself, then calls
 * the memory, display and network helpers in that order, and ends with the fingerprint and radio
 * version. Any exception not caught by the network helper's own handler skips every remaining
 * section and is logged as a single error line.
 */
package com.dorvavik.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.util.Locale;
import java.util.Scanner;

public class DeviceInfoLogger {

    private static final String TAG = "DeviceInfoLogger";

    // 设备信息日志记录
    public static void logDeviceInfo(Context context) {

        try {
            // 基础设备信息
            LogUtils.LOGD2File(TAG, "========== 设备基础信息 ==========");
            LogUtils.LOGD2File(TAG, "Android版本: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
            LogUtils.LOGD2File(TAG, "制造商(Manufacturer): " + Build.MANUFACTURER);
            LogUtils.LOGD2File(TAG, "品牌(Brand): " + Build.BRAND);
            LogUtils.LOGD2File(TAG, "型号(Model): " + Build.MODEL);
            LogUtils.LOGD2File(TAG, "产品名称(Product): " + Build.PRODUCT);
            LogUtils.LOGD2File(TAG, "设备名称(Device): " + Build.DEVICE);
            LogUtils.LOGD2File(TAG, "硬件名称(Hardware): " + Build.HARDWARE);
            LogUtils.LOGD2File(TAG, "构建ID(Build.ID): " + Build.ID);
            LogUtils.LOGD2File(TAG, "构建时间(Build.TIME): " + Build.TIME);
            LogUtils.LOGD2File(TAG, "安全补丁级别(Security Patch): " + Build.VERSION.SECURITY_PATCH);

            // CPU信息
            LogUtils.LOGD2File(TAG, "========== CPU信息 ==========");
            LogUtils.LOGD2File(TAG, "CPU架构(ABIs): " + String.join(", ", Build.SUPPORTED_ABIS));
            LogUtils.LOGD2File(TAG, "CPU核心数: " + Runtime.getRuntime().availableProcessors());
            // getCpuMaxFreq handles its own errors and returns Unknown, so a missing or unreadable
            // frequency file does not stop the rest of the report.
            LogUtils.LOGD2File(TAG, "CPU频率(可能不准确): " + getCpuMaxFreq() + " MHz");

            // 内存信息
            logMemoryInfo(context);

            // 屏幕信息
            logDisplayInfo(context);

            // 网络信息
            logNetworkInfo(context);

            // 其他信息
            LogUtils.LOGD2File(TAG, "========== 其他硬件信息 ==========");
            LogUtils.LOGD2File(TAG, "指纹(Fingerprint): " + Build.FINGERPRINT);
            LogUtils.LOGD2File(TAG, "基带版本(Radio Version): " + Build.getRadioVersion());

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "ex " + e);
        }
    }


    // 显示信息（兼容Android 11+）
    private static void logDisplayInfo(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width, height;
        // On API 30 and later, the size comes from the current window metrics bounds. Older
        // releases read the real size of the default display instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            Rect bounds = wm.getCurrentWindowMetrics().getBounds();
            width = bounds.width();
            height = bounds.height();
        } else {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            width = size.x;
            height = size.y;
        }
        // Density and refresh rate still come from the default display on every API level, unlike
        // the size above.
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        LogUtils.LOGD2File(TAG, "========== 显示信息 ==========");
        LogUtils.LOGD2File(TAG, "屏幕分辨率: " + width + "x" + height);
        LogUtils.LOGD2File(TAG, "屏幕密度: " + outMetrics.densityDpi + " dpi");
        LogUtils.LOGD2File(TAG, "缩放密度: " + outMetrics.scaledDensity);
        LogUtils.LOGD2File(TAG, "xdpi: " + outMetrics.xdpi + ", ydpi: " + outMetrics.ydpi);
        LogUtils.LOGD2File(TAG, "刷新率: " + display.getRefreshRate() + " Hz");
    }

    // 内存信息
    private static void logMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the object passed in, so its fields hold real values only after this
        // call.
        activityManager.getMemoryInfo(memInfo);

        LogUtils.LOGD2File(TAG, "========== 内存信息 ==========");
        // formatFileSize turns a byte count into a readable size with a unit, formatted for the
        // context's locale.
        LogUtils.LOGD2File(TAG, "总内存: " + Formatter.formatFileSize(context, memInfo.totalMem));
        LogUtils.LOGD2File(TAG, "可用内存: " + Formatter.formatFileSize(context, memInfo.availMem));
        LogUtils.LOGD2File(TAG, "内存是否低: " + memInfo.lowMemory);
        LogUtils.LOGD2File(TAG, "内存阈值: " + Formatter.formatFileSize(context, memInfo.threshold));
    }

    // 网络信息
    private static void logNetworkInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        LogUtils.LOGD2File(TAG, "========== 网络信息 ==========");
        // Only SecurityException is caught here, so a missing permission logs one denial line and
        // ends this section. Any other exception propagates to logDeviceInfo and skips the
        // remaining sections.
        try {
            LogUtils.LOGD2File(TAG, "IMEI: " + telephonyManager.getDeviceId());
            LogUtils.LOGD2File(TAG, "SIM运营商: " + telephonyManager.getSimOperatorName());
            LogUtils.LOGD2File(TAG, "网络运营商: " + telephonyManager.getNetworkOperatorName());
            LogUtils.LOGD2File(TAG, "网络类型: " + networkTypeName(telephonyManager.getNetworkType()));
        } catch (SecurityException e) {
            LogUtils.LOGD2File(TAG, "网络权限被拒绝");
        }
    }

    /**
     * 网络类型名称
     */
    private static String networkTypeName(int type) {
        // Maps integer network type codes to short labels. Any code not listed, including 0, is
        // logged as Unknown.
        switch (type) {
            case 13:
                return "LTE";
            case 20:
                return "5G";
            case 3:
                return "UMTS";
            case 2:
                return "EDGE";
            case 1:
                return "GPRS";
            case 8:
                return "HSDPA";
            case 9:
                return "HSUPA";
            case 10:
                return "HSPA";
            default:
                return "Unknown";
        }
    }


    /**
     * 获取系统支持的最大CPU频率
     */
    private static String getCpuMaxFreq() {
        try {
            // Only cpu0 is read, so the value reflects that core's maximum.
            File file = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            if (file.exists()) {
                Scanner scanner = new Scanner(file);
                // Reads the first whitespace-separated token, divides it by 1000 and prints it
                // with two decimals in US locale. For example, 2841600 becomes 2841.60, and the
                // caller appends MHz.
                String freqStr = scanner.next();
                scanner.close();
                double freq = Double.parseDouble(freqStr);
                return String.format(Locale.US, "%.2f", freq / 1000);
            }
        } catch (Exception e) {
            LogUtils.LOGE2File(TAG, "获取CPU频率失败", e);
        }
        // Reached when the file does not exist, or when reading or parsing it threw.
        return "Unknown";
    }
}
