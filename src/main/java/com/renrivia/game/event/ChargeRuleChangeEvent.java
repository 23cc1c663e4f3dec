/*
 * Carries a time string and a price string, given to the two-argument constructor or set later.
 * The no-argument constructor leaves both null, and no parsing or validation happens, so readers
 * must handle null or malformed text.
 */
package com.renrivia.game.event;

/**
 * The charge rule of the running order changes at time to price (cloud coins per hour).
 */
public class ChargeRuleChangeEvent {
    private String time;
    private String price;

    public ChargeRuleChangeEvent() {
    }

    public ChargeRuleChangeEvent(String time, String price) {
        this.time = time;
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
