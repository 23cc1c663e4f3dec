/*
 * Wraps one time value with a getter and setter.
 */
package com.renrivia.game.bean;

/**
 * Server time in epoch milliseconds.
 */
public class ServerCurrentTimeBean {
    /**
     * A long, since millisecond timestamps pass the int limit of 2^31 − 1.
     */
    private long timeMillis;

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

}
