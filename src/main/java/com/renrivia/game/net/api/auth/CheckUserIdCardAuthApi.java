/*
 * Checks the user's ID-card authentication status through checkUserAuth, which takes no arguments,
 * so the shared request is never sent. The caller decides whether progress is shown by passing
 * needShowLoading to setShowProgress.
 */
package com.renrivia.game.net.api.auth;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class CheckUserIdCardAuthApi extends BaseRequestApi {
    public CheckUserIdCardAuthApi( boolean needShowLoading,HttpOnNextListener onNextListener) {
        super(onNextListener);
        setShowProgress(needShowLoading);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).checkUserAuth();
    }

}
