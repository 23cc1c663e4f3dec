/*
 * Fetches splash ad data by handing the shared request object, unchanged, to getSplashAdData.
 * hideProgress is called in the constructor, ahead of any request being built.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class SplashAdDataApi extends BaseRequestApi {

    public SplashAdDataApi(HttpOnNextListener onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getSplashAdData(request);
    }

}
