/*
 * Requests the active-dialog data from the separate active service host without a progress
 * indicator. getObservable writes a fixed client type into the inherited request before calling
 * getActiveDialog.
 */
package com.renrivia.game.net.active;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetActiveDialogApi extends BaseRequestApi {

    public GetActiveDialogApi(HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener);
        setBaseUrl("https://active.service.example/active/");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setClientType(2);
        return getService(retrofit).getActiveDialog(request);

    }
}
