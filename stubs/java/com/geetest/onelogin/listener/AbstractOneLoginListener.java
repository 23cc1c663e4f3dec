// Stand-in for the Geetest OneLogin one-click sign-in SDK (not served): only the members this app calls.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

/**
 * Answer of a token request (JSON with "status" 200 on success, else "errorCode" and "msg"),
 * plus the clicks on the sign-in page.
 */
public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onLoginButtonClick() {
    }

    public void onSwitchButtonClick() {
    }

    public void onBackButtonClick() {
    }
}
