/*
 * Provides a per-install device identifier and the default display's refresh rates. getUdid reads
 * the identifier from memory, then from the CacheManager store under KEY_UDID. Only when both are
 * empty does it build a new one and write it to both places. An identifier built from a usable
 * Android ID is a stable name-based UUID led by 2; otherwise it is a random UUID led by 9.
 */
package com.dorvavik.utils;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;

import java.util.UUID;

public class DeviceHelper {
    private static final String UDID_KEY = "KEY_UDID";

    /**
     * Shared in-memory copy of the identifier. It is volatile so that the unlocked first null
     * check in resolveUdid sees a value another thread has published.
     */
    private static volatile String cachedUdid;

    /**
     * With useCache false, a new identifier is always built and saved, overwriting the stored one.
     * Otherwise double-checked locking loads the stored value once. When nothing is stored, the
     * identifier is built inside the lock, so concurrent first callers do not each create one.
     */
    private static String resolveUdid(String prefix, boolean useCache) {
        if (!useCache) {
            return createUdid(prefix);
        }
        if (cachedUdid == null) {
            synchronized (DeviceHelper.class) {
                if (cachedUdid == null) {
                    String cached = CacheManager.getInstance("Utils").getString(UDID_KEY, null);
                    if (cached != null) {
                        cachedUdid = cached;
                    } else {
                        return createUdid(prefix);
                    }
                }
            }
        }
        return cachedUdid;
    }

    public static String getUdid() {
        return resolveUdid("", true);
    }

    /**
     * The prefix digit records the source: 2 for an Android ID, and 9 when the ID is empty or
     * reading it throws. getUdid therefore yields values such as 2 followed by 32 hex digits.
     */
    private static String createUdid(String prefix) {
        try {
            String androidId = getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                return saveUdid(prefix + "2", androidId);
            }
        } catch (Exception e) {
        }
        return saveUdid(prefix + "9", "");
    }

    private static String saveUdid(String prefix, String baseId) {
        cachedUdid = buildUdid(prefix, baseId);
        CacheManager.getInstance("Utils").put(UDID_KEY, cachedUdid);
        return cachedUdid;
    }

    private static String buildUdid(String prefix, String baseId) {
        // Hyphens are stripped, leaving 32 hex characters. The name-based UUID makes the same
        // Android ID give the same identifier every time, while an empty base gives a new random
        // one.
        return baseId.equals("") ? prefix + UUID.randomUUID().toString().replace("-", "") : prefix + UUID.nameUUIDFromBytes(baseId.getBytes()).toString().replace("-", "");
    }

    private static String getAndroidId() {
        // One specific returned value and null are both mapped to empty, which sends createUdid to
        // the random branch.
        String androidId = Settings.Secure.getString(AppContext2.getInstance().getContext().getContentResolver(), "android_id");
        if ("9774d56d682e549c".equals(androidId)) {
            return "";
        }
        return androidId == null ? "" : androidId;
    }

    /**
     * 获取设备最大刷新率
     */
    public static int getMaxRefreshRate(Context context) {
        try {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
            // Starting at 60 keeps the result from ever dropping below 60. For example, modes of
            // 48 and 60 give 60, while 60 and 120 give 120. The final cast truncates, so 119.9
            // becomes 119.
            float maxRate = 60.0f; // 最低默认值
            for (Display.Mode mode : display.getSupportedModes()) {
                float rate = mode.getRefreshRate();
                if (rate > maxRate) {
                    maxRate = rate;
                }
            }
            return (int) maxRate;
        } catch (Exception e) {
            return 60; // 异常兜底
        }
    }

    /**
     * 获取当前刷新率
     */
    public static int getCurrentFrameRate(Context context) {
        try {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            float rate = dm.getDisplay(Display.DEFAULT_DISPLAY).getRefreshRate();
            // The rate is rounded rather than truncated, so a reported 59.94 becomes 60.
            return Math.round(rate);
        } catch (Exception e) {
            LogUtils.LOGE2File("DeviceHelper", "getDeviceCurrentFrameRate error return 60");
            return 60;
        }
    }
}
