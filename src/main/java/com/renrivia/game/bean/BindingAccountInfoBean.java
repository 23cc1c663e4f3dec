/*
 * Holds a bound account's numeric type and nickname with plain accessors. type reads 0 until set.
 */
package com.renrivia.game.bean;

/**
 * An account bound to the user (e.g. WeChat).
 */
public class BindingAccountInfoBean {
    private int type;
    private String nickName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
