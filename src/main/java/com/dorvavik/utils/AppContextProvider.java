/*
 * Returns the application context of the given context, and falls back to AppContext2's context
 * when the argument is null or has no application context.
 */
package com.dorvavik.utils;

import android.content.Context;

/**
 * Application context for long-lived objects (layout managers, caches), never an Activity.
 */
public class AppContextProvider {

    public static Context getAppContext(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return AppContext2.getInstance().getContext();
    }
}
