/*
 * Adapts the token listener callbacks to the app's LoginListener. onResult builds one Result per
 * answer. The three click callbacks forward with no arguments. Every callback does nothing when
 * the listener is null.
 */
package com.oneloginsdk.sub;

import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.sw.onelogin.bean.Code;
import com.sw.onelogin.bean.Result;
import com.sw.onelogin.iinterface.listener.LoginListener;

import org.json.JSONObject;

/**
 * Turns the Geetest token answer into the app's Result: status 200 gives SUCCESS with the scene
 * code of the configuration and the token, process id and auth code of the answer; any other
 * status gives OTHER_ERROR carrying the answer's msg. The clicks on the sign-in page are passed
 * on unchanged.
 */
public class TokenListenerWrapper extends AbstractOneLoginListener {

    private final GeetestLoginChannel channel;
    private final LoginListener listener;

    public TokenListenerWrapper(GeetestLoginChannel channel, LoginListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        // With no listener, no Result is built and the answer is dropped.
        if (listener == null) {
            return;
        }
        // A null answer is treated as an empty object. optInt then returns 0, which is not 200, so
        // the outcome is OTHER_ERROR with msg "".
        JSONObject json = jsonObject == null ? new JSONObject() : jsonObject;
        Result result;
        // optInt also accepts a numeric string, so a status of "200" counts as success. The
        // optString calls return "" for an absent token, process_id or authcode instead of
        // throwing.
        if (json.optInt("status") == 200) {
            result = new Result(Code.SUCCESS);
            // The scene code is read from ChannelParams at this moment, not from the answer, so it
            // is "" if it was never assigned.
            result.setSceneCode(ChannelParams.sceneCode);
            result.setToken(json.optString("token"));
            result.setProcessId(json.optString("process_id"));
            result.setAuthCode(json.optString("authcode"));
        } else {
            result = new Result(Code.OTHER_ERROR.setMsg(json.optString("msg")));
        }
        listener.onResult(result);
    }

    @Override
    public void onLoginButtonClick() {
        if (listener != null) {
            listener.onLoginButtonClick();
        }
    }

    @Override
    public void onSwitchButtonClick() {
        if (listener != null) {
            listener.onSwitchButtonClick();
        }
    }

    @Override
    public void onBackButtonClick() {
        if (listener != null) {
            listener.onBackButtonClick();
        }
    }
}
