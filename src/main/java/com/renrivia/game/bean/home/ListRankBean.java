/*
 * Holds a rank number, a quota and a temporary-closure flag for one computing region config id.
 * getQuota turns the raw quota into an on/off value.
 */
package com.renrivia.game.bean.home;

public class ListRankBean {

    int computingRegionConfigId;
    /**
     * Starts at -1 so that a quota never set can be told apart from an explicit 0 in getQuota.
     */
    int quota=-1;
    int rankNum;
    boolean temporaryClosure = false;

    public int getComputingRegionConfigId() {
        return computingRegionConfigId;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setComputingRegionConfigId(int computingRegionConfigId) {
        this.computingRegionConfigId = computingRegionConfigId;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }


    /**
     * Collapses the quota to 0 or 100. An explicit 0 wins. Otherwise a temporary closure gives 0,
     * and any other value gives 100, including the unset -1 or a value such as 37.
     */
    public int getQuota() {
        if(quota==0){
            return 0;
        }
        return temporaryClosure?0:100;
    }

    public boolean isTemporaryClosure() {
        return temporaryClosure;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }


    public void setTemporaryClosure(boolean temporaryClosure) {
        this.temporaryClosure = temporaryClosure;
    }
}
