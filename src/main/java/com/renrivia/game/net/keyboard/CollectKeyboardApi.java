/*
 * Adds a keyboard to, or removes it from, the user's collection, choosing the endpoint by a flag.
 * Only positive ids are copied into the inherited request, and progress display is off.
 */
package com.renrivia.game.net.keyboard;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 收藏自建键盘
 */
public class CollectKeyboardApi extends BaseRequestApi {

    int publicKeyboardId;
    int userKeyboardKeepId;
    boolean isChecked;

    public CollectKeyboardApi(HttpOnNextListener listener, int publicKeyboardId, int userKeyboardKeepId, boolean isChecked) {
        super(listener);
        this.publicKeyboardId = publicKeyboardId;
        this.userKeyboardKeepId = userKeyboardKeepId;
        this.isChecked = isChecked;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Ids of 0 or below are left out of the request. For example, (5, 0, true) sets only
        // publicKeyboardId 5 and calls addUserCollect.
        if (publicKeyboardId > 0) {
            request.setPublicKeyboardId(publicKeyboardId);
        }
        if (userKeyboardKeepId > 0) {
            request.setUserKeyboardKeepId(userKeyboardKeepId);
        }

        if (isChecked) {
            return getService(retrofit).addUserCollect(request);
        } else {
            return getService(retrofit).deleteUserCollect(request);
        }

    }
}
