/*
 * Mutable event carrying an action code plus either a round-trip value or an on/off flag. Which
 * one is set depends on the constructor used. The other field keeps its default of 0 or false.
 */
package com.renrivia.game.event;

public class StreamSettingsEvent {
    public static final int KEYBOARD_ACTION = 1;
    public static final int GAMEPAD_ACTION = 2;
    public static final int SETTINGS_ACTION = 3;
    public static final int RTT_ACTION = 4;
    public static final int SHOW_OR_HIDE_ACTION = 5;
    public static final int STREAM_INITIALIZED_ACTION = 6;
    /**
     * Package-private, so code in this package can read the fields directly as well as through the
     * getters.
     */
    int action;
    int rtt;
    boolean on_off;

    public StreamSettingsEvent(int action, int rtt) {
        this.action = action;
        this.rtt = rtt;
    }

    public StreamSettingsEvent(int action, boolean on_off) {
        this.action = action;
        this.on_off = on_off;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public boolean isOn_off() {
        return on_off;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }
}
