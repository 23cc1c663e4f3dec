/*
 * Holds shared constants for input handling: mouse button codes, key states, touch and scroll
 * thresholds, and a default host display size.
 */
package com.renrivia.game.ui.game.comm;

public class InputPara {
    public static final int RIGHT_BUTTON_DOWN = 0x03;
    public static final int RIGHT_BUTTON_UP = 0x04;
    public static final int MIDLE_BUTTON_DOWN = 0x05;
    public static final int MIDLE_BUTTON_UP = 0x06;
    public static final int LEFT_BUTTON_DOWN = 0x01;
    public static final int LEFT_BUTTON_UP = 0x02;
    /**
     * Shares the value 0x02 with LEFT_BUTTON_UP, so the two cannot be told apart by value alone.
     */
    public static final int TWO_TOUCH_POINT = 0x02;
    /**
     * The fields from here on are not final, so any code can change them at runtime for every
     * reader.
     */
    public static int ONE_FINGER_LONGTIME_TOUCH_TIME = 1000;
    public static int ONE_FINGER_LONGTIME_TOUCH_NUM = 10;
    public static int TOUCH_SCROLL_NUM = 10;
    public static int TOUCH_XY_MAX = 20;
    public static int TOUCH_XY_MIN = -20;
    public static float SCROLL_OFFSET_MIN = -20;
    public static float SCROLL_OFFSET_MAX = 20;
    public static int SCROLL_PAGE_DOWN = -120;
    public static int SCROLL_PAGE_UP = 120;
    public static int KEY_DOWN = 0x01;
    public static int KEY_UP = 0x00;
    public static int HOST_DISPLAY_WIDTH = 1920;
    public static int HOST_DISPLAY_HIGHT = 1080;
}
