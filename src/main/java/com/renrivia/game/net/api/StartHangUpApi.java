/*
 * Starts a hang-up for one dispatch order through startHangUp, with hideProgress called at
 * construction.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class StartHangUpApi extends BaseRequestApi {
    public StartHangUpApi(HttpOnNextListener onNextListener,String dispatchOrderNo) {
        super(onNextListener);
        // The order number is written into the shared request here in the constructor rather than
        // in getObservable, so it is already set whenever the call is built.
        request.setDispatchOrderNo(dispatchOrderNo);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).startHangUp(request);
    }
}
