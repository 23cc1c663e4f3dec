/*
 * Reports screen sizes from three sources: the default display's real metrics for the stream area
 * and the 1K check, the resources' display metrics for the usable height, and a framework dimen
 * for the status bar. getRealMetrics falls back to the resource metrics when no display is
 * available. Cutout insets come from the decor view's root window insets.
 */
package com.renrivia.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Sizes of the screen area the stream is drawn on (the full real display), the display cutout and
 * the status bar.
 */
public class DisplayUtil {

    /**
     * Width of the stream area: the real display width in the current orientation.
     */
    public static int getStreamWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * Height of the stream area: the real display height in the current orientation.
     */
    public static int getStreamHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /**
     * Screen height without the system bars.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True when the real display is larger than 1920x1080.
     */
    public static boolean isMoreThan1K(Context context) {
        if (context == null) return false;
        DisplayMetrics metrics = getRealMetrics(context);
        // Sides are compared long to long and short to short, so orientation does not matter:
        // 2400x1080 is true because 2400 > 1920, while 1920x1080 is false in either orientation.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return longSide > 1920 || shortSide > 1080;
    }

    /**
     * Width the display cutout takes from the side of the window (the larger of left and right);
     * 0 without a cutout, before Android P, or when the context is not an attached activity.
     */
    public static int getDisplayCutoutSafeInset(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) return 0;
        // getRootWindowInsets is null until the decor view is attached, hence the check below.
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) return 0;
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout == null) return 0;
        return Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The dimen is looked up in the framework's own resources; the result is 0 when it is
        // absent.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm != null ? wm.getDefaultDisplay() : null;
        // Without a display, the resource metrics are used instead, and these may leave out the
        // system bars.
        if (display == null) return context.getResources().getDisplayMetrics();
        // Fills the metrics with the full display size in the current rotation, system bars
        // included.
        display.getRealMetrics(metrics);
        return metrics;
    }
}
