/*
 * Sends the detectDisconnect call with a description of the device, always with the progress
 * indicator hidden.
 */
package com.renrivia.game.net.api;

import android.os.Build;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class DetectDisconnectApi extends BaseRequestApi {

    public DetectDisconnectApi(HttpOnNextListener onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The OS string joins brand, model and Android release, so brand X, model Y and release 13
        // give "X-Y- Android 13".
        request.setDetectOs( Build.BRAND + "-" + Build.MODEL + "- Android " + Build.VERSION.RELEASE);
        request.setDetectScene(4);
        request.setClientVersion("4.1.9");
        return getService(retrofit).detectDisconnect(request);
    }
}
