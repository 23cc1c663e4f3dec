/*
 * Scans the input devices the system reports and answers whether any real one is a gamepad or a
 * joystick.
 */
package com.renrivia.game.util;

import android.view.InputDevice;

/**
 * Input devices attached to the phone.
 */
public class HIDUtil {

    /**
     * True when a gamepad or joystick is attached.
     */
    public static boolean isGamepadConnected() {
        int[] ids = InputDevice.getDeviceIds();
        for (int id : ids) {
            InputDevice device = InputDevice.getDevice(id);
            // Virtual devices are skipped, so only physical ones count.
            if (device == null || device.isVirtual()) continue;
            int sources = device.getSources();
            // The full mask is compared because each source constant combines a class bit with a
            // type bit; a bare AND would also match other devices of the same class, such as
            // keyboards.
            if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                    || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
                return true;
            }
        }
        return false;
    }
}
