package app.mapping;

import android.util.SparseArray;
import android.view.InputDevice;

import gamepad.GamepadState;

import java.util.ArrayList;
import java.util.List;

/**
 * One physical controller known to GamepadManager2: what the device reports (ids, axes, hats,
 * button and axis masks, GUID), the bindings parsed from its mapping string, the filter state of
 * each axis and the pad state last sent to the host.
 */
public class GameController {
    /** Android input device id. */
    public int deviceId;
    /** Host slot the controller was added at (DeviceManager's idle slot). */
    public int playerIndex;
    /** Same slot as playerIndex; the native side reports controllers by it. */
    public int index;
    public String name;
    public String description;
    public int vendorId;
    public int productId;
    /** 2 marks a zero-centered device (see DeviceFilter.isZeroCentered). */
    public int type;

    public int buttonMask;
    public int buttonCount;
    public int axisMask;
    public int axisCount;
    public int hatCount;

    public Guid guid;
    public String guidString;
    public ControllerType controllerType = ControllerType.UNKNOWN;

    /** Joystick axes (hats excluded) in the order their values are reported. */
    public List<InputDevice.MotionRange> axes = new ArrayList<>();
    /** Hat axes as horizontal/vertical pairs. */
    public List<InputDevice.MotionRange> hats = new ArrayList<>();
    /** One filter state per entry of axes. */
    public List<GamepadInput.ElementState> states = new ArrayList<>();

    public List<ElementBinding> elements = new ArrayList<>();
    /** Binding currently driven by each device axis index (null when none). */
    public SparseArray<ElementBinding> activeBindings = new SparseArray<>();

    public int hatState = 0;
    public boolean leftTriggerDown = false;
    public boolean rightTriggerDown = false;

    /** Stick values below deadZone count as 0; axisMax is the full-scale value. */
    public int deadZone = 0;
    public int axisMax = 32767;

    public int leftTrigger;
    public int rightTrigger;
    public int leftThumbX;
    public int leftThumbY;
    public int rightThumbX;
    public int rightThumbY;

    public GamepadState state = new GamepadState();

    @Override
    public String toString() {
        return "GameController{" +
                "deviceId=" + deviceId +
                ", playerIndex=" + playerIndex +
                ", name='" + name + '\'' +
                ", vendorId=0x" + Integer.toHexString(vendorId) +
                ", productId=0x" + Integer.toHexString(productId) +
                ", guid=" + guidString +
                '}';
    }
}
