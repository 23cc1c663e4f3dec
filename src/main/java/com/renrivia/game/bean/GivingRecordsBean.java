/*
 * Holds one page of giving records: paging values (current page, page size, first result, total)
 * next to a list of RowsBean rows, each carrying plan, goods, order and state values for one
 * record. The class only stores and returns values, and nothing here checks that the paging values
 * agree with the size of the list. current and pageSize are nullable Integer, while the other
 * counters are double.
 */
package com.renrivia.game.bean;

import java.util.List;

public class GivingRecordsBean {

    /**
     * Boxed Integer, so it stays null until setCurrent is called, and getCurrent hands that null
     * back without a default.
     */
    private Integer current;
    private Integer pageSize;
    private double firstResult;
    private double page;
    /**
     * Kept as a double, so a whole count comes back as, for example, 25.0; cast it to int before
     * using it as an index or a size.
     */
    private double total;
    private List<RowsBean> records;

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    private double rp;

    public double getRp() {
        return pageSize;
    }

    public void setRp(double rp) {
        this.rp = rp;
    }

    public double getPage() {
        return current;
    }

    public void setPage(double page) {
        this.page = page;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(double firstResult) {
        this.firstResult = firstResult;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean;
     * it is null until setRecords is called.
     */
    public List<RowsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RowsBean> records) {
        this.records = records;
    }

    public static class RowsBean {

        /**
         * Typed Object, so it holds whatever value the caller or the deserializer supplies; check
         * its runtime type before formatting it.
         */
        private Object addTime;
        private String gameKey;
        private String goodsName;
        private String goodsOrderNo;
        private String planDate;
        /**
         * planKeyId, showUserId and state are doubles, so casting them to int drops any fraction;
         * for example, 12.0 becomes 12.
         */
        private double planKeyId;
        private String planName;
        private double showUserId;
        private double state;

        public double getPlanKeyId() {
            return planKeyId;
        }

        public void setPlanKeyId(double planKeyId) {
            this.planKeyId = planKeyId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public Object getAddTime() {
            return addTime;
        }

        public void setAddTime(Object addTime) {
            this.addTime = addTime;
        }

        public String getPlanDate() {
            return planDate;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }

        public String getGameKey() {
            return gameKey;
        }

        public void setGameKey(String gameKey) {
            this.gameKey = gameKey;
        }

        public double getShowUserId() {
            return showUserId;
        }

        public void setShowUserId(double showUserId) {
            this.showUserId = showUserId;
        }

        public double getState() {
            return state;
        }

        public void setState(double state) {
            this.state = state;
        }

        public String getGoodsOrderNo() {
            return goodsOrderNo;
        }

        public void setGoodsOrderNo(String goodsOrderNo) {
            this.goodsOrderNo = goodsOrderNo;
        }
    }
}
