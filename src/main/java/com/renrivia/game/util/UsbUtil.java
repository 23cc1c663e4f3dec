/*
 * Counts the USB devices attached while this device acts as host, read through the system USB
 * service, or 0 if that service is unavailable.
 */
package com.renrivia.game.util;

import android.content.Context;
import android.hardware.usb.UsbManager;

public class UsbUtil {
    public static int getUseDevicesCount(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        if (usbManager != null) {
            return usbManager.getDeviceList().size();
        } else return 0;
    }
}
