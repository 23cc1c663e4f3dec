/*
 * Holds the result of a verification request: a state string, a nullable nonage flag and a failure
 * message.
 */
package com.renrivia.game.bean;

public class UserIdCardAuthResponse {

    /**
     * state : 1
     * nonage : true
     */

    public String state;
    public Boolean nonage;
    /**
     * 失败信息
     */
    public String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
