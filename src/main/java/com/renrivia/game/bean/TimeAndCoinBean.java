/*
 * Holds a user's available time and available coin count as plain ints with accessors.
 */
package com.renrivia.game.bean;

public class TimeAndCoinBean {
    private int availableTime;
    private int availableCoin;

    public int getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(int availableTime) {
        this.availableTime = availableTime;
    }

    public int getAvailableCoin() {
        return availableCoin;
    }

    public void setAvailableCoin(int availableCoin) {
        this.availableCoin = availableCoin;
    }
}
