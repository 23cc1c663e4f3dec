/*
 * Holds the version number, version name, package address, remark and update type, with plain
 * getters and setters and no validation.
 */
package com.renrivia.game.bean;

/**
 * Latest app version from the update check.
 */
public class AppVersionInfoBean {
    /**
     * versionNum is a primitive int that reads 0 until set. Numeric comparison uses it, not the
     * free-text versionName.
     */
    private int versionNum;
    private String versionName;
    private String apkFileAddress;
    private String remark; // 更新说明
    /**
     * An unset updateType reads as 0. This class attaches no meaning to any value.
     */
    private int updateType; // 更新类型

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkFileAddress() {
        return apkFileAddress;
    }

    public void setApkFileAddress(String apkFileAddress) {
        this.apkFileAddress = apkFileAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
