/*
 * Reads the status bar height and the screen width and height in pixels from the system Resources,
 * so callers need no Context.
 */
package com.renrivia.game.ui.view.floatball.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen measures for the floating ball, read from the system resources.
 */
public class AppScreenUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimen gives an id of 0, and the method then reports a zero-height status bar
        // instead of failing.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
