/*
 * Wraps the notice text in one string field with a getter and setter.
 */
package com.renrivia.game.bean;

/**
 * Service notice shown on the cloud PC page.
 */
public class ServiceMessageBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
