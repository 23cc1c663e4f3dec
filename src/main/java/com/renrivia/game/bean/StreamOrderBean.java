/*
 * Holds the state of one streaming order. It carries the order number, device fingerprint, hang-up
 * state, configuration and region ids, and usage time.
 */
package com.renrivia.game.bean;

public class StreamOrderBean {
    private String dispatchOrderNo;
    private int state;
    private String deviceFingerprint;
    /**
     * Boxed, so an order without a begin time keeps null here instead of 0.
     */
    private Long beginTime;
    private int hangUpState;
    private String verifyCode;
    private int computingConfigId;// 云电脑id
    private int computingRegionConfigId;//地域id
    private int roomId;
    private String kedouId;
    private String identityCode;
    private int regionId;
    private int bussLine;
    private int scene;
    int orderType;

    private int useUnitTime;
    private long endTime;

    public int getComputingConfigId() {
        return computingConfigId;
    }

    public void setComputingConfigId(int computingConfigId) {
        this.computingConfigId = computingConfigId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public int getHangUpState() {
        return hangUpState;
    }

    /**
     * The lowercase h differs from the getter's name.
     */
    public void sethangUpState(int hangUpState) {
        this.hangUpState = hangUpState;
    }

    /**
     * The int field is boxed on read. The matching setter unboxes its argument, so passing null
     * throws NullPointerException.
     */
    public Integer getComputingRegionConfigId() {
        return computingRegionConfigId;
    }

    public void setComputingRegionConfigId(Integer computingRegionConfigId) {
        this.computingRegionConfigId = computingRegionConfigId;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public String getDispatchOrderNo() {
        return dispatchOrderNo;
    }

    /**
     * beginTime is a Long unboxed on return; a null field reads as 0.
     */
    public long getBeginTime() {
        return beginTime == null ? 0L : beginTime;
    }

    /**
     * Reads the raw beginTime field, so a null begin time prints as "null" rather than 0.
     * useUnitTime is separated by a space, not a comma.
     */
    @Override
    public String toString() {
        return String.format("deviceFingerprint:%s,state:%d,hangUpState:%d,computingRegionConfigId:%d,beginTime:%d " +
                        "useUnitTime:%d",
                deviceFingerprint, state, hangUpState, computingRegionConfigId, beginTime, useUnitTime);
    }

    public int getUseUnitTime() {
        return useUnitTime;
    }
}
