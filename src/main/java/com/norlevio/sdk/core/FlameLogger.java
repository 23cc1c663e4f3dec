package com.norlevio.sdk.core;

import android.util.Log;

/**
 * Writes SDK messages to the Android log under one fixed tag, with one static method per level.
 * Each call writes three entries, the message between two identical separator lines, so it stands
 * out in logcat.
 */
public class FlameLogger {

    /**
     * Every entry, separators included, uses this tag, so filtering logcat by it shows all SDK
     * output.
     */
    public static final String TAG = "FlameSDK";

    public static void d(String msg) {
        Log.d(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.d(TAG, msg);
        Log.d(TAG, "------------------------- Flame SDK Log -------------------------");
    }

    public static void i(String msg) {
        Log.i(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.i(TAG, msg);
        Log.i(TAG, "------------------------- Flame SDK Log -------------------------");
    }

    public static void w(String msg) {
        Log.w(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.w(TAG, msg);
        Log.w(TAG, "------------------------- Flame SDK Log -------------------------");
    }

    public static void e(String msg) {
        Log.e(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.e(TAG, msg);
        Log.e(TAG, "------------------------- Flame SDK Log -------------------------");
    }

}
