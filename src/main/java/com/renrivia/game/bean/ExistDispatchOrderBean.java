/*
 * Carries the details of an existing dispatch order: server, order number, codes, timing, state
 * and link type. It converts them into a NodeBean through createNodeBean. Apart from that static
 * conversion, every member only stores or returns a field. beginTime is kept as a String, while
 * endTime and waitingTime are ints.
 */
package com.renrivia.game.bean;

import com.renrivia.game.bean.home.NodeBean;

public class ExistDispatchOrderBean {
    private String beginTime, identityCode, dispatchOrderNo, verifyCode, kedouId;
    private int serverId, type, bussline, scene, state, endTime, waitingTime;
    private String serverName;
    /**
     * Starts at -2 rather than 0. A bean whose link type was never set passes -2 on to
     * createNodeBean and to the NodeBean it builds.
     */
    private int linkType = -2;

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Builds a new NodeBean from the order. The server id, server name and link type are copied
     * across, the type value becomes the node's group index, and retry is always switched on.
     * Identity code, verify code, times, state, scene and dispatch number are not carried over. A
     * null argument fails with a NullPointerException on the first getter call.
     */
    public static NodeBean createNodeBean(ExistDispatchOrderBean existDispatchOrderBean) {
        NodeBean nodeBean = new NodeBean();
        nodeBean.setServerId(existDispatchOrderBean.getServerId());
        nodeBean.setGroupIndex(existDispatchOrderBean.getType());
        nodeBean.setServerName(existDispatchOrderBean.getServerName());
        nodeBean.setRetry(true);
        nodeBean.setLinkType(existDispatchOrderBean.getLinkType());
        return nodeBean;
    }

    /**
     * @return 类型, 默认-2
     */
    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public ExistDispatchOrderBean() {
    }

    /**
     * 订单开始时间
     */
    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * 业务线
     */
    public int getBussline() {
        return bussline;
    }

    public void setBussline(int bussline) {
        this.bussline = bussline;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getKedouId() {
        return kedouId;
    }

    public void setKedouId(String kedouId) {
        this.kedouId = kedouId;
    }

    /**
     * 调度ID
     */
    public String getDispatchOrderNo() {
        return dispatchOrderNo;
    }

    public void setDispatchOrderNo(String dispatchOrderNo) {
        this.dispatchOrderNo = dispatchOrderNo;
    }

    /**
     * 服务器ID
     */
    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    /**
     * 服务器名称
     */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * 阵营
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 等待时间
     */
    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }
}
