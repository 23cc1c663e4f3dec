/*
 * Holds one storage volume's details: its id, its region, the compute config ids it applies to,
 * and its used and maximum capacity; PersonalStorageBean keeps a list of these.
 */
package com.renrivia.game.bean.home;

import java.util.List;

public class StorageDetailsBean {
    int regionId;
    /**
     * Fields have package access, and the accessors store and return this list as the same object
     * rather than a copy.
     */
    List<Integer>  computingConfigIds;
    String volumeId;
    double usedCapacity;
    double  maxCapacity;


    public int getRegionId() {
        return regionId;
    }

    public List<Integer> getcomputingConfigIds() {
        return computingConfigIds;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public double getUsedCapacity() {
        return usedCapacity;
    }

    public double getMaxCapacity() {
        return maxCapacity;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setcomputingConfigIds(List<Integer> computingConfigIds) {
        this.computingConfigIds = computingConfigIds;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public void setUsedCapacity(double usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public void setMaxCapacity(double maxCapacity) {
        this.maxCapacity = maxCapacity;
    }
}
