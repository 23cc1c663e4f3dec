/*
 * Holds three int keyboard ids: publicKeyboardId, userKeyboardId and userKeyboardKeepId. Each is a
 * primitive int, so an id that was never set reads as 0 rather than null, and callers cannot tell
 * it apart from a real 0.
 */
package com.renrivia.game.bean;

public class SaveKeyResp {

    private int publicKeyboardId;
    private int userKeyboardId;
    private int userKeyboardKeepId;

    public int getPublicKeyboardId() {
        return publicKeyboardId;
    }

    public void setPublicKeyboardId(int publicKeyboardId) {
        this.publicKeyboardId = publicKeyboardId;
    }

    public int getUserKeyboardKeepId() {
        return userKeyboardKeepId;
    }

    public void setUserKeyboardKeepId(int userKeyboardKeepId) {
        this.userKeyboardKeepId = userKeyboardKeepId;
    }

    public int getUserKeyboardId() {
        return userKeyboardId;
    }

    public void setUserKeyboardId(int userKeyboardId) {
        this.userKeyboardId = userKeyboardId;
    }
}
