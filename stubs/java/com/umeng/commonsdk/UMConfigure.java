// Stand-in for the Umeng common SDK (not served): only the members this app calls.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Umeng's shared configuration entry. The stand-in keeps no state and contacts no server.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void enableIccidCollection(boolean enable) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
