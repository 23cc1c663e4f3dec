/*
 * Queries the state of an activity from the active service host without a progress indicator.
 * getObservable writes a fixed activity id and client type into the inherited request right before
 * calling getActiveState.
 */
package com.renrivia.game.net.active;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetActiveStateApi extends BaseRequestApi {

    public GetActiveStateApi(HttpOnNextListener listener) {
        super(listener);
        setBaseUrl("https://active.service.example/active/");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Both values are constants, so every instance asks about the same activity.
        request.setActiveId(2);
        request.setClientType(2);
        return getService(retrofit).getActiveState(request);
    }


}
