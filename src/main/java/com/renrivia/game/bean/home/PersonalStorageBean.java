/*
 * Holds a storage summary: a volume count, total available and used capacity, the last expiry
 * time, a trace id, and one StorageDetailsBean per volume.
 */
package com.renrivia.game.bean.home;

import java.util.List;

public class PersonalStorageBean {
    /**
     * Kept as a string and preset to "0", so getStorageCount returns "0" rather than null before
     * any set.
     */
    String storageCount = "0";
    double totalAvailableCapacity;
    double totalUsedCapacity;
    String lastExpireTime;
    /**
     * Fields have package access, so code in this package can read or write them without going
     * through the accessors.
     */
    List<StorageDetailsBean> storageDetails;

    public String getStorageCount() {
        return storageCount;
    }

    public void setStorageCount(String storageCount) {
        this.storageCount = storageCount;
    }

    public double getTotalAvailableCapacity() {
        return totalAvailableCapacity;
    }

    public double getTotalUsedCapacity() {
        return totalUsedCapacity;
    }

    public String getLastExpireTime() {
        return lastExpireTime;
    }

    public List<StorageDetailsBean> getStorageDetails() {
        return storageDetails;
    }

    public void setTotalAvailableCapacity(double totalAvailableCapacity) {
        this.totalAvailableCapacity = totalAvailableCapacity;
    }

    public void setTotalUsedCapacity(double totalUsedCapacity) {
        this.totalUsedCapacity = totalUsedCapacity;
    }


    public void setLastExpireTime(String lastExpireTime) {
        this.lastExpireTime = lastExpireTime;
    }

    public void setStorageDetails(List<StorageDetailsBean> storageDetails) {
        this.storageDetails = storageDetails;
    }

    String traceId;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
