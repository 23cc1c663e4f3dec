/*
 * Derives a device id from the Android id, and reads the app's first install time from the package
 * manager.
 */
package com.renrivia.game.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import org.zalrilor.lib.util.StringUtil;

import java.util.UUID;

/**
 * Device id when no IMEI is available, and the install time of the app.
 */
public class DeviceIdUtil {

    /**
     * Known value shared by many devices, so it cannot identify one.
     */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    /**
     * MD5 of the Android id; a random id (32 hex characters) when the Android id is missing or
     * unusable.
     */
    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            // Any exception from the settings lookup leaves androidId null, which leads to the
            // random id below.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(androidId) || INVALID_ANDROID_ID.equals(androidId)) {
            // A new random id is made on every call, so two calls in this case return different
            // ids.
            return UUID.randomUUID().toString().replace("-", "");
        }
        return StringUtil.md5(androidId);
    }

    /**
     * Time of the first install in epoch milliseconds; 0 when unknown.
     */
    public static long getAppInstallTimestamp(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only if the system does not know this package name; 0 is returned then.
            return 0;
        }
    }
}
