/*
 * Asks for service messages by passing the base class's shared request object, unchanged, to
 * checkServiceMessage. hideProgress is called in the constructor, so it is in effect before any
 * call is built.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class ServiceMessageApi extends BaseRequestApi {

    public ServiceMessageApi(HttpOnNextListener onNextListener) {
        super(onNextListener);
        hideProgress();

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).checkServiceMessage(request);
    }

}
