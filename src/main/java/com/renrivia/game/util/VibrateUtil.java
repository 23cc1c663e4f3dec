/*
 * Wraps a shared Vibrator and view haptic feedback. init must run first, because every vibrate
 * call quietly does nothing while the static vibrator is still null.
 */
package com.renrivia.game.util;

import android.content.Context;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

public class VibrateUtil {
    private static Vibrator vibrator = null;

    public static void init(Context context) {
        vibrator = ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    public static void vibrate() {
        if (vibrator != null) {
            vibrator.vibrate(20);
        }
    }

    public static void vibrate(long millise) {
        if (vibrator != null) {
            vibrator.vibrate(millise);
        }
    }

    /**
     * @param view 视图类
     */
    public static void hapticFeedback(View view) {
        // Passing false means nothing happens when the view is null or its haptics are turned off.
        VibrateUtil.hapticFeedback(view, false);
    }

    /**
     * @param view 视图类
     */
    public static void hapticFeedback(View view, boolean disEnablePerform) {
        if (view != null && view.isHapticFeedbackEnabled()) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        } else {
            // Falls back to a 50 ms vibration only when asked, and this still depends on init
            // having run.
            if (disEnablePerform) {
                VibrateUtil.vibrate(50);
            }
        }
    }
}
