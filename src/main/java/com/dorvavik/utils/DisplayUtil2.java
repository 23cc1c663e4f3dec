/*
 * Converts between dp, sp and pixels using display metrics, and reads the screen size and the
 * status bar height. The conversions without a context argument use the static application field.
 * setApplication must therefore run before dp2px, px2dp, px2sp or sp2px is called.
 */
package com.dorvavik.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil2 {

    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    /**
     * 根据手机的分辨率由dp的单位转成为px
     */
    public static int dp2px(float dpValue) {
        return dp2pxWithContext(dpValue, application);
    }

    /**
     * 根据手机的分辨率由dp的单位转成为px
     */
    public static int dp2pxWithContext(float dpValue, Context context) {
        // A null context gives density 0, so the result is 0. Otherwise, adding 0.5 before
        // truncating rounds positive values: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 0.0f;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 根据手机的分辨率由px转成为dp
     */
    public static int px2dp(float pixels) {
        float density = application.getResources().getDisplayMetrics().density;
        return (int) (pixels / density + 0.5f);
    }

    public static int px2sp(float pixels) {
        // scaledDensity includes the user's font scale, so sp conversions change with text size
        // settings while dp conversions do not.
        float density = application.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pixels / density + 0.5f);
    }

    public static int sp2px(float spValue) {
        float density = application.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Going through the application context means the result does not depend on which context
        // is passed in.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The dimension is looked up by name in the framework's android package. If the lookup
        // fails it returns 0, and getDimensionPixelSize throws for that id.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
