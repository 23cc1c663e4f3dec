/*
 * Saves a personal keyboard scheme through saveUserKeyboard; the constructor that takes an id
 * chains to the name-and-config one and then sets userKeyboardId, which getObservable sends only
 * when it is positive.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 保存用户个人键鼠方案
 *
 */

public class SaveUserKeyboardApi extends BaseRequestApi {
    int userKeyboardId;
    String keyboardName;
    String keyboardConfig;

    public SaveUserKeyboardApi(HttpOnNextListener onResultNextListener, String keyboardName, String keyboardConfig) {
        super(onResultNextListener);
        hideProgress();
        this.keyboardName = keyboardName;
        this.keyboardConfig = keyboardConfig;
    }

    public SaveUserKeyboardApi(HttpOnNextListener onResultNextListener, Integer userKeyboardId, String keyboardName, String keyboardConfig) {
        // Runs hideProgress and stores the name and config before the id is set.
        this(onResultNextListener, keyboardName, keyboardConfig);
        this.userKeyboardId = userKeyboardId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // An id of 0, the default from the first constructor, leaves the id unset; for example, id
        // 7 is sent along with the name and config.
        if (userKeyboardId > 0)
            request.setUserKeyboardId(userKeyboardId);
        request.setKeyboardName(keyboardName);
        request.setKeyboardConfig(keyboardConfig);
        return getService(retrofit).saveUserKeyboard(request);
    }
}
