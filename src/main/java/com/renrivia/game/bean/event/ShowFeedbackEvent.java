/*
 * Event object with a single show flag; built with no arguments it starts as false, the default of
 * a Java boolean field.
 */
package com.renrivia.game.bean.event;

/**
 * Shows or hides the feedback entry.
 */
public class ShowFeedbackEvent {
    private boolean show;

    public ShowFeedbackEvent() {
    }

    public ShowFeedbackEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
