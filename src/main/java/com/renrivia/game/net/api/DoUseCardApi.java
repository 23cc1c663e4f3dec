/*
 * Calls doUseCord with the dispatch order number given at construction. The number is written into
 * the shared request only when getObservable runs, and no progress indicator is shown.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class DoUseCardApi extends BaseRequestApi {

    String dispatchOrderNo;
    public DoUseCardApi(HttpOnNextListener onNextListener,String dispatchOrderNo) {
        super(onNextListener);
        this.dispatchOrderNo=dispatchOrderNo;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setDispatchOrderNo(dispatchOrderNo);
        return getService(retrofit).doUseCord(request);
    }
}
