/*
 * Plain holder for a disk record with its id, the id of a computing region config and its used
 * capacity, reached only through getters and setters.
 */
package com.renrivia.game.bean.home;

/**
 * A data disk of a storage benefit; usedCapacity in bytes.
 */
public class StorageListNew {
    private int id;
    private int computingRegionConfigId;
    /**
     * Kept as a String, so any arithmetic on the byte count needs parsing first.
     */
    private String usedCapacity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComputingRegionConfigId() {
        return computingRegionConfigId;
    }

    public void setComputingRegionConfigId(int computingRegionConfigId) {
        this.computingRegionConfigId = computingRegionConfigId;
    }

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

}
