/*
 * Holds one cloud storage volume entry as plain mutable fields: its id, config name, region, used
 * and maximum capacity, volume id, benefit and channel codes, and whether it may be deleted. Each
 * accessor reads or writes one field. Nothing is checked or derived.
 */
package com.renrivia.game.bean.home;

public class StorageOnDispatcherBean {
    int id;
    String computingConfigName;
    int regionId;
    double usedCapacity;
    double maxCapacity;
    String volumeId;
    int benefitsId;// 权益编号
    int obtainChannel;// 获取渠道
    /**
     * Starts true, so a freshly built entry counts as deletable until setCanDelete(false) is
     * called.
     */
    boolean canDelete = true;
    private int computingConfigId;// 云存储ID

    /**
     * Despite its name, this getter and setter pair reads and writes computingConfigId. No field
     * called computingRegionConfigId exists.
     */
    public int getComputingRegionConfigId() {
        return computingConfigId;
    }

    public void setComputingRegionConfigId(int id) {
        this.computingConfigId = id;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComputingConfigName() {
        return computingConfigName;
    }

    public void setComputingConfigName(String computingConfigName) {
        this.computingConfigName = computingConfigName;
    }

    public int getRegionId() {
        return regionId;
    }

    public double getUsedCapacity() {
        return usedCapacity;
    }

    public double getMaxCapacity() {
        return maxCapacity;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public int getBenefitsId() {
        return benefitsId;
    }

    public int getObtainChannel() {
        return obtainChannel;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    /**
     * The value is stored as given. Neither capacity setter checks that used stays at or below
     * maxCapacity, or that either value is non-negative.
     */
    public void setUsedCapacity(double userCapacity) {
        this.usedCapacity = userCapacity;
    }

    public void setMaxCapacity(double maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public void setBenefitsId(int benefitsId) {
        this.benefitsId = benefitsId;
    }

    public void setObtainChannel(int obtainChannel) {
        this.obtainChannel = obtainChannel;
    }
}
