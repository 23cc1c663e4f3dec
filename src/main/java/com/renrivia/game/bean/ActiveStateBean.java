/*
 * Holds one activity's settings and a user's clock records as plain fields with getters and
 * setters. The only logic, isTodaySigned, reads the state of the last clock record, so the order
 * of the list decides the answer.
 */
package com.renrivia.game.bean;

import java.util.List;

public class ActiveStateBean {
    private String activeName;
    private int activeDay;
    private int supplyCount;
    private String beginDate;
    private int runTime;
    private String expDate;
    private String activeUrl;
    private List<UserClockRecordEntity> userClockRecord;
    /**
     * Starts at -1 rather than Java's default 0, so the value stays -1 until setUserActiveState
     * assigns another.
     */
    private int userActiveState = -1;

    /**
     * Returns true when the last record's state is non-zero, and false for a null or empty list.
     * Only position in the list matters and rptDate is not read: states [1, 0] give false, while
     * [0, 1] give true.
     */
    public boolean isTodaySigned() {
        if (userClockRecord != null && userClockRecord.size() > 0) {
            return userClockRecord.get(userClockRecord.size() - 1).state != 0;
        }
        return false;
    }


    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }


    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public int getSupplyCount() {
        return supplyCount;
    }

    public void setSupplyCount(int supplyCount) {
        this.supplyCount = supplyCount;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public List<UserClockRecordEntity> getUserClockRecord() {
        return userClockRecord;
    }

    public void setUserClockRecord(List<UserClockRecordEntity> userClockRecord) {
        this.userClockRecord = userClockRecord;
    }


    public int getActiveDay() {
        return activeDay;
    }

    public void setActiveDay(int activeDay) {
        this.activeDay = activeDay;
    }

    public int getUserActiveState() {
        return userActiveState;
    }

    public void setUserActiveState(int userActiveState) {
        this.userActiveState = userActiveState;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ActiveStateBean. Its state
     * defaults to 0, which isTodaySigned reads as not signed.
     */
    public class UserClockRecordEntity {
        private String rptDate;
        private int state;

        public void setState(int state) {
            this.state = state;
        }

        public void setRptDate(String rptDate) {
            this.rptDate = rptDate;
        }


        public int getState() {
            return state;
        }

        public String getRptDate() {
            return rptDate;
        }
    }
}
