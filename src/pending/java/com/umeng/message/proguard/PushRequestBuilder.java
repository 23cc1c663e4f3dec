/*
 * Builds JSON request bodies for push registration, enabling or disabling push, and connection
 * authentication. Each builder fills a HashMap and serializes it with JSONObject. The app key
 * comes from PushConfig.holder, and device details come from DeviceIdProvider, UMUtils and Build.
 * The auth builder also assembles a numbered query string, signs the app key plus utdid with the
 * message secret, and embeds that URL under "auth".
 */
package com.umeng.message.proguard;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.common.UPLog;
import com.umeng.utunnel.TManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class PushRequestBuilder {

    public static String buildRegisterJson(Application app) {
        String emui = DeviceIdProvider.getSystemProperty("ro.build.version.emui");
        // Prefers the EMUI version property when present, falling back to the Android release
        // string.
        String release = TextUtils.isEmpty(emui) ? Build.VERSION.RELEASE : emui;
        Map<String, Object> map = new HashMap();
        map.put("cmd", "register");
        map.put("appKey", "umeng:" + PushConfig.holder.getMessageAppkey());
        map.put("utdid", DeviceIdProvider.getUtdid(app));
        map.put("appVersion", UMUtils.getAppVersionName(app));
        map.put("sdkVersion", "221");
        map.put("ttid", "");
        map.put("packageName", app.getPackageName());
        map.put("notifyEnable", DeviceIdProvider.isNotificationEnabled(app));
        map.put("", release);
        map.put("", Build.BRAND);
        map.put("", Build.MODEL);
        map.put("pSdkV", "7.0.4");
        map.put("utunnel_v", TManager.getInstance().getVersion());
        // The HarmonyOS check is cached after the first lookup
        Boolean isHarmonyOS = DeviceIdProvider.isHarmonyOS;
        if (isHarmonyOS == null) {
            isHarmonyOS = false;

            try {
                Class cls = Class.forName("");
                isHarmonyOS = "harmony".equalsIgnoreCase((String) cls.getMethod("getOsBrand").invoke(cls));
                DeviceIdProvider.isHarmonyOS = isHarmonyOS;
            } catch (Throwable e) {
                // Stores false too, so a later call finds a non-null value and skips the
                // reflection.
                DeviceIdProvider.isHarmonyOS = isHarmonyOS;
            }
        }

        map.put("ohos", Boolean.valueOf(isHarmonyOS));
        map.put("ohosV", DeviceIdProvider.getSystemProperty("hw_sc.build.platform.version"));
        String umId = UMUtils.getUMId(app);
        // A null UMID becomes an empty string, so the key is still present in the JSON.
        map.put("umid", umId == null ? "" : umId);
        return new JSONObject(map).toString();
    }

    /**
     * Sends the utdid as deviceId; it has the same three-key shape as buildDisablePushJson, with
     * only cmd differing.
     */
    public static String buildEnablePushJson(String utdid) {
        Map<String, Object> map = new HashMap();
        map.put("deviceId", utdid);
        map.put("appKey", "umeng:" + PushConfig.holder.getMessageAppkey());
        map.put("cmd", "enablePush");
        return new JSONObject(map).toString();
    }

    public static String buildDisablePushJson(String utdid) {
        Map<String, Object> map = new HashMap();
        map.put("deviceId", utdid);
        map.put("appKey", "umeng:" + PushConfig.holder.getMessageAppkey());
        map.put("cmd", "disablePush");
        return new JSONObject(map).toString();
    }

    public static String buildAuthUrl(Application app) {
        String utdid = DeviceIdProvider.getUtdid(app);
        Map<String, Object> map = new HashMap();
        map.put("host", "");
        map.put("port", 80);
        StringBuilder builder = new StringBuilder("https://umengacs.m.taobao.com/accs/auth?1=");
        ConfigHolder config = PushConfig.holder;
        String appKey = config.getMessageAppkey();
        String appSecret = config.getMessageSecret();
        String appSign;
        // Signing needs both key and secret; if either is empty, or signing throws, appSign stays
        // null and StringBuilder appends the literal text "null" as parameter 2.
        if (TextUtils.isEmpty(appKey)) {
            UPLog.e("ConnUtils", "getAppSign appkey null");
            appSign = null;
        } else if (TextUtils.isEmpty(appSecret)) {
            UPLog.e("ConnUtils", "getAppSign appSecret null");
            appSign = null;
        } else {
            try {
                appSign = HmacSigner.sign(appSecret.getBytes(), ("umeng:" + appKey + utdid).getBytes());
            } catch (Throwable e) {
                UPLog.e("ConnUtils", e);
                appSign = null;
            }
        }

        String encodedUtdid;
        try {
            // If encoding fails, the raw utdid is used unescaped.
            encodedUtdid = URLEncoder.encode(utdid, "utf-8");
        } catch (Throwable e) {
            encodedUtdid = utdid;
        }

        builder.append(encodedUtdid).append("&2=").append(appSign).append("&3=umeng:").append(appKey).append("&5=1&6=");
        NetworkInfo info = null;

        try {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService("connectivity");
            info = cm.getActiveNetworkInfo();
        } catch (Throwable e) {
        }

        String name;
        // No active network, or a failed ConnectivityManager lookup, yields "unknown".
        if (info == null) {
            name = "unknown";
        } else if (info.getType() == 1) {
            name = "wifi";
        } else {
            String subtypeName = info.getSubtypeName();
            name = !TextUtils.isEmpty(subtypeName) ? subtypeName.replaceAll(" ", "") : "";
        }

        // The timestamp is the current epoch milliseconds, so each call produces a different URL.
        builder.append(name).append("&7=null&8=1.1.2&9=").append(System.currentTimeMillis()).append("&10=1&11=").append(Build.VERSION.SDK_INT).append("&12=").append(app.getPackageName()).append("&13=").append(UMUtils.getAppVersionName(app)).append("");
        name = Build.MODEL;

        try {
            // Model and brand are URL-encoded; if encoding throws, the unencoded value is appended
            // instead.
            name = URLEncoder.encode(name, "utf-8");
        } catch (Throwable e) {
        }

        builder.append(name).append("&16=");
        name = Build.BRAND;

        try {
            name = URLEncoder.encode(name, "utf-8");
        } catch (Throwable e) {
        }

        builder.append(name).append("");
        // The full URL goes into the JSON alongside the package name, the raw utdid and a port
        // fixed at 80.
        map.put("auth", builder.toString());
        map.put("bundle", app.getPackageName());
        map.put("utdid", utdid);
        return new JSONObject(map).toString();
    }
}
