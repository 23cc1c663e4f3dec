/*
 * Asks the server to remove one user keyboard. The constructor keeps the id and, if asked,
 * suppresses the progress indicator. getObservable then copies that id onto the inherited request
 * before calling removeUserKeyboard.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class DeleteUserKeyboardApi extends BaseRequestApi {
    Integer userKeyboardId;

    public DeleteUserKeyboardApi(HttpOnNextListener onNextListener, Integer userKeyboardId, boolean hideProgress) {
        super(onNextListener);
        if (hideProgress) {
            hideProgress();
        }
        this.userKeyboardId = userKeyboardId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setUserKeyboardId(userKeyboardId);
        return getService(retrofit).removeUserKeyboard(request);
    }
}
