/*
 * Writes debug, info and error lines under one fixed tag, but only while the shared isDebug switch
 * is on.
 */
package com.sw.onelogin.util;

import android.util.Log;

/**
 * Log of the sign-in SDK. Nothing is printed unless isDebug is set (SWOneLoginSDK.init sets it
 * from its debug flag).
 */
public class LogUtil {

    private static final String TAG = "SWOneLoginSDK";

    /**
     * Global switch read on every call; it starts off, so lines logged before it is set are
     * dropped.
     */
    public static boolean isDebug = false;

    public static void d(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
