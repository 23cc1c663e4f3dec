/*
 * Holds one account's profile and entitlement data as plain fields, read and written through
 * getters and setters. Several int flags are read through boolean helpers that are true only for
 * exactly 1. A few fields start at -1, so a value that was never set can be told apart from a real
 * 0. The mobile field is read back through base64 decoding in getMobileDecode. saveBean hands a
 * whole instance to LoginManager for local storage, and nested StockTimeBean entries carry
 * per-goods time windows in a list.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

import com.renrivia.game.ui.login.manager.LoginManager;

import java.util.List;

import org.zalrilor.lib.util.StringUtil;

/**
 * 功能说明: 用户实体类
 */
public class UserBean {
    private String goodsName;
    private String inviteUserId;
    private int maxTime;
    private int sumUnitTime; //全部单位时间 单位:分钟
    /**
     * Never handed out as null: getKedouId turns a null here into an empty string, but the field
     * itself keeps the null.
     */
    private String kedouId;
    private int giveTime;

    /**
     * Returns the raw flag; isNickSet is the boolean form.
     */
    public int getNickSet() {
        return nickSet;
    }

    /**
     * Starts at -1, outside both listed states, so a caller can see that no login result has been
     * set yet.
     */
    private int firstLogin = -1; //0 非首次登录  1首次登录
    private int payTime; //普通的云畅玩时间
    private int svipTime; //超凡时长
    private int packetTime;//原 增值服务的时长
    private int freeTime; // 免费额度的时长
    private String svipDate;//超凡
    // 1 设置了 0 未设置
    private int nickSet;

    public void setNickSet(int nickSet) {
        this.nickSet = nickSet;
    }

    public int getDurationMax() {
        return durationMax;
    }

    public void setDurationMax(int durationMax) {
        this.durationMax = durationMax;
    }

    // 时长上限    0表示没有上限
    private int durationMax;

    public int getNewUser() {
        return newUser;
    }

