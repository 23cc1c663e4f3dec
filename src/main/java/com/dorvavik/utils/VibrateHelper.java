/*
 * Vibrates once for the given number of milliseconds and does nothing when the device has no
 * vibrator.
 */
package com.dorvavik.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short haptic feedback on the phone's own vibrator.
 */
public class VibrateHelper {

    public static void vibrate(long milliseconds) {
        Context context = AppContext2.getInstance().getContext();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists only from API 26; older releases use the plain duration overload
        // with the same length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
