/*
 * A login request marked deprecated. The constructor stores userId and extData and overrides the
 * base URL before any call is built. getObservable then sends the shared request to loginByWechat.
 */
package com.renrivia.game.net.business;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

@Deprecated
public class TestApi extends BaseRequestApi {
    String userId;
    String extData;

    public TestApi(HttpOnNextListener onNextListener, String userId,String extData) {
        super(onNextListener);
        this.userId = userId;
        this.extData=extData;
        setBaseUrl("http://10.133.3.98:8082/");

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
    // The first argument is a constant literal, not one of the stored fields, and the body is the
    // base class's shared request, unchanged.
    return getService(retrofit).loginByWechat("0.0.0.0",request);
    }

}
