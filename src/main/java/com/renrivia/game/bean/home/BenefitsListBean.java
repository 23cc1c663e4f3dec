/*
 * Describes one benefit record: its id and name, and the linked computing configuration id and
 * name. It also holds creation, effective and expiry times as strings, a capacity limit, a usage
 * figure and a list of StorageListNew entries. Every member is a plain getter or setter with no
 * checks. No relation between usage and the limit is enforced, and the times are never parsed.
 */
package com.renrivia.game.bean.home;

import java.util.List;

public class BenefitsListBean {

    private int benefitsId;
    private String benefitsName;
    private int computingConfigId;
    private String computingConfigName;
    /**
     * All three times are kept as raw strings in whatever format they arrive; ordering or
     * comparing them needs parsing first.
     */
    private String createTime;
    private String effectiveTime;
    private String expireTime;
    /**
     * Both numbers default to 0.0 when absent, no unit is defined here, and nothing prevents
     * spaceRate from exceeding this value.
     */
    private double maxCapacity;//上限
    private double spaceRate;//使用量
    /**
     * setStorageList keeps the given list itself, so later changes the caller makes to it show
     * through getStorageList.
     */
    private List<StorageListNew> storageList;

    public double getSpaceRate() {
        return spaceRate;
    }

    public void setSpaceRate(double spaceRate) {
        this.spaceRate = spaceRate;
    }

    public int getBenefitsId() {
        return benefitsId;
    }

    public void setBenefitsId(int benefitsId) {
        this.benefitsId = benefitsId;
    }

    public String getBenefitsName() {
        return benefitsName;
    }

    public void setBenefitsName(String benefitsName) {
        this.benefitsName = benefitsName;
    }

    public int getComputingConfigId() {
        return computingConfigId;
    }

    public void setComputingConfigId(int computingConfigId) {
        this.computingConfigId = computingConfigId;
    }

    public String getComputingConfigName() {
        return computingConfigName;
    }

    public void setComputingConfigName(String computingConfigName) {
        this.computingConfigName = computingConfigName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public double getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(double maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public List<StorageListNew> getStorageList() {
        return storageList;
    }

    public void setStorageList(List<StorageListNew> storageList) {
        this.storageList = storageList;
    }


}
