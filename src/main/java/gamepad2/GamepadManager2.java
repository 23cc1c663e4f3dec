/*
 * Builds, stores and serves one controller record per gamepad and routes that pad's input to a
 * listener. addGamePad reads the device's joystick axes, hats and buttons into a GameController.
 * It then matches a mapping (the loaded list first, the automatic one second), parses it, settles
 * the controller type and stores the result under the device id. handleKeyEvent and
 * handleMotionEvent look that record up by the event's device id and pass both to the dispatcher,
 * so devices never added are ignored. The controllers map is shared across threads, and every
 * access locks on the map itself.
 */
package gamepad2;

import android.content.Context;
import android.util.ArrayMap;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.device.DeviceTypeGuesser;
import app.guid.MappingMatcher;
import app.mapping.ControllerType;
import app.mapping.GameController;
import app.mapping.GamepadInput;
import app.mapping.OriginJoystickItem;
import app.scale.KeyLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one GameController per Android input device that DeviceManager accepted as a gamepad.
 * A controller is built from what the device reports (axes, hats, buttons), gets a GUID
 * (JoystickGuid), a mapping string (MappingMatcher: a loaded mapping list when one is set,
 * otherwise the automatic mapping built from the GUID) and its parsed bindings (MappingParser).
 * Key and motion events of those devices go through EventDispatcher to the listener.
 */
public class GamepadManager2 {
    private static final String TAG = "GamepadManager2 ";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile GamepadManager2 instance;

    private final ArrayMap<Integer, GameController> controllers = new ArrayMap<>();
    private final EventDispatcher dispatcher = new EventDispatcher();
    /** Head of the loaded mapping list; null means only automatic mappings are used. */
    private OriginJoystickItem mappings;
    private Context context;

