package com.renrivia.game.net;

import android.app.Activity;

import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.ui.login.manager.LoginManager;

import org.zalrilor.lib.Zalrilor;

/**
 * 绑定手机专用监听器
 * 返回码200时无论有没有data都会认为绑定手机成功
 */
public abstract class BaseBindPhoneHttpListener<T> extends BaseHttpListener<BaseResponse<T>> {

    /**
     * The generic parameter is BaseResponse<T>, so the value passed here is doubly wrapped. The
     * inner data is never read, and success is decided only from the outer code and success flag.
     */
    @Override
    public void onNext(BaseResponse<BaseResponse<T>> baseResponse) {
        // A null response is turned into an error here, so subclasses never see a null.
        if (baseResponse == null) {
            onError(new Exception("未知错误"));
            return;
        }
        // The request counts as failed only when the code is not 200 and isSuccess is false. If
        // either check passes, the bind is treated as successful.
        if (baseResponse.getCode() != 200 && !baseResponse.isSuccess()) {
            // The server message becomes the error text only when it is non-null and shorter than
            // 50 characters. Otherwise onError is called with a generic error text.
            if (baseResponse.getMessage() != null && baseResponse.getMessage().length() < 50){
                onError(new Exception(baseResponse.getMessage()));
            } else {
                onError(new Exception("未知错误"));
            }

            // 登录失效时重新登录
            if (baseResponse.getCode() == 401) {
                // The current activity is captured before logout, so the login screen can still be
                // opened from that activity afterwards.
                Activity activity = Zalrilor.currentActivity();
                LoginManager.logout();
                // In landscape mode the user is logged out but the login screen is not opened
                // automatically.
                if (!AppConfig.IS_LANDSCAPE) {
                    LoginManager.login(activity);
                }
            }
            // Returning here makes sure a failed request never reaches onBindSuccess.
            return;
        }
        // Receives the raw response code, which may be a code other than 200 if the response was
        // flagged as successful.
        onBindSuccess(baseResponse.getCode());
    }

    /**
     * Called once for each accepted response. Subclasses handle the outcome here instead of in
     * onSuccess.
     */
    protected abstract void onBindSuccess(int code);


    /**
     * Left empty because onNext is overridden and does not route responses here.
     */
    @Override
    public void onSuccess(BaseResponse<T> t) {
        //不处理
    }
}
