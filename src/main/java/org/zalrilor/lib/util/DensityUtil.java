/*
 * Forms without a context read appContext, set by init; the screen and frame-rate methods also
 * accept null and fall back to it, with getDisplay choosing how the Display is found.
 */
package org.zalrilor.lib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * dp/px conversion and screen size; call init once from the application so the forms without a
 * context work.
 */
public class DensityUtil {

    /**
     * Null until init runs; dp2px(float) and null-context calls fail before then.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int dp2px(float dp) {
        return dp2px(dp, appContext);
    }

    public static int dp2px(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    /**
     * Screen width in pixels; a null context falls back to the application context.
     */
    public static int getScreenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * Screen height in pixels; a null context falls back to the application context.
     */
    public static int getScreenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /**
     * Refresh rate of the default display in frames per second (60 when it cannot be read).
     */
    public static float getFrameRate(Context context) {
        Display display = getDisplay(context);
        return display != null ? display.getRefreshRate() : 60f;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        Context ctx = context != null ? context : appContext;
        Display display = getDisplay(ctx);
        if (display != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics cover the full display including system bars; resource metrics are used
            // only when no Display is available.
            display.getRealMetrics(metrics);
            return metrics;
        }
        return ctx.getResources().getDisplayMetrics();
    }

    private static Display getDisplay(Context context) {
        Context ctx = context != null ? context : appContext;
        // An Activity has its own WindowManager; other contexts ask the system service, which may
        // return null.
        if (ctx instanceof Activity) {
            return ((Activity) ctx).getWindowManager().getDefaultDisplay();
        }
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return wm != null ? wm.getDefaultDisplay() : null;
    }
}
