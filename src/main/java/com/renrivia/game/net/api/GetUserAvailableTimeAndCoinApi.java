/*
 * Wraps the parameterless service call getUserAvailableTimeAndCoin, so no request body is sent;
 * the listener is a raw HttpOnNextListener, so no result type is fixed here.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询可用游戏币和时长
 *
 */

public class GetUserAvailableTimeAndCoinApi extends BaseRequestApi {
    public GetUserAvailableTimeAndCoinApi(HttpOnNextListener resultOnNextListener) {
        super(resultOnNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserAvailableTimeAndCoin();
    }
}
