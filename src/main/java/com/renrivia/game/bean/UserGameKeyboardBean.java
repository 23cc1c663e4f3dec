/*
 * Holds one saved button layout: its name, its config as a string, an official and a user layout
 * id, and a button type.
 */
package com.renrivia.game.bean;

/**
 * A game virtual button layout (official or the user's).
 */
public class UserGameKeyboardBean {
    private String buttonName;
    /**
     * The config is kept as raw text, and this class does not parse it.
     */
    private String buttonConfig;
    /**
     * Both ids are ints that read 0 when unset. Nothing here ties which one is set to buttonType.
     */
    private int officialVirtualButtonId;
    private int userVirtualButtonId;
    private int buttonType;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonConfig() {
        return buttonConfig;
    }

    public void setButtonConfig(String buttonConfig) {
        this.buttonConfig = buttonConfig;
    }

    public int getOfficialVirtualButtonId() {
        return officialVirtualButtonId;
    }

    public void setOfficialVirtualButtonId(int officialVirtualButtonId) {
        this.officialVirtualButtonId = officialVirtualButtonId;
    }

    public int getUserVirtualButtonId() {
        return userVirtualButtonId;
    }

    public void setUserVirtualButtonId(int userVirtualButtonId) {
        this.userVirtualButtonId = userVirtualButtonId;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

}
