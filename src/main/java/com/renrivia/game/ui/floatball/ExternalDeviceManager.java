/*
 * Tracks external gamepads, keyboards and mice through InputManager and tells registered listeners
 * when one connects or disconnects. The singleton is built by getInstance, which snapshots the
 * devices already present and then registers an InputDeviceListener. That listener updates a map
 * keyed by device descriptor. Entries are never removed when a device goes away; they are only
 * flagged as disconnected, so queries see both known and connected devices. getInputDevices groups
 * the map by type into an AllDevice snapshot and picks one icon for each of the three categories
 * from how many devices are connected.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.util.ArrayMap;
import android.view.InputDevice;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class ExternalDeviceManager {
    private static ExternalDeviceManager manager;
    private InputManager inputManager;
    private List<OnExternalDeviceListener> externalDeviceListeners = new ArrayList<>();
    /**
     * Keyed by InputDevice descriptor, so a device that reconnects replaces its old entry instead
     * of adding a second one; OTHER devices are never stored.
     */
    private ArrayMap<String, InputDeviceInfo> deviceSparseArray = new ArrayMap<>();
    private final String TAG = "ExternalDeviceManager";

    private InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            InputDevice device = inputManager.getInputDevice(deviceId);
            if (device != null) {
                ExternalDeviceType deviceType = getDeviceType(device);
                if (deviceType == ExternalDeviceType.OTHER) {
                    return;
                }

                // A new or returning device is stored as connected and overwrites any disconnected
                // entry with the same descriptor.
                InputDeviceInfo inputDeviceInfo = new InputDeviceInfo(deviceType, true, device);
                deviceSparseArray.put(device.getDescriptor(), inputDeviceInfo);
                if (!externalDeviceListeners.isEmpty()) {
                    for (OnExternalDeviceListener listener : externalDeviceListeners) {
                        listener.onDeviceConnect(inputDeviceInfo, getInputDevices());
                    }
                }
            }
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            InputDeviceInfo deviceInfo = null;
            // A removed device can no longer be queried, so the entry is found by the id stored at
            // connect time; the loop does not break, so the last matching entry wins.
            Iterator<InputDeviceInfo> iterator = deviceSparseArray.values().iterator();
            while (iterator.hasNext()){
                InputDeviceInfo inputDeviceInfo = iterator.next();
                if(inputDeviceInfo.getDevice().getId() == deviceId){
                    deviceInfo = inputDeviceInfo;
                }

            }

            if (deviceInfo != null) {
                ExternalDeviceType deviceType = getDeviceType(deviceInfo.getDevice());
                if (deviceType == ExternalDeviceType.OTHER) {
                    return;
                }

                InputDeviceInfo inputDeviceInfo = deviceInfo;
                // The entry is changed in place, so the put below only stores the same object
                // again.
                inputDeviceInfo.setConnected(false);
                deviceSparseArray.put(deviceInfo.getDevice().getDescriptor(), inputDeviceInfo);
                if (!externalDeviceListeners.isEmpty()) {
                    AllDevice allDevice = getInputDevices();
                    // Example: with two keyboards connected, removing one leaves the other
                    // connected, so listeners are not told; removing the second notifies them.
                    // Gamepads get no such check and are reported each time.
                    if (deviceType == ExternalDeviceType.KEYBOARD && allDevice.keyboardList.stream().anyMatch(it -> it.isConnected())) {
                        return;
                    }

                    if (deviceType == ExternalDeviceType.MOUSE && allDevice.mouseList.stream().anyMatch(it -> it.isConnected())) {
                        return;
                    }
                    // Listeners receive a fresh snapshot, taken after the flag change, so the
                    // removed device is already counted as disconnected.
                    for (OnExternalDeviceListener listener : externalDeviceListeners) {
                        listener.onDeviceDisconnect(inputDeviceInfo, getInputDevices());
                    }
                }
            }


        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            InputDevice device = inputManager.getInputDevice(deviceId);
            if (device != null) {
                // Only devices already tracked get their InputDevice refreshed; the type is not
                // re-checked, and untracked devices are not added here.
                InputDeviceInfo deviceInfo = deviceSparseArray.get(device.getDescriptor());
                if (deviceInfo != null) {
                    deviceInfo.setDevice(device);
                    deviceSparseArray.put(device.getDescriptor(), deviceInfo);
                }

            }
        }
    };


    public ExternalDeviceManager() {
    }

    /**
     * Sets up the singleton in a fixed order: fetch InputManager, register the listener, then scan
     * the current devices, all on the first call after creation or after reset.
     */
    public static ExternalDeviceManager getInstance() {
        if (manager == null) {
            manager = new ExternalDeviceManager();
            manager.inputManager = (InputManager) BaseApplication.getInstance().getSystemService(Context.INPUT_SERVICE);
            manager.setInputManagerListener();
            manager.initDevices();
        }
        return manager;
    }

    /**
     * Clears listeners and state and unregisters from InputManager; nulling the singleton makes
     * the next getInstance build a new one and rescan devices.
     */
    public void reset() {
        externalDeviceListeners.clear();
        deviceSparseArray.clear();

        inputManager.unregisterInputDeviceListener(inputDeviceListener);
        manager = null;
    }

    /**
     * Adding the same listener twice keeps only one copy, so each event reaches it once.
     */
    public void setExternalDeviceListener(OnExternalDeviceListener listener) {
        if (!externalDeviceListeners.contains(listener)) {
            externalDeviceListeners.add(listener);
        }
    }

    private void setInputManagerListener() {
        inputManager.registerInputDeviceListener(inputDeviceListener, null);
    }


    public AllDevice getInputDevices() {
        AllDevice device = new AllDevice();
        List<InputDeviceInfo> gampepadList = new ArrayList<>();
        List<InputDeviceInfo> mouseList = new ArrayList<>();
        List<InputDeviceInfo> keyboardList = new ArrayList<>();

        // Disconnected entries are included in the type lists; callers check isConnected to tell
        // the two apart.
        for (InputDeviceInfo info : deviceSparseArray.values()) {
            if (info.getDeviceType() == ExternalDeviceType.GAMEPAD) {
                gampepadList.add(info);
            } else if (info.getDeviceType() == ExternalDeviceType.MOUSE) {
                mouseList.add(info);
            } else if (info.getDeviceType() == ExternalDeviceType.KEYBOARD) {
                keyboardList.add(info);
            }
        }
        device.setGampepadList(gampepadList);
        device.setKeyboardList(keyboardList);
        device.setMouseList(mouseList);
        // The icon array is ordered gamepad, mouse, keyboard.
        int[] iconRes = getIconRes(device);
        device.setIconRes(iconRes);
        return device;
    }


    public boolean isHaveMouseDevice() {

        for (InputDeviceInfo info : deviceSparseArray.values()) {
            if (info.getDeviceType() == ExternalDeviceType.MOUSE && info.isConnected) {
                return true;
            }
        }
        return false;
    }

    public boolean isHaveKeyboardDevice() {

        for (InputDeviceInfo info : deviceSparseArray.values()) {
            if (info.getDeviceType() == ExternalDeviceType.KEYBOARD && info.isConnected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts disconnected entries too, so this stays true once any gamepad, keyboard or mouse has
     * been seen since the last reset.
     */
    public boolean isHaveDevice() {
        return !deviceSparseArray.isEmpty();
    }

    private int[] getIconRes(AllDevice device) {
        int[] iconRes = new int[3];
        List<InputDeviceInfo> gampepadList = device.getGampepadList();
        List<InputDeviceInfo> mouseList = device.getMouseList();
        List<InputDeviceInfo> keyboardList = device.getKeyboardList();
        // These flags mean a device of the type has ever been tracked; the filtered lists below
        // count the ones currently connected.
        boolean keyboard = !keyboardList.isEmpty();
        boolean gampepad = !gampepadList.isEmpty();
        boolean mouse = !mouseList.isEmpty();

        List<InputDeviceInfo> list = gampepadList.stream().filter(it -> it.isConnected).collect(Collectors.toList());
        List<InputDeviceInfo> mouseList1 = mouseList.stream().filter(it -> it.isConnected).collect(Collectors.toList());
        List<InputDeviceInfo> keyboardList1 = keyboardList.stream().filter(it -> it.isConnected).collect(Collectors.toList());

        // Example: two gamepads known, one connected gives ic_pop_gamepad_1; a known mouse with
        // none connected gives ic_pop_mouse_disable; no keyboard ever seen gives plain
        // ic_pop_keyboard.
        int gampepadIcon = gampepad ? getNumberIcon(list.size(), ExternalDeviceType.GAMEPAD) : R.mipmap.ic_pop_gamepad;
        int mouseIcon = mouse ? getNumberIcon(mouseList1.size(), ExternalDeviceType.MOUSE) : R.mipmap.ic_pop_mouse;
        int keyboardIcon = keyboard ? getNumberIcon(keyboardList1.size(), ExternalDeviceType.KEYBOARD) : R.mipmap.ic_pop_keyboard;

        iconRes[0] = gampepadIcon;
        iconRes[1] = mouseIcon;
        iconRes[2] = keyboardIcon;
        return iconRes;
    }

    private int getNumberIcon(int num, ExternalDeviceType type) {
        // Counts above four share the last icon; index 0 is the disabled icon, so num must be 0 to
        // 4.
        if (num > 4) {
            num = 4;
        }

        // 对应的4个数字图片
        int[] gamepadIcons = {
                R.mipmap.ic_pop_gamepad_disable,
                R.mipmap.ic_pop_gamepad_1,
                R.mipmap.ic_pop_gamepad_2,
                R.mipmap.ic_pop_gamepad_3,
                R.mipmap.ic_pop_gamepad_4
        };

        int[] mouseIcons = {
                R.mipmap.ic_pop_mouse_disable,
                R.mipmap.ic_pop_mouse_active,
                R.mipmap.ic_pop_mouse_active,
                R.mipmap.ic_pop_mouse_active,
                R.mipmap.ic_pop_mouse_active
        };

        int[] keyboardIcons = {
                R.mipmap.ic_pop_keyboard_disable,
                R.mipmap.ic_pop_keyboard_active,
                R.mipmap.ic_pop_keyboard_active,
                R.mipmap.ic_pop_keyboard_active,
                R.mipmap.ic_pop_keyboard_active
        };

        // Only the three device types have icons; OTHER reaches the exception below, which
        // getIconRes never triggers because it passes fixed types.
        switch (type) {
            case GAMEPAD:
                return gamepadIcons[num];
            case MOUSE:
                return mouseIcons[num];
            case KEYBOARD:
                return keyboardIcons[num];
        }

        throw new IllegalArgumentException();
    }


    /**
     * Every classified device present at startup is marked connected; a null InputDevice is
     * classed OTHER by the null checks and skipped.
     */
    private void initDevices() {
        int[] ints = inputManager.getInputDeviceIds();
        for (int id : ints) {
            InputDevice device = inputManager.getInputDevice(id);
            ExternalDeviceType deviceType = getDeviceType(device);
            if (deviceType == ExternalDeviceType.OTHER) {
                continue;
            }

            // Storing the InputDevice lets later removal match it by id.
            deviceSparseArray.put(device.getDescriptor(), new InputDeviceInfo(deviceType, true, device));
        }
    }

    /**
     * Checked in priority order, gamepad then keyboard then mouse. For example, an external device
     * with both keyboard and mouse sources is classed KEYBOARD.
     */
    public ExternalDeviceType getDeviceType(InputDevice device) {
        if (isRealGamepadDevice(device)) {
            return ExternalDeviceType.GAMEPAD;
        }
        if (isRealKeyboardDevice(device)) {
            return ExternalDeviceType.KEYBOARD;
        }

        if (isRealMouseDevice(device)) {
            return ExternalDeviceType.MOUSE;
        }
        return ExternalDeviceType.OTHER;
    }


    /**
     * 判断是否是外接的鼠标设备
     */
    private boolean isRealMouseDevice(InputDevice device) {
        // Requires an external device with a vendor id above 1 and excludes joystick-plus-gamepad
        // devices; relative mouse sources are accepted only from Android 10 onward.
        if (device == null) return false;

        // 基础物理设备检测
        if (!isPhysicalDevice(device)) return false;

        // 排除手柄设备类型
        if (hasGamepadSources(device)) return false;

        // 根据Android版本检测鼠标特性
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            // Android 10 以下
            return device.supportsSource(InputDevice.SOURCE_MOUSE) || device.supportsSource(InputDevice.SOURCE_TOUCHPAD);
        } else {
            // Android 10 及以上
            return device.supportsSource(InputDevice.SOURCE_MOUSE) || device.supportsSource(InputDevice.SOURCE_TOUCHPAD) ||
                    device.supportsSource(InputDevice.SOURCE_MOUSE_RELATIVE) || device.supportsSource(InputDevice.SOURCE_MOUSE_RELATIVE);
        }
    }

    /**
     * Unlike the keyboard and mouse checks, this one does not require an external or physical
     * device.
     */
    private boolean isRealGamepadDevice(InputDevice device) {
        if (device == null) return false;

        // 必须包含以下两个源类型
        return device.supportsSource(InputDevice.SOURCE_JOYSTICK) &&
                device.supportsSource(InputDevice.SOURCE_GAMEPAD);
    }

    /**
     * A gamepad that also reports keyboard input is excluded here, but getDeviceType already
     * returns GAMEPAD for it first.
     */
    private boolean isRealKeyboardDevice(InputDevice device) {
        if (device == null) return false;

        // 基础物理设备检测
        if (!isPhysicalDevice(device)) return false;

        // 排除手柄设备
        if (hasGamepadSources(device)) return false;

        // 检测键盘特性
        return device.supportsSource(InputDevice.SOURCE_KEYBOARD);
    }

    // 检测游戏手柄源类型
    private boolean hasGamepadSources(InputDevice device) {
        return device.supportsSource(InputDevice.SOURCE_JOYSTICK) &&
                device.supportsSource(InputDevice.SOURCE_GAMEPAD);
    }

    /**
     * From Android 10 the platform's isExternal flag is used; older versions fall back to
     * rejecting virtual devices. Both branches reject vendor ids of 0 or 1.
     */
    private boolean isPhysicalDevice(InputDevice device) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return device.isExternal() && device.getVendorId() > 1;
        } else {
            // 物理外接设备校验
            return !device.isVirtual() && device.getVendorId() > 1;
        }
    }

    public void unregisterListener(OnExternalDeviceListener listener) {
        if (listener != null) {
            externalDeviceListeners.remove(listener);
        }
    }

    public interface OnExternalDeviceListener {
        void onDeviceConnect(InputDeviceInfo device, AllDevice allDevice);

        void onDeviceDisconnect(InputDeviceInfo device, AllDevice allDevice);
    }


    /**
     * A mutable entry per tracked device; the package reads isConnected directly, and the
     * connection flag and InputDevice are updated in place by the input listener.
     */
    public static class InputDeviceInfo {
        ExternalDeviceType deviceType;
        boolean isConnected;
        InputDevice device;

        public InputDeviceInfo(ExternalDeviceType deviceType, boolean isConnected, InputDevice device) {
            this.deviceType = deviceType;
            this.isConnected = isConnected;
            this.device = device;
        }

        public ExternalDeviceType getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(ExternalDeviceType deviceType) {
            this.deviceType = deviceType;
        }

        public boolean isConnected() {
            return isConnected;
        }

        public void setConnected(boolean connected) {
            isConnected = connected;
        }

        public InputDevice getDevice() {
            return device;
        }

        public void setDevice(InputDevice device) {
            this.device = device;
        }
    }

    /**
     * A snapshot built by getInputDevices; its lists hold the same InputDeviceInfo objects as the
     * map, so later flag changes show through them.
     */
    public static class AllDevice {
        List<InputDeviceInfo> gampepadList;
        List<InputDeviceInfo> keyboardList;
        List<InputDeviceInfo> mouseList;

        /**
         * Replaced by getInputDevices with the array from getIconRes; on its own it holds three
         * zeros.
         */
        int[] iconRes = new int[3];

        public int[] getIconRes() {
            return iconRes;
        }

        public void setIconRes(int[] iconRes) {
            this.iconRes = iconRes;
        }

        public List<InputDeviceInfo> getGampepadList() {
            return gampepadList;
        }

        public void setGampepadList(List<InputDeviceInfo> gampepadList) {
            this.gampepadList = gampepadList;
        }

        public List<InputDeviceInfo> getMouseList() {
            return mouseList;
        }

        public void setMouseList(List<InputDeviceInfo> mouseList) {
            this.mouseList = mouseList;
        }

        public List<InputDeviceInfo> getKeyboardList() {
            return keyboardList;
        }

        public void setKeyboardList(List<InputDeviceInfo> keyboardList) {
            this.keyboardList = keyboardList;
        }
    }

    /**
     * OTHER marks devices that are ignored and never stored or reported.
     */
    public enum ExternalDeviceType {
        KEYBOARD, GAMEPAD, MOUSE, OTHER;
    }


}
