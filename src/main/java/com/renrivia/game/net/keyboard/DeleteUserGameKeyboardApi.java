/*
 * Sends a single delete request for a game keyboard and, because hideProgress is not called, keeps
 * the base class's progress behaviour.
 */
package com.renrivia.game.net.keyboard;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 删除我的游戏键盘
 */
public class DeleteUserGameKeyboardApi extends BaseRequestApi {

    int userKeyboardId;

    public DeleteUserGameKeyboardApi(HttpOnNextListener listener, int userKeyboardId) {
        super(listener);
        this.userKeyboardId = userKeyboardId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The id goes into the request's virtual-button id field, not into its keyboard id field.
        request.setUserVirtualButtonId(userKeyboardId);
        return getService(retrofit).deleteUserGameKeyboard(request);
    }

}
