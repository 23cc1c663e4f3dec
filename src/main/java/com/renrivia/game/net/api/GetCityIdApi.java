/*
 * Requests the city id with no request body, bound to the given Activity through the base
 * constructor, with progress hidden.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetCityIdApi extends BaseRequestApi {
    public GetCityIdApi(Activity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getCityId();
    }
}
