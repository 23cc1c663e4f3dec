/*
 * Calls updateRecommend with the base class's shared request exactly as the superclass set it up.
 * hideProgress runs in the constructor, before any request is built.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateRecommendApi extends BaseRequestApi {

    public UpdateRecommendApi(HttpOnNextListener onNextListener) {
        super(onNextListener);
        hideProgress();
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).updateRecommend(request);
    }
}
