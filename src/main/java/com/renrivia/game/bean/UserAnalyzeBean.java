/*
 * Holds the user's id and nickname for a report, both as strings.
 */
package com.renrivia.game.bean;

/**
 * User part of an analytics report.
 */
public class UserAnalyzeBean {
    /**
     * userId is text here, not a number.
     */
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
