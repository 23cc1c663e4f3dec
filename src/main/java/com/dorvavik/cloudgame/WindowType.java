/*
 * Maps the two display window kinds to the ints 0 and 1.
 */
package com.dorvavik.cloudgame;

public enum WindowType {
    DISPLAY_WINDOW_VIDEO(0),
    DISPLAY_WINDOW_CURSOR(1);
    private final int window;

    WindowType(int window) {
        this.window = window;
    }
    // 根据枚举对应的索引得到枚举
    public static WindowType indexOf(int windowIndex) {
        return WindowType.values()[windowIndex];
    }

    public int getValue(){
        return window;
    }

    /**
     * Returns CURSOR only for 1 and VIDEO for any other int, such as 7. indexOf, by contrast,
     * throws for indexes outside 0..1.
     */
    public static WindowType valueOf(int index){
        if(DISPLAY_WINDOW_CURSOR.window == index) {
            return WindowType.DISPLAY_WINDOW_CURSOR;
        } else {
            return WindowType.DISPLAY_WINDOW_VIDEO;
        }
    }
}
