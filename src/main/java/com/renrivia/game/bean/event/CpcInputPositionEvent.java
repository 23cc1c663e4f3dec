/*
 * Carries three vertical positions as nullable Integers: caret y, mouse y and screen height. They
 * are set through the constructor or the setters, and toString renders all three.
 */
package com.renrivia.game.bean.event;

public class CpcInputPositionEvent {

    private Integer mouse_y;
    private Integer screen_height;
    private Integer caret_y;

    /**
     * The parameter order is caret_y, mouse_y, screen_height, which differs from the field order,
     * so positional callers must follow it; any argument may be null.
     */
    public CpcInputPositionEvent(Integer caret_y, Integer mouse_y, Integer screen_height) {
        this.caret_y = caret_y;
        this.mouse_y = mouse_y;
        this.screen_height = screen_height;
    }

    @Override
    public String toString() {
        return "CpcInputPositionEvent{" +
                "mouse_y=" + mouse_y +
                ", screen_height=" + screen_height +
                ", caret_y=" + caret_y +
                '}';
    }

    public Integer getCaret_y() {
        return caret_y;
    }

    public void setCaret_y(Integer caret_y) {
        this.caret_y = caret_y;
    }

    public Integer getMouse_y() {
        return mouse_y;
    }

    public void setMouse_y(Integer mouse_y) {
        this.mouse_y = mouse_y;
    }

    public Integer getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(Integer screen_height) {
        this.screen_height = screen_height;
    }
}
