/*
 * Uploads one user keyboard by copying its id, name, config string and classify value into the
 * inherited request when the observable is built, then calling uploadUserKeyboard.
 */
package com.renrivia.game.net.keyboard;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 上传我的键盘
 */
public class UploadUserKeyboardApi extends BaseRequestApi {

    /**
     * These package-visible fields are read only in getObservable, so a change made after
     * construction but before sending still reaches the request.
     */
    int userKeyboardId;
    String keyboardName;
    String keyboardConfig;
    int classify;


    public UploadUserKeyboardApi(HttpOnNextListener listener, int userKeyboardId, String keyboardName, String keyboardConfig, int classify) {
        super(listener);
        this.userKeyboardId = userKeyboardId;
        this.keyboardName = keyboardName;
        this.keyboardConfig = keyboardConfig;
        this.classify = classify;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setUserKeyboardId(userKeyboardId);
        request.setKeyboardName(keyboardName);
        request.setKeyboardConfig(keyboardConfig);
        request.setClassify(classify);
        return getService(retrofit).uploadUserKeyboard(request);
    }
}
