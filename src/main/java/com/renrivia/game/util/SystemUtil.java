/*
 * Reads device and system facts for other code: locale, OS release, model, brand, CPU description,
 * current process name, the auto-rotate setting and a device identifier; it can also put plain
 * text on the clipboard. getDeviceId is gated by a static flag set through setIsAllowGetDeviceId,
 * and while that flag is false each call returns a fresh random value without reading any hardware
 * or stored identifier. When allowed, it tries the IMEI from getIMEI, then an identifier from
 * FileUtil, then one from DeviceIdUtil, which it writes back through FileUtil.
 */
package com.renrivia.game.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SystemUtil {

    /**
     * Starts as false, so getDeviceId returns random values until the setter is called with true.
     */
    private static boolean isAllowGetDeviceId;

    public static boolean isIsAllowGetDeviceId() {
        return isAllowGetDeviceId;
    }

    public static void setIsAllowGetDeviceId(boolean isAllow) {
        Log.i("TAG", "allow getDeviceId ["+isAllow+"]");
        SystemUtil.isAllowGetDeviceId = isAllow;
    }

    /**
     * 获取系统语言
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取系统语言列表
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取系统型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        if(isAllowGetDeviceId) {
            Log.i("DeviceIdUtil", "invoke getDeviceId");
            // getIMEI returns null on Android 10 and later or without phone-state permission, so
            // on those devices the fallbacks below supply the value.
            String deviceId = getIMEI(context);
            if(TextUtils.isEmpty(deviceId)) {
                deviceId = FileUtil.getDeviceId();
                if(TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceIdUtil.getDeviceId(context);
                    // Only an identifier from this last fallback is written with
                    // FileUtil.writeUuid.
                    FileUtil.writeUuid(deviceId);
                }
            }
            return deviceId;
        } else {
            // A new UUID with the hyphens removed (32 hex characters), so the value differs on
            // every call.
            return UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * 获取设备厂商
     *
     * @return 设备厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机IMEI(需要“android.permission.READ_PHONE_STATE”权限)
     *
     * @return 手机IMEI
     */
    public static String getIMEI(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // VERSION_CODES.Q is API 29; from there on, tm.getDeviceId is not called and null is
        // returned.
        if (tm != null && PermissionUtil.isReadPhoneState(ctx)&& Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ) {
            return tm.getDeviceId();
        }
        return null;
    }

    /**
     * 判断设备是否开启了自动旋转屏幕
     *
     * @return 是则返回true,否则返回false
     */
    public static boolean isScreenAutoRotate(Context context) {
        boolean autoRotate = false;
        try {
            // The setting is 1 when auto-rotate is on and 0 when off; if it is missing, the
            // exception is only printed and false is returned.
            int rotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            autoRotate = rotation == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoRotate;
    }

    /**
     * 获取当前进程名称
     *
     * @return 进程名称
     */
    public static String getProcessName(Context context) {
        try {
            String processName = null;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            if (infos == null) return null;
            // Picks the entry whose pid is this process. The result is null when the list is null,
            // when no entry matches, or when any call throws.
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    processName = info.processName;
                    break;
                }
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备CPU信息
     *
     * @return 设备CPU信息
     */
    public static String getCpuName() {
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fileReader);
            String line = br.readLine();
            // Splits at the first colon followed by whitespace, so a first line "processor : 0"
            // yields "0", which is kept with a trailing comma.
            String[] strings = line.split(":\\s+", 2);
            String cpuName_1 = "";
            if (strings.length >= 2) {
                cpuName_1 = strings[1] + ",";
            }

            // 读到最后一行
            String next;
            // Only the last line survives this loop; with the example above and a last line
            // "Hardware : X" the result is "0,X". An empty file makes the first readLine return
            // null, the split throws, and the empty-string return is used.
            while ((next = br.readLine()) != null) {
                line = next;
            }

            String[] strings1 = line.split(":\\s+", 2);
            // If the last line has no colon and whitespace, for example a blank line, only the
            // first part with its trailing comma is returned.
            return strings1.length >= 2 ? cpuName_1 + strings1[1] : cpuName_1;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 设置剪切板内容
     * @param value 要设置的内容
     */
    public static void setPrimaryClip(Context context, String value){
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; its text replaces the current primary clip.
        ClipData clipData = ClipData.newPlainText(null,value);
        clipboardManager.setPrimaryClip(clipData);
    }
}
