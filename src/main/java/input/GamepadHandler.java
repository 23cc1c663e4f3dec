/*
 * Forwards key and motion events to the GamepadManager2 singleton, but only for devices whose id,
 * as a decimal string, has an entry in DeviceManager.inputDeviceSlots; events from any other
 * device are refused with false. The constructor tags the handler with defaultType, which is how
 * InputDispatcher finds it to pass on device add and remove notices.
 */
package input;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import gamepad2.GamepadManager2;

import app.input.InputDeviceHandler;

import gamepad.DeviceManager;

import java.util.HashMap;

public class GamepadHandler extends InputHandler {
    public HashMap<Integer, InputDeviceHandler> gamepadStates = new HashMap<>();

    public GamepadHandler() {
        setType(defaultType);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        String deviceId = String.valueOf(keyEvent.getDevice().getId());
        if (DeviceManager.inputDeviceSlots.get(deviceId) == null) {
            return false;
        }
        GamepadManager2.getInstance().handleKeyEvent(keyEvent);
        return true;
    }

    @Override
    public boolean handleMotionEvent(MotionEvent motionEvent) {
        String deviceId = String.valueOf(motionEvent.getDevice().getId());
        if (DeviceManager.inputDeviceSlots.get(deviceId) == null) {
            return false;
        }
        GamepadManager2.getInstance().handleMotionEvent(motionEvent);
        return true;
    }

    public void onDeviceAdded(int deviceId, InputDevice inputDevice) {

    }

    public void onDeviceRemoved(int deviceId) {

    }

}
