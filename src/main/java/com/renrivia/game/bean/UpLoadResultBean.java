/*
 * Holds two strings from an upload request: where to send the file and the key it will be stored
 * under. Neither is checked here.
 */
package com.renrivia.game.bean;

/**
 * Upload address for a feedback file and the object key it will have.
 */
public class UpLoadResultBean {
    private String url;
    private String objectKey;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

}
