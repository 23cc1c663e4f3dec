/*
 * Tracks one time package's schedule against a server-supplied clock, so the app can decide when
 * to remind the user and whether the package is active. handlerReminderTime must run before
 * inReminderTime, because it computes the reminder start from beginTime and reminderTime. The bean
 * is Parcelable and writes and reads eleven fields in one fixed order.
 */
package com.renrivia.game.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStockTimeBean implements Parcelable {
    /**
     * 预约提醒
     */
    public static final int APPOINT_NOTICE = 2;
    /**
     * 使用提醒
     */
    public static final int USING_NOTICE = 1;

    /**
     * 可以使用电竞包
     */
    public static final int ENABLE_NOTICE = 3;
    /**
     * 同步到房间操作 成功
     */
    public static final int SUCCESS = 1;
    /**
     * 正在使用电竞包
     */
    public static final int IN_USE = 1;
    private int isCardTime;
    /**
     * Reminder lead in minutes, used when reminderTime is 0 or negative, which includes its -1
     * default.
     */
    private final int DEFAULT_MINUTES = 30;
    private final int END_LIMIT = 600000;
    /**
     * Millisecond timestamps, compared directly with timeMillis and mReminderTimeTop.
     */
    private long beginTime; // 开始时间
    private long endTime; // 结束时间
    private int status; // 1 正在使用    2 预约
    /**
     * Every time check uses this value, not the device clock, so the checks only change when a
     * caller updates it.
     */
    private long timeMillis; // Server time 时间
    /**
     * Earliest moment a reminder is due; it stays 0 until handlerReminderTime runs.
     */
    private long mReminderTimeTop;
    private int reminderTime = -1; // 提前提醒 几分钟
    private int enabled; // 1 可用    0不可用
    private int own; // 1 预约      0 未预约
    private String goodsId;// 商品id
    private int mHandlerState;

    public int getIsCardTime() {
        return isCardTime;
    }

    public void setIsCardTime(int isCardTime) {
        this.isCardTime = isCardTime;
    }

    public int getHandlerState() {
        return mHandlerState;
    }

    public void setHandlerState(int handlerState) {
        mHandlerState = handlerState;
    }

    public UserStockTimeBean() {

    }

    public long getReminderTimeTop() {
        return mReminderTimeTop;
    }

    public void setReminderTimeTop(long reminderTimeTop) {
        this.mReminderTimeTop = reminderTimeTop;
    }

    public int getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns -1 for a null or non-numeric goodsId, so -1 cannot stand for a real id.
     */
    public int getIntGoodsId() {
        try {
            return Integer.parseInt(goodsId);
        } catch (Exception ignored) {
        }
        return -1;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getOwn() {
        return own;
    }

    public void setOwn(int own) {
        this.own = own;
    }

    /**
     * 判断电竞包是否可以使用了（未到使用时间 或者 已经失效）
     */
    public boolean isCanUse() {
        // True while the server time is still before beginTime; endTime is not checked.
        return timeMillis < beginTime;
    }

    /**
     * 正在使用电竞包
     */
    public boolean inUsePackTimeCard() {
        // Status 1 means in use; isAppoint tests for 2 instead.
        return status == 1;
    }

    /**
     * 可以弹出使用提醒的 电竞包
     */
    public boolean inEnable() {
        return enabled == 1;
    }


    public boolean isOwn() {
        return own == 1;
    }

    /**
     * 生成提醒时间 判断是否提前半小时
     */
    public void handlerReminderTime() {
        // A non-positive lead is replaced with 30 in the field itself, so later reads of
        // getReminderTime return 30.
        if (reminderTime <= 0) {
            reminderTime = DEFAULT_MINUTES;
        }
        // Converts minutes to milliseconds. Example: beginTime 10,000,000 with a lead of 30 gives
        // 10,000,000 - 1,800,000 = 8,200,000. The product is int arithmetic, so the lead must stay
        // at or below 35,791 minutes to fit.
        mReminderTimeTop = beginTime - reminderTime * 60 * 1000;
    }

    /**
     * 判断是否在提醒范围内
     *
     * @return false 未到使用时间
     */
    public boolean inReminderTime() {
        // True only in the half-open range mReminderTimeTop <= timeMillis < beginTime. With a top
        // of 8,200,000 and a begin of 10,000,000, a time of 9,000,000 gives true and 10,000,000
        // gives false. Without a prior handlerReminderTime the top is 0, so any non-negative time
        // before beginTime qualifies.
        if (timeMillis < mReminderTimeTop) {
            return false;
        }
        if (timeMillis < beginTime) {
            return true;
        }
        return false;
    }

    /**
     * 当前是否是预约状态
     *
     * @return true-- 预约状态，false 未预约
     */
    public boolean isAppoint() {
        return status == APPOINT_NOTICE;
    }


    // ------------------------------------------ Parcelable实现 start ---------------------------------------------------------------------------

    protected UserStockTimeBean(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; adding or moving a field in
        // one without the other shifts every later value.
        beginTime = in.readLong();
        endTime = in.readLong();
        status = in.readInt();
        timeMillis = in.readLong();
        reminderTime = in.readInt();
        enabled = in.readInt();
        own = in.readInt();
        goodsId = in.readString();
        mReminderTimeTop = in.readLong();
        isCardTime = in.readInt();
        mHandlerState = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected
     * constructor.
     */
    public static final Creator<UserStockTimeBean> CREATOR = new Creator<UserStockTimeBean>() {
        @Override
        public UserStockTimeBean createFromParcel(Parcel in) {
            return new UserStockTimeBean(in);
        }

        @Override
        public UserStockTimeBean[] newArray(int size) {
            return new UserStockTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(status);
        dest.writeLong(timeMillis);
        dest.writeInt(reminderTime);
        dest.writeInt(enabled);
        dest.writeInt(own);
        // writeString accepts null, and readString then returns null, so a missing goodsId
        // survives the round trip.
        dest.writeString(goodsId);
        dest.writeLong(mReminderTimeTop);
        dest.writeInt(isCardTime);
        dest.writeInt(mHandlerState);
    }

    // ------------------------------------------ Parcelable实现 end---------------------------------------------------------------------------
}
