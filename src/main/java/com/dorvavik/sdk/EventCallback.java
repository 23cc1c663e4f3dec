/*
 * Declares one abstract hook per gamepad input, so a concrete listener must implement every one,
 * even those it ignores. Buttons and d-pad directions report only pressed or released, while
 * triggers, thumbsticks and voltage carry values.
 */
package com.dorvavik.sdk;

/**
 * Gamepad event listener of CloudManager (the older client): one press state per button, raw
 * trigger bytes, thumb positions, voltage, USB permission failure and custom keys.
 */
public abstract class EventCallback {
    public abstract void onEventButtonA(boolean isPressed);
    public abstract void onEventButtonB(boolean isPressed);
    public abstract void onEventButtonX(boolean isPressed);
    public abstract void onEventButtonY(boolean isPressed);
    public abstract void onEventButtonHome(boolean isPressed);
    public abstract void onEventButtonBack(boolean isPressed);
    public abstract void onEventButtonStart(boolean isPressed);
    public abstract void onEventButtonL1(boolean isPressed);
    public abstract void onEventButtonR1(boolean isPressed);
    /**
     * Java bytes are signed, so a trigger reading above 127 arrives negative; mask it with 0xFF to
     * get 0 to 255.
     */
    public abstract void onEventTrigger(byte leftTrigger, byte rightTrigger);
    public abstract void onEventDpadUp(boolean isPressed);
    public abstract void onEventDpadDown(boolean isPressed);
    public abstract void onEventDpadLeft(boolean isPressed);
    public abstract void onEventDpadRight(boolean isPressed);
    public abstract void onEventLeftThumb(int x, int y);
    public abstract void onEventRightThumb(int x, int y);
    public abstract void onControllerVoltage(int deviceId, float voltage);
    public abstract boolean onUsbRequestPermissionFail(int deviceId, int productId);
    public abstract void onCustomKey(int keyCode, int action);
}
