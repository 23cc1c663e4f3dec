/*
 * Default vibration type whose vibrate only logs and returns false, while one static
 * GamepadListener is shared by all instances.
 */
package app.vibrate;

import android.util.Log;

import input.GamepadListener;

/**
 * 震动基类
 */
public class VibrateBase {
    public static GamepadListener controller = null;
    public int rate = 0;

    public int getRate() {
        return rate;
    }

    public void stop() {
        throw new NullPointerException();
    }

    public boolean vibrate(byte sl, byte sr) {
        Log.d("Fizz", "base vibRate: ");
        return false;
    }
}
