/*
 * Builds the body of an analytics report: client, level, version and project id as strings, a
 * UserAnalyzeBean for the user, and a free-form Android part.
 */
package com.renrivia.game.bean;

/**
 * Analytics report body.
 */
public class RequestAnalyze {
    private String client;
    private String level;
    private String version;
    private String projectId;
    /**
     * Nested object holding the user's id and nickname.
     */
    private UserAnalyzeBean userData;
    /**
     * Typed as Object, so any value may be attached, and no shape is enforced here.
     */
    private Object androidData;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public UserAnalyzeBean getUserData() {
        return userData;
    }

    public void setUserData(UserAnalyzeBean userData) {
        this.userData = userData;
    }

    public Object getAndroidData() {
        return androidData;
    }

    public void setAndroidData(Object androidData) {
        this.androidData = androidData;
    }

}
