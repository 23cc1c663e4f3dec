/*
 * Carries one keyboard open or close notification for the event bus: which keyboard kind, its
 * height, the height of the bar between content and keyboard, and whether it is shown.
 */
package com.renrivia.game.ui.game.keyboard;

import androidx.annotation.NonNull;

public class KbdToggleEvent {

    /**
     * Kind codes stored in type; the default is System.
     */
    public static final int System = 1000;
    public static final int Virtual = 1001;

    public int type = System;  //键盘类型
    public int kbdHeight = 0;   //键盘高度
    public int topBarHeight = 0; //内容和键盘之间的分隔条高度
    public Boolean show = false;

    public KbdToggleEvent(int type, int kbdHeight, int topBarHeight, Boolean show) {
        this.type = type;
        this.kbdHeight = kbdHeight;
        this.topBarHeight = topBarHeight;
        this.show = show;
    }

    /**
     * This constructor leaves topBarHeight at its default of 0.
     */
    public KbdToggleEvent(int type, int kbdHeight, Boolean show) {
        this.type = type;
        this.kbdHeight = kbdHeight;
        this.show = show;
    }

    @NonNull
    @Override
    public String toString() {
        return "KbdToggleEvent{" +
                "type=" + type +
                ", kbdHeight=" + kbdHeight +
                ", topBarHeight=" + topBarHeight +
                ", show=" + show +
                '}';
    }
}
