/*
 * Requests the frame rate for one computing configuration. The Integer id kept at construction is
 * set on the inherited request in getObservable and sent to getFrameRate, with progress hidden.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetFrameRateApi extends BaseRequestApi {

    private Integer computingConfigId;
    public GetFrameRateApi(HttpOnNextListener onNextListener, Integer computingConfigId) {
        super(onNextListener);
        this.computingConfigId = computingConfigId;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setComputingConfigId(computingConfigId);
        return getService(retrofit).getFrameRate(request);
    }
}
