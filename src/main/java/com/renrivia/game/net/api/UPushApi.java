/*
 * Sends a device code to the server. The code is kept at construction and written into the shared
 * request only when the sendUmengCode call is built. hideProgress is called up front.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class UPushApi extends BaseRequestApi {
    String deviceCode;

    public UPushApi(HttpOnNextListener onNextListener, String deviceCode) {
        super(onNextListener);
        this.deviceCode = deviceCode;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setDeviceCode(deviceCode);
        return getService(retrofit).sendUmengCode(request);
    }
}
