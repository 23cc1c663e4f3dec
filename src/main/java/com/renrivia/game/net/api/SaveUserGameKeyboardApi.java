/*
 * Saves a per-game custom button scheme and picks the service call by button id: a positive
 * userVirtualButtonId updates an existing scheme, and any other value creates one for greenGameId
 * and buttonType. Each constructor fills only the fields for its own path.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 保存用户游戏自定义键鼠方案
 *
 */

public class SaveUserGameKeyboardApi extends BaseRequestApi {
    int userVirtualButtonId;
    int greenGameId;
    String buttonName;
    String buttonConfig;
    int buttonType;

    public SaveUserGameKeyboardApi(HttpOnNextListener onResultNextListener, int userVirtualButtonId, String buttonName, String buttonConfig) {
        super(onResultNextListener);
        hideProgress();
        this.userVirtualButtonId = userVirtualButtonId;
        this.buttonName = buttonName;
        this.buttonConfig = buttonConfig;
    }

    /**
     * Leaves userVirtualButtonId at 0, so getObservable takes the create path.
     */
    public SaveUserGameKeyboardApi(HttpOnNextListener onResultNextListener, Integer greenGameId, String buttonName, String buttonConfig, int buttonType) {
        super(onResultNextListener);
        hideProgress();
        this.greenGameId = greenGameId;
        this.buttonType = buttonType;
        this.buttonName = buttonName;
        this.buttonConfig = buttonConfig;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setButtonName(buttonName);
        request.setButtonConfig(buttonConfig);
        // For example, id 5 calls updateUserGameKeyboard with only the id, name and config; id 0
        // calls saveUserGameKeyboard and adds the game id and button type.
        if (userVirtualButtonId > 0) {
            request.setUserVirtualButtonId(userVirtualButtonId);
            return getService(retrofit).updateUserGameKeyboard(request);
        } else {
            request.setGreenGameId(greenGameId);
            request.setButtonType(buttonType);
            return getService(retrofit).saveUserGameKeyboard(request);
        }

    }
}
