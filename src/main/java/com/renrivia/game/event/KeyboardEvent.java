/*
 * Builds keyboard-change events and posts them through EventBusManager.postKeyboard. Each static
 * push method creates one with an action code. The used, delete and collect actions also attach
 * the affected UserKeyboardBean. Receivers read the public action and bean fields.
 */
package com.renrivia.game.event;

import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.manager.EventBusManager;

public class KeyboardEvent {
    /**
     * Action codes are the distinct values 1 to 8; receivers switch on these to tell events apart.
     */
    public static final int COLLECT_ACTION = 1;
    public static final int USED_ACTION = 2;
    public static final int REFRESH_USER_KEYBOARD_ACTION = 3;
    public static final int REFRESH_COLLECT_KEYBOARD_ACTION = 4;
    public static final int UNUSED_ACTION = 5;
    public static final int DELETE_ACTION = 6;
    public static final int SWITCH_USER_KEYBOARD_ACTION = 7;
    public static final int REFRESH_ALL_KEYBOARD_ACTION = 8;

    public int action;
    /**
     * Stays null for the unused, refresh and switch actions, whose constructors take no bean.
     */
    public UserKeyboardBean bean;

    private KeyboardEvent(int action) {
        this.action = action;
    }

    private KeyboardEvent(int action, UserKeyboardBean bean) {
        this.action = action;
        this.bean = bean;
    }

    private KeyboardEvent(int action, UserKeyboardBean bean, boolean isCollected) {
        this.action = action;
        this.bean = bean;
        // Writes the collected state into the caller's bean before posting, so the bean must be
        // non-null.
        this.bean.setIsCollected(isCollected ? 1 : 0);
    }

    public static void pushUsedEvent(UserKeyboardBean bean){
        EventBusManager.postKeyboard(new KeyboardEvent(USED_ACTION, bean));
    }

    public static void pushUnusedEvent(){
        EventBusManager.postKeyboard(new KeyboardEvent(UNUSED_ACTION));
    }

    /**
     * For example, pushCollectEvent(b, false) sets b's isCollected to 0 and posts action 1
     * carrying b.
     */
    public static void pushCollectEvent(UserKeyboardBean bean, boolean isCollected){
        EventBusManager.postKeyboard(new KeyboardEvent(COLLECT_ACTION, bean, isCollected));
    }
    public static void pushDeleteEvent(UserKeyboardBean bean){
        EventBusManager.postKeyboard(new KeyboardEvent(DELETE_ACTION, bean));
    }

    public static void pushRefreshUserKeyboard(){
        EventBusManager.postKeyboard(new KeyboardEvent(REFRESH_USER_KEYBOARD_ACTION));
    }

    public static void pushSwitchUserKeyboard(){
        EventBusManager.postKeyboard(new KeyboardEvent(SWITCH_USER_KEYBOARD_ACTION));
    }
    public static void pushRefreshAllKeyboard(){
        EventBusManager.postKeyboard(new KeyboardEvent(REFRESH_ALL_KEYBOARD_ACTION));
    }

    public static void pushRefreshCollectKeyboard(){
        EventBusManager.postKeyboard(new KeyboardEvent(REFRESH_COLLECT_KEYBOARD_ACTION));
    }
}