    public static GamepadManager2 getInstance() {
        if (instance == null) {
            synchronized (GamepadManager2.class) {
                if (instance == null) {
                    instance = new GamepadManager2();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context) {
        // Only the application context is kept, so no activity is held; a null argument leaves the
        // field null.
        this.context = context == null ? null : context.getApplicationContext();
        DebugLog.logDebug(TAG, "initialize, mappings " + (mappings == null ? "automatic only" : "loaded"));
    }

    public void setListener(DispatchListener listener) {
        dispatcher.setListener(listener);
    }

    public GameController getController(int deviceId) {
        synchronized (controllers) {
            return controllers.get(deviceId);
        }
    }

    /**
     * Returns a snapshot copy so callers can iterate without the lock, but the GameController
     * objects inside are the live ones.
     */
    public ArrayMap<Integer, GameController> getControllers() {
        synchronized (controllers) {
            return new ArrayMap<>(controllers);
        }
    }

    public void removeController(int deviceId) {
        synchronized (controllers) {
            controllers.remove(deviceId);
        }
    }

    /**
     * Builds and registers the controller of the device at the given host slot. False when the
     * device is gone or no mapping can be found or parsed.
     */
    public boolean addGamePad(int deviceId, int index) {
        // Null when the device has disconnected since it was reported.
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device == null) {
            DebugLog.logError(TAG, "addGamePad: no device " + deviceId);
            return false;
        }
        GameController gc = buildController(device);
        // Both index fields get the host slot.
        gc.playerIndex = index;
        gc.index = index;

        // When matching or parsing fails, nothing is stored, so later events from this device make
        // the handlers return false.
        OriginJoystickItem item = findMapping(gc);
        if (item == null) {
            DebugLog.logError(TAG, "addGamePad: no mapping for " + gc);
            return false;
        }
        try {
            MappingParser.parseMapping(gc, item.mapping);
        } catch (Exception e) {
            DebugLog.logError(TAG, "addGamePad: bad mapping " + item.mapping + " err " + e);
            return false;
        }
        // Settled only after parsing succeeds, from the mapping's type field or else from the
        // guesser.
        gc.controllerType = typeOf(item.mapping, device);
        DebugLog.logDebug(TAG, "addGamePad " + gc + " mapping " + item.mapping);
        // Replaces any controller already held for this device id.
        synchronized (controllers) {
            controllers.put(deviceId, gc);
        }
        return true;
    }

    /**
     * Type named in the device's mapping ("type:ps4"), else guessed from vendor/product/name.
     */
    public ControllerType lookupMapping(InputDevice device) {
        // A registered device answers from its stored type without rebuilding anything.
        GameController gc = getController(device.getId());
        if (gc != null) {
            return gc.controllerType;
        }
        // An unregistered device is probed: a throwaway controller is built and matched but never
        // stored.
        GameController probe = buildController(device);
        OriginJoystickItem item = findMapping(probe);
        return typeOf(item == null ? null : item.mapping, device);
    }

    public boolean handleKeyEvent(KeyEvent event) {
        GameController gc = getController(event.getDeviceId());
        if (gc == null) {
            return false;
        }
        return dispatcher.dispatchKeyEvent(gc, event);
    }

    public boolean handleMotionEvent(MotionEvent event) {
        GameController gc = getController(event.getDeviceId());
        if (gc == null) {
            return false;
        }
        return dispatcher.dispatchMotionEvent(gc, event);
    }

    /**
     * The result may still be null; addGamePad treats that as having no mapping.
     */
    private OriginJoystickItem findMapping(GameController gc) {
        OriginJoystickItem item = null;
        if (mappings != null) {
            item = MappingMatcher.findMapping(gc.guid, mappings, false, true, false);
        }
        if (item == null) {
            item = MappingMatcher.parseMapping(gc.guidString, gc.guid);
        }
        return item;
    }

    private ControllerType typeOf(String mapping, InputDevice device) {
        if (mapping != null) {
            // For example, in "a:b0,type:ps4,b:b1" the name is "ps4": the text after the five
            // characters of "type:", up to the next comma or the end. It is trimmed and compared
            // with TYPE_STRINGS ignoring case, and position i picks getAll()[i], so both arrays
            // must stay in the same order. An unknown name falls through to the guesser.
            int start = mapping.indexOf("type:");
            if (start != -1) {
                int end = mapping.indexOf(',', start);
                String name = end == -1 ? mapping.substring(start + 5) : mapping.substring(start + 5, end);
                for (int i = 0; i < ControllerType.TYPE_STRINGS.length; i++) {
                    if (name.trim().equalsIgnoreCase(ControllerType.TYPE_STRINGS[i])) {
                        return ControllerType.getAll()[i];
                    }
                }
            }
        }
        return DeviceTypeGuesser.guessType(device.getVendorId(), device.getProductId(), device.getName());
    }

    /**
     * Joystick axes sorted by axis id, with GAS and BRAKE swapped so that a pad reporting its
     * triggers that way still lists the left trigger first; hat X/Y go to the hat list.
     */
    private GameController buildController(InputDevice device) {
        GameController gc = new GameController();
        gc.deviceId = device.getId();
        gc.name = device.getName();
        gc.description = device.getDescriptor();
        gc.vendorId = device.getVendorId();
        gc.productId = device.getProductId();

        List<InputDevice.MotionRange> ranges = new ArrayList<>();
        for (InputDevice.MotionRange range : device.getMotionRanges()) {
            // Only joystick-class ranges count, and hat X and Y are kept apart from the other
            // axes.
            if ((range.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0) {
                continue;
            }
            if (range.getAxis() == MotionEvent.AXIS_HAT_X || range.getAxis() == MotionEvent.AXIS_HAT_Y) {
                gc.hats.add(range);
            } else {
                ranges.add(range);
            }
        }
        // The order set here fixes each axis's index in gc.axes and gc.states. Hats are sorted by
        // axis id, so X comes before Y.
        Collections.sort(ranges, (a, b) -> Integer.compare(sortKey(a.getAxis()), sortKey(b.getAxis())));
        Collections.sort(gc.hats, (a, b) -> Integer.compare(a.getAxis(), b.getAxis()));
        gc.axes.addAll(ranges);
        gc.axisCount = ranges.size();
        // Each hat reports an X and a Y range, so two hat ranges make one hat; an odd count rounds
        // down.
        gc.hatCount = gc.hats.size() / 2;
        // One state per axis, kept parallel to gc.axes.
        for (int i = 0; i < gc.axisCount; i++) {
            gc.states.add(new GamepadInput.ElementState());
        }

        // Each bit sits at its element's code. The left stick needs both X and Y, the right stick
        // needs Z with RZ or RX with RY, and each trigger needs either of its two axes.
        int axisMask = 0;
        if (hasAxis(ranges, MotionEvent.AXIS_X) && hasAxis(ranges, MotionEvent.AXIS_Y)) {
            axisMask |= (1 << GamepadInput.ElementCode.LEFT_STICK_X.getCode())
                    | (1 << GamepadInput.ElementCode.LEFT_STICK_Y.getCode());
        }
        if ((hasAxis(ranges, MotionEvent.AXIS_Z) && hasAxis(ranges, MotionEvent.AXIS_RZ))
                || (hasAxis(ranges, MotionEvent.AXIS_RX) && hasAxis(ranges, MotionEvent.AXIS_RY))) {
            axisMask |= (1 << GamepadInput.ElementCode.RIGHT_STICK_X.getCode())
                    | (1 << GamepadInput.ElementCode.RIGHT_STICK_Y.getCode());
        }
        if (hasAxis(ranges, MotionEvent.AXIS_LTRIGGER) || hasAxis(ranges, MotionEvent.AXIS_BRAKE)) {
            axisMask |= 1 << GamepadInput.ElementCode.LEFT_TRIGGER.getCode();
        }
        if (hasAxis(ranges, MotionEvent.AXIS_RTRIGGER) || hasAxis(ranges, MotionEvent.AXIS_GAS)) {
            axisMask |= 1 << GamepadInput.ElementCode.RIGHT_TRIGGER.getCode();
        }
        gc.axisMask = axisMask;

        int buttonMask = 0;
        // hasKeys answers in the order of KEY_CODES, so bit i stands for KEY_CODES[i].
        boolean[] has = device.hasKeys(KeyLookup.KEY_CODES);
        for (int i = 0; i < has.length; i++) {
            if (has[i]) {
                buttonMask |= 1 << i;
            }
        }
        // SELECT is probed on its own, and its bit is set at the position KeyLookup.indexOf gives.
        if (device.hasKeys(KeyEvent.KEYCODE_BUTTON_SELECT)[0]) {
            buttonMask |= 1 << KeyLookup.indexOf(KeyEvent.KEYCODE_BUTTON_SELECT);
        }
        gc.buttonMask = buttonMask;

        // Called after every field above is filled; findMapping then reads gc.guid and
        // gc.guidString.
        JoystickGuid.createGuid(gc);
        return gc;
    }

    private static int sortKey(int axis) {
        if (axis == MotionEvent.AXIS_GAS) {
            return MotionEvent.AXIS_BRAKE;
        }
        if (axis == MotionEvent.AXIS_BRAKE) {
            return MotionEvent.AXIS_GAS;
        }
        return axis;
    }

    /**
     * Linear scan over the joystick ranges collected above.
     */
    private static boolean hasAxis(List<InputDevice.MotionRange> ranges, int axis) {
        for (InputDevice.MotionRange range : ranges) {
            if (range.getAxis() == axis) {
                return true;
            }
        }
        return false;
    }
}
