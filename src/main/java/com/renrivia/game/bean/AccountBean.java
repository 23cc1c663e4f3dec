/*
 * Plain data holder: seven private fields, each with a getter and a setter that store any value as
 * given, null included, with no checks.
 */
package com.renrivia.game.bean;

/**
 * One account of the multi-account list.
 */
public class AccountBean {
    private String kedouId;
    /**
     * userId is a boxed Integer, so it can be null, and unboxing a null into an int throws.
     */
    private Integer userId;
    private String nickName;
    private String mobile;
    private String picAddress;
    /**
     * loginTime is kept as text, and nothing here parses it.
     */
    private String loginTime;
    /**
     * As a primitive, selected starts false for every new instance until setSelected changes it.
     */
    private boolean selected; // 本地选中状态

    public String getKedouId() {
        return kedouId;
    }

    public void setKedouId(String kedouId) {
        this.kedouId = kedouId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
