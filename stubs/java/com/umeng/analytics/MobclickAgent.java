// Stand-in for the Umeng analytics SDK (not served): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

/**
 * Page and session statistics. The stand-in records nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
