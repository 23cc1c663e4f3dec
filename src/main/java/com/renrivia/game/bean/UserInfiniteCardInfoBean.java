/*
 * Stores a card expiry string as received and converts it to milliseconds only when it is read.
 */
package com.renrivia.game.bean;

import com.renrivia.game.util.TimeUtil;

/**
 * 无限卡 信息
 */
public class UserInfiniteCardInfoBean {
    private String expDate;

    /**
     * First tries a plain number. If parsing throws, or the text is literally -1, TimeUtil parses
     * it as a date string instead.
     */
    public long getExpDate() {
        long expTime = -1;
        try {
            expTime = Long.parseLong(expDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (expTime == -1) {
            expTime = TimeUtil.getMilliFormStr(expDate);
        }
        return expTime;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    @Override
    public String toString() {
        return "UserInfiniteCardInfoBean{" +
                "expDate=" + expDate +
                '}';
    }
}
