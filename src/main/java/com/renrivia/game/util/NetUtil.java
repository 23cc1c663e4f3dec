/*
 * Checks network state through ConnectivityManager and builds a persistent 12-character device
 * identifier, cached in memory and in shared preferences.
 */
package com.renrivia.game.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseApplication;

import java.util.UUID;

import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.StringUtil;

public class NetUtil {
    /**
     * Preference key under which the derived identifier is stored.
     */
    private final static String MAC_ADDRESS = "MACADDR";
    private static String macAddress = "";

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // Returns the active network's availability; a null context or no active network
                // gives false.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static String getMacAddressForKt() {
        return getMacAddress();
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        // Lookup order is memory, then the stored preference, then a newly derived value, so one
        // identifier lasts across launches.
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        // 尝试从存储读取macAddress
        macAddress = SPUtil.get(MAC_ADDRESS, "");
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        boolean hasAgreeAgreement;
        String agreement =  SPUtil.get("app_agreement", "");
        hasAgreeAgreement = !TextUtils.isEmpty(agreement);
        // ANDROID_ID is read only on TV builds or once a non-empty agreement value is stored;
        // otherwise a random UUID is used.
        if(AppConfig.IS_TV || hasAgreeAgreement){
            final ContentResolver cr = BaseApplication.getInstance().getContentResolver();
            macAddress = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        }

        if (TextUtils.isEmpty(macAddress)) {
            macAddress = UUID.randomUUID().toString();
        }
        // Example: a 36-character UUID is over 32 and is hashed with md5 first; a 16-character
        // ANDROID_ID is kept as is, and either way the first 12 characters become the identifier.
        if (macAddress.length() > 32) {
            macAddress = StringUtil.md5(macAddress);
        }
        macAddress = macAddress.substring(0, 12);
        SPUtil.put(MAC_ADDRESS,macAddress);
        return macAddress;
    }

    public static boolean isUsingMobileData(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // True only when the active network has a cellular transport; a missing manager, network
        // or capabilities returns false.
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return false;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
