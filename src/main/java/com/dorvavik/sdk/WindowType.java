/*
 * Names the two window types, video and cursor, with int codes 0 and 1.
 */
package com.dorvavik.sdk;

/*
 *    窗口类型
 * */
public enum WindowType {
    //视频窗口
    DISPLAY_WINDOW_VIDEO(0),
    //鼠标窗口
    DISPLAY_WINDOW_CURSOR(1);

    public final int window;

    WindowType(int window) {
        this.window = window;
    }

    public static WindowType indexOf(int index) {
        return WindowType.values()[index];
    }

    public int getValue() {
        return window;
    }

    /**
     * Only code 1 maps to DISPLAY_WINDOW_CURSOR; every other int, such as 5 or -1, yields
     * DISPLAY_WINDOW_VIDEO.
     */
    public static WindowType valueOf(int window) {
        WindowType result;
        if (DISPLAY_WINDOW_CURSOR.window == window) {
            result = DISPLAY_WINDOW_CURSOR;
        } else {
            result = DISPLAY_WINDOW_VIDEO;
        }
        return result;
    }
};
