/*
 * Defines the gamepad input surface. The send methods push stick axes, trigger levels, and the
 * press or release of each button. An EventCallback registered through setEventCallBack reports
 * device add and remove, voltage, USB permission failure, custom keys and per-control events. Each
 * per-control callback returns a value object rather than void, so an implementation hands back a
 * result for every stick, trigger or button event.
 */
package com.dorvavik.sdk.EventManager;

import com.dorvavik.device.InputDevices.gpdinfo.GInfoKeyCode;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoThumb;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoTrigger;

public abstract class GamepadManager {
    public abstract boolean setEventCallBack(EventCallback eventcallback);
    /**
     * Both stick axes travel in one call, so x and y of the same sample always arrive together.
     */
    public abstract void sendLeftThumbXAndY(int x,int y);
    public abstract void sendRightThumbXAndY(int x, int y);
    /**
     * Java bytes are signed (-128 to 127). If a caller casts a 0 to 255 level to byte, values
     * above 127 arrive negative: (byte) 200 is -56.
     */
    public abstract void sendTrigger(byte l, byte r);
    /**
     * Each button method takes isDown, so one press takes two calls: true on press and false on
     * release.
     */
    public abstract void sendDpadUP(boolean isDown);
    public abstract void sendDpadDown(boolean isDown);
    public abstract void sendDpadLeft(boolean isDown);
    public abstract void sendDpadRight(boolean isDown);
    public abstract void sendX(boolean isDown);
    public abstract void sendY(boolean isDown);
    public abstract void sendA(boolean isDown);
    public abstract void sendB(boolean isDown);
    public abstract void sendLeftShoulder(boolean isDown);
    public abstract void sendRightShoulder(boolean isDown);
    public abstract void sendLeftThumb(boolean isDown);
    public abstract void sendRightThumb(boolean isDown);
    public abstract void sendStart(boolean isDown);
    public abstract void sendBack(boolean isDown);
    public abstract void sendGuide(boolean isDown);

    public abstract static class EventCallback {
        /**
         * 手柄移除或插入
         * @param deviceId 设备ID
         */
        public abstract void onGamepadRemoved(int deviceId);
        public abstract void onGamepadAdded(int deviceId);

        /**
         * 获取手柄的电压
         * @param deviceId 设备ID
         * @param voltage 电压
         */
        public abstract void onControllerVoltage(int deviceId,float voltage);
        /**
         * This returns boolean, unlike the other device notifications, so the implementer's answer
         * goes back to whoever reports the failure.
         */
        public abstract boolean onUsbRequestPermissionFail(int type,int deviceId);
        public abstract void onCustomKey(int code,int type);
        /**
         * The thumb callbacks take a type as their first argument, where the button and trigger
         * callbacks take deviceId.
         */
        public abstract GInfoThumb onEventLeftThumb(int type, int posx, int posy);
        public abstract GInfoThumb onEventRightThumb(int type, int posx, int posy);
        /**
         * l2 and r2 are signed bytes, like the arguments of sendTrigger.
         */
        public abstract GInfoTrigger onEventTrigger(int deviceId, byte l2, byte r2);
        public abstract GInfoKeyCode onEventDpadUp(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventDpadDown(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventDpadLeft(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventDpadRight(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonX(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonY(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonA(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonB(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventLeftStick(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventRightStick(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonL1(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonR1(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonStart(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonBack(int deviceId, int keycode, boolean ispress);
        public abstract GInfoKeyCode onEventButtonHome(int deviceId, int keycode, boolean ispress);

    }
}
