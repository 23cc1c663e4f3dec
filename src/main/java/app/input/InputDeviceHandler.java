/*
 * Pairs an Android InputDevice with an integer type, and each subclass implements dispatch, which
 * receives a GamepadController.StateListener.
 */
package app.input;

import android.view.InputDevice;

import gamepad.GamepadController;

public abstract class InputDeviceHandler
{
    public InputDevice device = null;
    public int deviceType = 0;

    public InputDeviceHandler(int type, InputDevice input)
    {
        deviceType = type;
        device = input;
    }

    abstract public void dispatch(GamepadController.StateListener listener);
}
