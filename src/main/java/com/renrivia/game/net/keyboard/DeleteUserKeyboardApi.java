/*
 * Sends a single delete request for the user's self-built keyboard, placing the given id in the
 * request's keyboard id field.
 */
package com.renrivia.game.net.keyboard;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 删除我的自建键盘
 */
public class DeleteUserKeyboardApi extends BaseRequestApi {

    int userKeyboardId;
    public DeleteUserKeyboardApi(HttpOnNextListener listener,int userKeyboardId) {
        super(listener);
        this.userKeyboardId = userKeyboardId;
    }



    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The id is set here rather than in the constructor, so the inherited request is filled
        // only when Retrofit builds the call.
        request.setUserKeyboardId(userKeyboardId);
        return getService(retrofit).deleteUserKeyboard(request);
    }
}
