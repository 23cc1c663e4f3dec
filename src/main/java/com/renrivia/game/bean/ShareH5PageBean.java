/*
 * Stores two strings, code and data, exactly as received. Neither is checked or parsed here.
 */
package com.renrivia.game.bean;

/**
 * Page request from the web page: a code naming the page and its data.
 */
public class ShareH5PageBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