    /**
     * True only when newUser is exactly 1; 0 and any other value read as false.
     */
    public boolean isNewUser() {
        return newUser == 1;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    /**
     * Same test as isNewUser: only 1 counts as set, so the default 0 reads as not set.
     */
    public boolean isNickSet() {
        return nickSet == 1;
    }

    private int newUser; // 0 或 1

    private String nickName;
    private int userShareGifeTime;
    private String mobile;
    private String cardExpDate;
    private int closeOption;
    private String picAddress;
    private String account;

    public int getIsRenewal() {
        return isRenewal;
    }

    // 0: 不是续费   1：续费
    private int isRenewal;
    /**
     * Boolean view of the same field that getIsRenewal returns raw; Java lets the method and the
     * field share a name.
     */
    public boolean isRenewal() {
        return isRenewal == 1;
    }
    public void setIsRenewal(int isRenewal) {
        this.isRenewal = isRenewal;
    }

    /**
     * Package-private rather than private, so other classes in this package can read it without
     * the accessors below.
     */
    String epCode;//     联通的套餐码

    public String getEpCode() {
        return epCode;
    }

    public void setEpCode(String epCode) {
        this.epCode = epCode;
    }

    public String getSingleAccountToken() {
        return singleAccountToken;
    }

    public void setSingleAccountToken(String singleAccountToken) {
        this.singleAccountToken = singleAccountToken;
    }

    // 唯一标识
    private String singleAccountToken;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Defaults to -1, so a bean that never received a level can be told apart from level 0.
     */
    private int level = -1;

    public void setShowUserId(String showUserId) {
        this.showUserId = showUserId;
    }

    //用于显示的id
    private String showUserId;
    /**
     * Reads false both for 0 and for the unset default -1; use getIsUserExtend to tell those two
     * apart.
     */
    public boolean isUserExtend() {
        return isUserExtend == 1;
    }
    public int getIsUserExtend() {
        return isUserExtend;
    }

    public void setIsUserExtend(int isUserExtend) {
        this.isUserExtend = isUserExtend;
    }

    private int isUserExtend = -1;//0：未首次购买  1：已首次购买

    /**
     * Returns the field itself, which is null until setUserStockTimeList is called, so callers
     * must check before iterating.
     */
    public List<StockTimeBean> getUserStockTimeList() {
        return userStockTimeList;
    }

    private List<StockTimeBean> userStockTimeList;


    /**
     * One entry of userStockTimeList: a goods id, begin and end times kept as strings, and two int
     * counts, cnt and appointCnt. Nothing here parses the times, so any date comparison is left to
     * callers.
     */
    public static class StockTimeBean {
        private String goodsId;
        private String beginTime;
        private String endTime;
        private int cnt;
        private int appointCnt;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public int getAppointCnt() {
            return appointCnt;
        }

        public void setAppointCnt(int appointCnt) {
            this.appointCnt = appointCnt;
        }
    }

    public void setUserStockTimeList(List<StockTimeBean> userStockTimeList) {
        this.userStockTimeList = userStockTimeList;
    }

    public String getCycleCardExpDate() {
        return cycleCardExpDate;
    }

    public void setCycleCardExpDate(String cycleCardExpDate) {
        this.cycleCardExpDate = cycleCardExpDate;
    }

    private String cycleCardExpDate;

    private long nowTime;
    private String token;
    private long mobileBindTime; //未绑定手机号时使用. 1表示超过限制, 0表示未超过限制

    /**
     * Tests firstBuy, not a separate limit field: true only when firstBuy is 1.
     */
    public boolean isLimit() {
        return firstBuy == 1;
    }

    /**
     * Derived from svipTime rather than svipDate: any positive value is true, and 0 or a negative
     * value reads as false.
     */
    public boolean isSvip() {
        return svipTime > 0;
    }

    private int firstBuy; // 是否是新用户  1: 是  0 :否

    /**
     * Leaves every field at its default, including the -1 starting values of firstLogin, level and
     * isUserExtend.
     */
    public UserBean() {

    }

    /**
     * Builds a minimal bean from a token and kedouId; newUser stays 0, so isNewUser is false.
     */
    public UserBean(String token, String kedouId) {
        this.token = token;
        this.kedouId = kedouId;
    }

    /**
     * Same as the two-argument form, but newUser is set too, so a 1 here makes isNewUser true.
     */
    public UserBean(String token, String kedouId, int newUser) {
        this.token = token;
        this.kedouId = kedouId;
        this.newUser = newUser;
    }

    public int getPacketTime() {
        return packetTime;
    }

    public void setPacketTime(int packetTime) {
        this.packetTime = packetTime;
    }

    public int getSumUnitTime() {
        return sumUnitTime;
    }

    public void setSumUnitTime(int sumUnitTime) {
        this.sumUnitTime = sumUnitTime;
    }

    public int getPayTime() {
        return payTime;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }

    public int getSvipTime() {
        return svipTime;
    }

    public void setSvipTime(int svipTime) {
        this.svipTime = svipTime;
    }

    public int getUserShareGifeTime() {
        return userShareGifeTime;
    }

    public void setUserShareGifeTime(int userShareGifeTime) {
        this.userShareGifeTime = userShareGifeTime;
    }

    public String getCardExpDate() {
        return cardExpDate;
    }

    public void setCardExpDate(String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    public int getCloseOption() {
        return closeOption;
    }

    public void setCloseOption(int closeOption) {
        this.closeOption = closeOption;
    }

    public String getSvipDate() {
        return svipDate;
    }

    public void setSvipDate(String svipDate) {
        this.svipDate = svipDate;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getGiveTime() {
        return giveTime;
    }

    public void setGiveTime(int giveTime) {
        this.giveTime = giveTime;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getFirstBuy() {
        return firstBuy;
    }

    public void setFirstBuy(int firstBuy) {
        this.firstBuy = firstBuy;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Substitutes an empty string for null without storing it, so the field and toString still
     * show null.
     */
    public String getKedouId() {
        if(kedouId==null){
            return "";
        }
        return kedouId;
    }

    public void setKedouId(String kedouId) {
        this.kedouId = kedouId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    /**
     * Unlike getKedouId, this writes the empty string back into the field. After the first call,
     * toString prints an empty showUserId instead of null.
     */
    public String getShowUserId() {
        if (TextUtils.isEmpty(showUserId)) {
            showUserId = "";
        }
        return showUserId;
    }

    /**
     * Base64-decodes the stored number through StringUtil. Null or empty input is returned
     * unchanged, without decoding.
     */
    public String getMobileDecode() {
        if (!TextUtils.isEmpty(mobile)) {
            return StringUtil.base64Decode(mobile);
        }
        return mobile;
    }

    /**
     * Ignores null and empty input, so once a number is set this setter cannot clear it; the
     * previous value stays.
     */
    public void setMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // Reads raw fields rather than getters, so kedouId prints null where getKedouId would
        // return an empty string, and userStockTimeList prints through each StockTimeBean's
        // default toString.
        return "UserBean{" +
                "goodsName='" + goodsName + '\'' +
                ", inviteUserId='" + inviteUserId + '\'' +
                ", maxTime=" + maxTime +
                ", sumUnitTime=" + sumUnitTime +
                ", kedouId='" + kedouId + '\'' +
                ", giveTime=" + giveTime +
                ", firstLogin=" + firstLogin +
                ", payTime=" + payTime +
                ", svipTime=" + svipTime +
                ", packetTime=" + packetTime +
                ", freeTime=" + freeTime +
                ", svipDate='" + svipDate + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userShareGifeTime=" + userShareGifeTime +
                ", mobile='" + mobile + '\'' +
                ", cardExpDate='" + cardExpDate + '\'' +
                ", closeOption=" + closeOption +
                ", picAddress='" + picAddress + '\'' +
                ", account='" + account + '\'' +
                ", firstBuy=" + firstBuy +
                ", nowTime=" + nowTime +
                ", token='" + token + '\'' +
                ", mobileBindTime=" + mobileBindTime +
                ", cycleCardExpDate='" + cycleCardExpDate + '\'' +
                ", isUserExtend=" + isUserExtend +
                ", showUserId='" + showUserId + '\'' +
                ", singleAccountToken='" + singleAccountToken + '\'' +
                ", epCode='" + epCode + '\'' +
                ", durationMax=" + durationMax +
                ", level=" + level +
                ", isRenewal=" + isRenewal +
                ", newUser=" + newUser +
                ", nickSet=" + nickSet +
                ", userStockTimeList=" + userStockTimeList +
                '}';
    }

    public long getMobileBindTime() {
        return mobileBindTime;
    }

    public void setMobileBindTime(long disableTime) {
        this.mobileBindTime = disableTime;
    }

    /**
     * 存储user到本地
     *
     * @param user 用户信息
     */
    public static void saveBean(UserBean user) {
        // Static, so a caller can store any instance, including one it has just built; the storage
        // itself is done by LoginManager.saveUser.
        LoginManager.saveUser(user);
    }

    public String getPcToken() {
        return pcToken;
    }

    public void setPcToken(String pcToken) {
        this.pcToken = pcToken;
    }

    // pc 登录用token
    private String pcToken;

}
