/*
 * Describes one file to upload by its name, a numeric file type and an autoLog flag, through plain
 * getters and setters.
 */
package com.renrivia.game.bean.requests;

/**
 * Asks for an upload address for a feedback file.
 */
public class UploadRequest {
    private String fileName;
    private int fileType; // 1: 图片 2: 日志
    /**
     * Stays false unless setAutoLog is called.
     */
    private boolean autoLog;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isAutoLog() {
        return autoLog;
    }

    public void setAutoLog(boolean autoLog) {
        this.autoLog = autoLog;
    }

}
