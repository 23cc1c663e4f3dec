/*
 * Holds one row as a type, a title, a value and a description, with no logic.
 */
package com.renrivia.game.bean;

/**
 * One row of the user material page.
 */
public class UserMaterialItemBean {
    private int type;
    private String title;
    private String value;
    private String desc;

    /**
     * Leaves type at 0 and every string null.
     */
    public UserMaterialItemBean() {
    }

    /**
     * Sets only type and title. value and desc stay null until their setters are called.
     */
    public UserMaterialItemBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
