/*
 * Pairs an ID card number with a real name for an identity check request. Both fields are public
 * and can also be written directly.
 */
package com.renrivia.game.bean.requests;

public class UserIdCardAuthRequest {
    public UserIdCardAuthRequest(String idCardNo, String realName) {
        this.idCardNo = idCardNo;
        this.realName = realName;
    }
    public String idCardNo;
    public String realName;
}
