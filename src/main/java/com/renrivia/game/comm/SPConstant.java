/*
 * Holds constant strings used as stored keys and values. Most key constants hold their own name,
 * but KEY_IS_ADAPT_SCREEN and KEY_ORDER_RESOLUTION hold lowercase strings. Both booleans and
 * KEY_IS_ADAPT_SCREEN are not final.
 */
package com.renrivia.game.comm;

public class SPConstant {
    public static boolean VALUE_FALSE = false;
    public static boolean VALUE_TRUE = true;
    public static final String VALUE_LOCAL = "LOCAL";
    public static final String VALUE_VIRTUAL = "VIRTUAL";

    public static final String XBOX_KEYBOARD_TIP_SP = "XBOX_KEYBOARD_TIP_SP";
    public static final String XBOX_KEYBOARD_EDIT_TIP_SP = "XBOX_KEYBOARD_EDIT_TIP_SP";
    public static final String XBOX_KEYBOARD_MENU_TIP_SP = "XBOX_KEYBOARD_MENU_TIP_SP";
    public static final String KEY_LAST_KEYBOARD_TYPE = "KEY_LAST_KEYBOARD_TYPE";


    public static final String KEY_GAME_KEYBOARD_CONFIG = "KEY_GAME_KEYBOARD_CONFIG";
    public static final String KEY_HAS_COPIED_SETTING = "KEY_HAS_COPIED_SETTING";
    public static final String KEY_LAST_GAME_SETTING_TAB = "KEY_LAST_GAME_SETTING_TAB";
    /**
     * Not final, so any reassignment changes the key used by every later read or write.
     */
    public static String KEY_IS_ADAPT_SCREEN = "key_is_adapt_screen";
    public static final String KEY_ORDER_RESOLUTION ="key_order_resolution";

}
