/*
 * Holds time and billing figures for a streaming order. These are paid and used time, each in two
 * units; hang-up state; stream-start and heartbeat timestamps kept as strings; and coin price and
 * balances. Apart from plain accessors, two methods return results that do not depend on the
 * fields as named.
 */
package com.renrivia.game.bean;

public class StreamTimeBean {
    private int totalTime;
    private String dispatchOrderNo;// 订单号
    private int state;// 状态
    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    private Object endType;
    private String deviceFingerprint;
    private int payTime;
    /**
     * Stored apart from payTime. No setter keeps the two values in step.
     */
    private int payTimeSeconds;
    private int useUnitTime;
    private int useUnitTimeSeconds;
    private int hangUpState;// 挂起状态
    /**
     * Kept as the raw string. No parsing or format check happens here.
     */
    private String streamStartTime;// 上次流媒体开始链接时间
    private String lastHeartTime;// 上次收到心跳包时间
    private int coinPrice;// 币消耗价格
    private int remainTime;// 剩余可用时间
    private int remainCoin;// 剩余可用币数
    /**
     * An int flag, not a boolean. The getter returns the raw number.
     */
    private int isCoinOnly;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(int coinPrice) {
        this.coinPrice = coinPrice;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getRemainCoin() {
        return remainCoin;
    }

    public void setRemainCoin(int remainCoin) {
        this.remainCoin = remainCoin;
    }

    public int getIsCoinOnly() {
        return isCoinOnly;
    }

    public void setIsCoinOnly(int isCoinOnly) {
        this.isCoinOnly = isCoinOnly;
    }

    public String getDispatchOrderNo() {
        return dispatchOrderNo;
    }

    public void setDispatchOrderNo(String dispatchOrderNo) {
        this.dispatchOrderNo = dispatchOrderNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getEndType() {
        return endType;
    }

    public void setEndType(Object endType) {
        this.endType = endType;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public void setDeviceFingerprint(String deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }

    public int getPayTime() {
        return payTime;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }

    public int getPayTimeSeconds() {
        return payTimeSeconds;
    }

    public void setPayTimeSeconds(int payTimeSeconds) {
        this.payTimeSeconds = payTimeSeconds;
    }

    public int getUseUnitTime() {
        return useUnitTime;
    }

    public void setUseUnitTime(int useUnitTime) {
        this.useUnitTime = useUnitTime;
    }

    public int getUseUnitTimeSeconds() {
        return useUnitTimeSeconds;
    }

    public void setUseUnitTimeSeconds(int useUnitTimeSeconds) {
        this.useUnitTimeSeconds = useUnitTimeSeconds;
    }

    public int getHangUpState() {
        return hangUpState;
    }

    public void setHangUpState(int hangUpState) {
        this.hangUpState = hangUpState;
    }

    public String getStreamStartTime() {
        return streamStartTime;
    }

    public void setStreamStartTime(String streamStartTime) {
        this.streamStartTime = streamStartTime;
    }

    public String getLastHeartTime() {
        return lastHeartTime;
    }

    public void setLastHeartTime(String lastHeartTime) {
        this.lastHeartTime = lastHeartTime;
    }


    /**
     * Always returns false, regardless of any field.
     */
    public boolean getNonageLimited() {
        return false;
    }


    /**
     * Ignores its argument and returns payTime, not totalTime. With totalTime 120 and payTime 90,
     * getTotalTime() gives 120 but this gives 90.
     */
    public int getTotalTime(StreamBean streamBean) {
        return payTime;
    }

    /**
     * Leaves out totalTime, coinPrice, remainTime, remainCoin and isCoinOnly.
     */
    @Override
    public String toString() {
        return "StreamTimeBean{" +
                "dispatchOrderNo='" + dispatchOrderNo + '\'' +
                ", state=" + state +
                ", endType=" + endType +
                ", deviceFingerprint='" + deviceFingerprint + '\'' +
                ", payTime=" + payTime +
                ", payTimeSeconds=" + payTimeSeconds +
                ", useUnitTime=" + useUnitTime +
                ", useUnitTimeSeconds=" + useUnitTimeSeconds +
                ", hangUpState=" + hangUpState +
                ", streamStartTime='" + streamStartTime + '\'' +
                ", lastHeartTime='" + lastHeartTime + '\'' +
                '}';
    }
}
