/*
 * Wraps a single string field with a getter and setter, nothing more.
 */
package com.renrivia.game.bean;

/**
 * The client's public IP as the server sees it.
 */
public class RequestIpBean {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

}
