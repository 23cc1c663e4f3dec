/*
 * A mutable holder for the user ID, custom data and transaction ID that reward callbacks receive.
 * It has plain getters and setters and checks nothing, so every field starts as null and stays
 * null until it is set.
 */
package com.norlevio.sdk.ads.api;

/**
 * 激励广告回调信息
 */
public class RewardInfo {

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户自定义数据
     */
    private String userCustomData;

    /**
     * 交易订单号
     */
    private String transId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserCustomData(String userCustomData) {
        this.userCustomData = userCustomData;
    }

    public String getUserCustomData() {
        return this.userCustomData;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getTransId() {
        return this.transId;
    }

    /**
     * An unset field prints as the word null inside quotes, for example userId='null', so a
     * missing value can't be told apart from the literal text "null".
     */
    @Override
    public String toString() {
        return "RewardInfo{" +
                "userId='" + userId + '\'' +
                ", userCustomData='" + userCustomData + '\'' +
                ", transId='" + transId + '\'' +
                '}';
    }
}
