/*
 * Reads the display density and the default display's pixel size for the auto-size code.
 */
package com.renrivia.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * 获取屏幕信息工具类
 */

public class AutoSizeUtils {
    /**
     * View获取像素密度
     */
    public static float getScaleDensity(View v) {
        // Returns -1 for a null view or a view without a Context, and callers skip scaling on -1.
        if (v == null) {
            return -1f;
        }
        Context context = v.getContext();
        if (context != null) {
            return context.getResources().getDisplayMetrics().density;
        }
        return -1f;
    }

    /**
     * Returns {widthPixels, heightPixels} from the default display's metrics, used as the target
     * in BASE_SCREEN mode.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int[] screenSize = new int[2];
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenSize[0] = metrics.widthPixels;
        screenSize[1] = metrics.heightPixels;
        return screenSize;
    }
}
