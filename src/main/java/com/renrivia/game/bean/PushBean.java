/*
 * Holds a push payload as two fields, an int type and a string of data, with no logic.
 */
package com.renrivia.game.bean;

/**
 * Push payload: what to open and its data.
 */
public class PushBean {
    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
