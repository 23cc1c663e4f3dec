/*
 * Event object holding one show flag; the no-argument constructor leaves it false, as Java
 * defaults a boolean field.
 */
package com.renrivia.game.bean.event;

/**
 * Shows or hides the push entry.
 */
public class ShowPushEvent {
    private boolean show;

    public ShowPushEvent() {
    }

    public ShowPushEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
