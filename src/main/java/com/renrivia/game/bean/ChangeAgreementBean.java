/*
 * Holds the notice's numeric version, title and page address with plain accessors. As a primitive,
 * version reads 0 when unset.
 */
package com.renrivia.game.bean;

/**
 * Agreement update notice: its version, title and page.
 */
public class ChangeAgreementBean {
    private int version;
    private String title;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
