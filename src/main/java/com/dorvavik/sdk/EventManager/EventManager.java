/*
 * Abstract entry point that hands out the gamepad, keyboard, mouse and touch managers. It also
 * starts and stops USB monitoring by type, syncs keyboard meta state and registers custom keys by
 * code and type.
 */
package com.dorvavik.sdk.EventManager;

public abstract class EventManager {

    /**
     * Type value defined for the USB monitor methods.
     */
    public static final int USB_CONTROLLER_TYPE                        = 1;
    public abstract boolean startUsbMonitor(int type);

    public abstract boolean stopUsbMonitor(int type);

    public abstract void syncKeyboardMetaState(int metaState);

    public abstract GamepadManager getGamepadManager();

    public abstract KeyBoardManager getKeyBoardManager();

    public abstract MouseManager getMouseManager();

    public abstract TouchManager getTouchManager();

    public abstract boolean setEventCallBack(GamepadManager.EventCallback gamepadEvent);

    public abstract boolean registerCustomKey(int code, int type);

    public abstract boolean unregisterCustomKey(int code, int type);

    public abstract boolean clearCustomKey(int type);
}
