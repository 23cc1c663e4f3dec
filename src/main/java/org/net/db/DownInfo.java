/*
 * Plain holder that HttpDownManager reads when it runs a download.
 */
package org.net.db;

import org.net.listener.HttpDownOnNextListener;

/**
 * One download: what to fetch, where to save it and who hears about it.
 */
public class DownInfo {

    /**
     * Names the download, e.g. the package it belongs to.
     */
    private String name;
    /**
     * HttpDownManager uses it as the key that stops the same url from running twice.
     */
    private String url;
    /**
     * Null until setSavePath is called; a download without one fails before any request is made.
     */
    private String savePath;
    private int versionCode;
    /**
     * May stay null, in which case progress and results are not reported.
     */
    private HttpDownOnNextListener listener;

    /**
     * Only name and url are set here; save path, version code and listener come from the setters.
     */
    public DownInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }
}
