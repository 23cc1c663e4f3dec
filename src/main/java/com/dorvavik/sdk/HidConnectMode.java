/*
 * Lists the mouse and keyboard connection modes, each with an int code that getValue reads and
 * indexOf or valueOf map back to a constant.
 */
package com.dorvavik.sdk;

public enum HidConnectMode {

    //  自动选择鼠标/键盘的连接模式
    HID_CONNECT_MODE_AUTO(0),
    //java层拦截鼠标/键盘事件并且传输到云端
    HID_CONNECT_MODE_INTERCEPT_JAVA_EVENT(1),
    //Native透传鼠标/键盘方式到云端
    HID_CONNECT_MODE_INTERCEPT_NATIVE_PASSTHROUGH(2),
    //Native方式拦截鼠标/键盘事件并且传输到云端
    HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT(3);

    public final int mode;

    HidConnectMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks up by declaration position, not by code; the two agree here because codes run 0 to 3
     * in declared order, and an index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public static HidConnectMode indexOf(int index) {
        return  HidConnectMode.values()[index];
    }

    public int getValue() {
        return mode;
    }

    /**
     * Unknown codes fall back to HID_CONNECT_MODE_AUTO, so valueOf(9) returns it instead of
     * failing.
     */
    public static HidConnectMode valueOf(int mode) {
        HidConnectMode result;
        if (HID_CONNECT_MODE_AUTO.mode == mode) {
            result = HID_CONNECT_MODE_AUTO;
        } else if (HID_CONNECT_MODE_INTERCEPT_JAVA_EVENT.mode == mode) {
            result = HID_CONNECT_MODE_INTERCEPT_JAVA_EVENT;
        } else if (HID_CONNECT_MODE_INTERCEPT_NATIVE_PASSTHROUGH.mode == mode) {
            result = HID_CONNECT_MODE_INTERCEPT_NATIVE_PASSTHROUGH;
        } else if (HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT.mode == mode) {
            result = HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT;
        } else {
            result = HID_CONNECT_MODE_AUTO;
        }
        return result;
    }
};
