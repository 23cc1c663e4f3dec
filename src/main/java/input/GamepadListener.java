/*
 * Declares the callbacks a gamepad source reports through: one per face button, shoulder button,
 * D-pad direction, Start, Back, Home and the left and right stick events, each taking the
 * controller id, an action code and a pressed flag and returning a GInfoKeyCode. It also declares
 * trigger and thumbstick callbacks, controller added and removed notices, a custom key hook and a
 * USB permission failure hook.
 */
package input;

import com.dorvavik.device.InputDevices.gpdinfo.GInfoKeyCode;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoThumb;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoTrigger;

public interface GamepadListener {
    void onCustomKey(int device_id, int vkc_key_code);

    /**
     * Receives the USB vendor and product ids of the device whose permission request failed; the
     * boolean result goes back to the caller.
     */
    boolean onUsbRequestPermissionFail(int vid, int pid);

    GInfoKeyCode onEventButtonA(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonB(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonX(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonY(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonL1(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonR1(int controllerId, int action, boolean pressed);

    /**
     * Both trigger readings arrive as single Java bytes, left then right, for one controller.
     */
    GInfoTrigger onEventTrigger(int controllerId, byte leftTrigger, byte rightTrigger);

    GInfoKeyCode onEventDpadRight(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventDpadLeft(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventDpadDown(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventDpadUp(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonStart(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonBack(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventButtonHome(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventLeftStick(int controllerId, int action, boolean pressed);

    GInfoKeyCode onEventRightStick(int controllerId, int action, boolean pressed);

    /**
     * Stick positions arrive as 16-bit signed x and y values.
     */
    GInfoThumb onLeftThumb(int controllerId, short x, short y);

    GInfoThumb onRightThumb(int controllerId, short x, short y);

    void onGamepadAdded(int controllerId);

    void onGamepadRemoved(int controllerId);
}
