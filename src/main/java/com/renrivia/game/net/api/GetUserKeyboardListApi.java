/*
 * Wraps the loadUserKeyboard service call and sends the inherited request object unchanged; the
 * listener is untyped, and the constructor calls hideProgress.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetUserKeyboardListApi extends BaseRequestApi {
    public GetUserKeyboardListApi(HttpOnNextListener onResultNextListener) {
        super(onResultNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).loadUserKeyboard(request);
    }
}
