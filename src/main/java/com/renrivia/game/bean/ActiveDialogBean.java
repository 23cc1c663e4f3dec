/*
 * Holds the pop-up's title, picture, target address and open type, with getters and setters that
 * store values unchecked.
 */
package com.renrivia.game.bean;

/**
 * Activity pop-up: picture, title and the page it opens.
 */
public class ActiveDialogBean {
    private String title;
    private String picAddress;
    /**
     * urlAddress is kept as given, and nothing here checks it against openType.
     */
    private String urlAddress;
    /**
     * As a primitive int, an unset openType reads as 0, not 2.
     */
    private int openType; // 2: 打开网页

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

}
