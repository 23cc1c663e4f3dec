/*
 * Reports the display cutout's safe insets for whatever activity Zalrilor.currentActivity returns
 * at the moment of the call. Each getter looks the cutout up afresh through the decor view's root
 * window insets, so the values follow rotation and activity changes. A getter returns 0 below API
 * 28, when there is no current activity or window, and while the decor view has no insets. The
 * singleton holds no state of its own.
 */
package com.renrivia.game.manager;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import org.zalrilor.lib.Zalrilor;

/**
 * 刘海屏安全区域
 * Reads the display cutout of the current activity's window. Without a cutout (or before API 28,
 * or before the window is attached) every inset is 0.
 */
public class EdgesManager {
    private static volatile EdgesManager instance;

    private EdgesManager() {
    }

    public static EdgesManager getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (EdgesManager.class) {
                if (instance == null) {
                    instance = new EdgesManager();
                }
            }
        }
        return instance;
    }

    public int getSafeInsetTop() {
        DisplayCutout cutout = currentCutout();
        // Values are in pixels; the repeated API check keeps the DisplayCutout call off devices
        // below API 28.
        return (cutout == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 0 : cutout.getSafeInsetTop();
    }

    public int getSafeInsetBottom() {
        DisplayCutout cutout = currentCutout();
        return (cutout == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 0 : cutout.getSafeInsetBottom();
    }

    public int getSafeInsetLeft() {
        DisplayCutout cutout = currentCutout();
        return (cutout == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 0 : cutout.getSafeInsetLeft();
    }

    public int getSafeInsetRight() {
        DisplayCutout cutout = currentCutout();
        return (cutout == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 0 : cutout.getSafeInsetRight();
    }

    private DisplayCutout currentCutout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        Activity activity = Zalrilor.currentActivity();
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        // Null until the decor view is attached to a window, which makes every getter return 0.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
