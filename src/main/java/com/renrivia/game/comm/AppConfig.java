/*
 * Central app settings: fixed flags and constants, a device type detected once at class load, and
 * a channel plus cloud credentials read from channel info in the installed package file. Static
 * fields and the static block run in declaration order when the class is first used. They need
 * BaseApplication.getInstance() to already return a usable context. getAirlinkConfig packs the
 * credentials, possibly replaced by the channel info, into a Bundle.
 */
package com.renrivia.game.comm;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.renrivia.game.util.walle.ChannelInfo;
import com.renrivia.game.util.walle.ChannelReader;

import java.io.File;
import java.util.Map;

import org.zalrilor.lib.util.StringUtil;

public class AppConfig {
    public static final boolean IS_TEST = false;
    public static final boolean IS_PC = false;
    public static final boolean ENABLE_WEBVIEW = true;
    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY"; // 友盟统计
    public static final int PAGE_COUNT = 20;
    public static final int LOOP_DEALY = 2;
    public static final int CHECK_DEALY = 60 * 1000;
    /**
     * Computed once when AppConfig loads, so a later change of device mode or configuration does
     * not update it.
     */
    public static final boolean IS_PAD = isTablet(BaseApplication.getInstance());
    public static final boolean IS_TV = isTelevision(BaseApplication.getInstance());
    /**
     * Landscape is assumed for tablets and TVs. getDeviceType settles on one type and checks TV
     * first, so a TV is never also reported as a tablet.
     */
    public static final boolean IS_LANDSCAPE = (IS_PAD || IS_TV);
    /**
     * Set to true by the static block only when the channel extra info carries a non-empty appid.
     */
    public static boolean AIRLINKS_LOCAL_CONFIG = false;
    public static boolean JSH_TEST_QUEUING_MODULE = false;
    public static float currentScale = 1;
    public static int screenWidth = 2250;
    public static int screenHeight = 1080;

    /**
     * Builds the same three bundle keys as getAirlinkConfig, but from the caller's values, with
     * host_type fixed at 0.
     */
    public static Bundle buildAirlinkConfig(long appId, String secret) {
        Bundle bundle = new Bundle();
        bundle.putInt("host_type", 0);
        bundle.putLong("app_id", appId);
        bundle.putString("secret", secret);
        return bundle;
    }

    /**
     * These defaults are initialised before the static block runs, so any appid or appsecret it
     * finds replaces them. Each value is replaced independently of the other.
     */
    private static String CLOUD_CPC_SECRET = "YOUR_CLOUD_CPC_SECRET";
    private static long CLOUD_CPC_APPID = 0L;

    public static Bundle getAirlinkConfig() {
        Bundle bundle = new Bundle();
        bundle.putLong("app_id", CLOUD_CPC_APPID);
        bundle.putString("secret", CLOUD_CPC_SECRET);
        bundle.putInt("host_type", 0);
        return bundle;
    }

    /**
     * MD5 of the class load time in milliseconds, fixed for the life of the process and recomputed
     * on each process start.
     */
    public static final String GUID = StringUtil.md5(String.valueOf(System.currentTimeMillis()));

    private static final String CHANNEL_KEY = "CHANNEL_KEY";
    private static final String CHANNEL;
    private static final String EPCODE;

    static {
        // Reads channel info from the installed package file. A null result keeps the default
        // channel and skips the extra-info step.
        ChannelInfo info = ChannelReader.get(new File(BaseApplication.getInstance().getPackageResourcePath()));
        String channel = "guanwang";
        String epcode = "";
        if (info == null) {
            channel = "guanwang";
        } else {
            channel = info.getChannel();
        }
        // A channel such as "abc-123" becomes CHANNEL "abc" and EPCODE "123". With more dashes, as
        // in "a-b-c", only the first two pieces are used. A trailing dash, as in "abc-", splits to
        // one piece, so the channel is kept whole and EPCODE stays empty.
        if (channel.contains("-")) {
            String[] split = channel.split("-");
            if (split.length > 1) {
                channel = split[0];
                epcode = split[1];
            }
        }
        CHANNEL = channel;
        EPCODE = epcode;
        if (info != null) {
            Map<String, String> extraInfo = info.getExtraInfo();
            if (extraInfo != null) {
                String appid = extraInfo.get("appid");
                if (!TextUtils.isEmpty(appid)) {
                    // Long.parseLong throws NumberFormatException on a non-numeric appid, and that
                    // exception would abort initialisation of the whole class.
                    CLOUD_CPC_APPID = Long.parseLong(appid);
                    AIRLINKS_LOCAL_CONFIG = true;
                }
                String appsecret = extraInfo.get("appsecret");
                if (!TextUtils.isEmpty(appsecret)) {
                    CLOUD_CPC_SECRET = appsecret;
                }
                // Logs even when appid is absent, in which case it prints null.
                Log.w("jsh", "use custom appid : " + appid);
            }
        }
    }

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * Only these two exact channel strings count as OEM. The comparison is case-sensitive and does
     * not fail on a null channel, because the literal is the receiver.
     */
    public static boolean isOEM() {
        String channel = AppConfig.getChannel();
        return "6nb001".equals(channel) || "900099".equals(channel);
    }

    public static String getTestEpCode() {
        return EPCODE;
    }

    /**
     * Same exact-match rule as isOEM, with a different pair of channel strings.
     */
    public static boolean isTest() {
        String channel = AppConfig.getChannel();
        return "Atest".equals(channel) || "wolong_ad".equals(channel);
    }

    private static boolean isTablet(Context context) {
        return getDeviceType(context) == DeviceType.TABLET;
    }

    private static boolean isTelevision(Context context) {
        return getDeviceType(context) == DeviceType.TV;
    }

    public enum DeviceType {
        PHONE,
        TABLET,
        TV,
        UNKNOWN
    }

    /**
     * TV detection wins first. Otherwise a missing WindowManager gives UNKNOWN, a large or xlarge
     * screen size class gives TABLET, and anything smaller gives PHONE.
     */
    public static DeviceType getDeviceType(Context context) {
        if (isTV(context)) {
            return DeviceType.TV;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return DeviceType.UNKNOWN;
        }
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Masking keeps only the size bits of screenLayout, so the comparison works on size
        // classes: small, normal, large, xlarge.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return DeviceType.TABLET;
        } else {
            return DeviceType.PHONE;
        }
    }

    /**
     * Any one of three signals is enough: the leanback feature, the television feature, or a
     * current UI mode whose type is television.
     */
    private static boolean isTV(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.software.leanback")) {
            return true;
        }
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return true;
        }
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && Configuration.UI_MODE_TYPE_TELEVISION == (manager.getCurrentModeType() & Configuration.UI_MODE_TYPE_MASK);
    }

}
