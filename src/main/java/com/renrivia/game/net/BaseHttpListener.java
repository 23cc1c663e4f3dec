/*
 * Unwraps BaseResponse results for callers. onNext sends a null response to onError. A failure
 * code goes to onError, to the token-expiry logout and login, or to handlerCode. A success passes
 * the unwrapped data to onSuccess and then calls onFinish. The api and request fields are filled
 * by BaseRequestApi's constructors and are read here only to log the URL.
 */
package com.renrivia.game.net;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.renrivia.game.bean.BaseRequest;
import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.LogUtils;

import org.zalrilor.lib.Zalrilor;
import org.net.Api.BaseApi;
import org.net.listener.HttpOnNextListener;

public abstract class BaseHttpListener<T> extends HttpOnNextListener<BaseResponse<T>> {

    private static final String TAG = "BaseHttpListener";
    public static final int SUCCESS = 0;
    public static final int TOKEN_EXPIRE = 401;
    public static final int INVITATION_SUCCESS = 1002;
    public static final int MULTI_ACCOUNT_CODE = 2001;
    public static final int SYS_FAIL = 1000;
    BaseApi api;
    BaseRequest request;


    public abstract void onSuccess(T t);

    /**
     * Returns the text "null" when no api was attached, so the log lines never throw.
     */
    private String getUrl() {
        return api != null ? api.getUrl() : "null";
    }

    @Override
    public void onNext(BaseResponse<T> t) {
        if (t == null) {
            LogUtils.LOGE(TAG, "onNext response is NULL " + " Url : " + getUrl());
            onError(new Exception("未知错误"));
        } else if (t.getCode() != 200 && !t.isSuccess()) {
            String msg = t.getMessage();
            LogUtils.LOGE(TAG, "onHttp response Error" + " Url: " + getUrl() + " msg:" + msg + " response:" + t + ",ip :" + NetworkUtils.getIpAddressByWifi());
            // Only messages that are non-null and under 50 characters reach onError. Since onError
            // also calls onFinish, in that case onFinish runs there and again at the end of this
            // branch.
            if (msg != null && msg.length() < 50)
                onError(new Exception(msg));
            if (t.getCode() == TOKEN_EXPIRE) {
                // 丢失token 重新获取
                LogUtils.LOGE(TAG, "TOKEN_EXPIRE logout");
                // The current activity is captured before logout so that login can be started from
                // it. Login restarts only when the app is not in landscape mode.
                Activity activity = Zalrilor.currentActivity();
                LoginManager.logout();
                if (!AppConfig.IS_LANDSCAPE) {
                    LoginManager.login(activity);
                }
            } else {
                // Every failure code other than 401 goes to the handlerCode hook.
                handlerCode(t.getCode());
            }
            onFinish();
        } else {
            Log.i("mxb", "response isSuccess" + " url:" + getUrl() + " response:" + t);
            // If onSuccess throws, the stack trace is printed and onFinish is skipped.
            try {
                onSuccess(t.getData());
                onFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // Every error ends with onFinish after the library's handling, so subclasses can release
        // UI state in one place.
        super.onError(e);
        onFinish();
    }

    @Override
    public void onWebError(Throwable e) {
        super.onWebError(e);
    }

    /**
     * No-op hook that subclasses override to react to specific failure codes.
     */
    public void handlerCode(int code) {

    }

    public void onFinish() {
    }

    public void setApi(BaseApi api) {
        this.api = api;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }
}
