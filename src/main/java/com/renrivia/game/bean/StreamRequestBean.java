/*
 * Gathers the fields of one stream apply request: channel, server, scene, bussLine, a card-time
 * flag, a type, the account, and the device's mac and client IP. It only holds values, with no
 * code of its own to build or send anything.
 */
package com.renrivia.game.bean;

/**
 * Stream apply request, sent as JSON to the business service.
 */
public class StreamRequestBean {
    private String channelNo;
    /**
     * serverId is an int and reads 0 when unset, while channelNo is a string.
     */
    private int serverId;
    private String scene;
    private String bussLine;
    /**
     * isCardTime is an int, not a boolean, and reads 0 when unset.
     */
    private int isCardTime;
    private int type;
    private String account;
    /**
     * mac and clientIp are kept as plain strings, and their form is not checked.
     */
    private String mac;
    private String clientIp;

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getBussLine() {
        return bussLine;
    }

    public void setBussLine(String bussLine) {
        this.bussLine = bussLine;
    }

    public int getIsCardTime() {
        return isCardTime;
    }

    public void setIsCardTime(int isCardTime) {
        this.isCardTime = isCardTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

}
