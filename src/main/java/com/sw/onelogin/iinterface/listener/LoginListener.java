package com.sw.onelogin.iinterface.listener;

/**
 * Listener of a token request: the result, plus the clicks on the sign-in page, which callers
 * override only when they need them.
 */
public abstract class LoginListener implements BaseListener {

    /**
     * The one-click login button was pressed.
     */
    public void onLoginButtonClick() {
    }

    /**
     * The "other login method" switch was pressed.
     */
    public void onSwitchButtonClick() {
    }

    /**
     * The back button of the sign-in page was pressed.
     */
    public void onBackButtonClick() {
    }
}
