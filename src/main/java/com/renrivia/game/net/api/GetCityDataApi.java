/*
 * Downloads a static city JSON file from a separate static host, with caching on and progress
 * hidden.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetCityDataApi extends BaseRequestApi {

    public GetCityDataApi(HttpOnNextListener onNextListener) {
        super(onNextListener);
        setBaseUrl("http://superstatic.gamehost.example/");
        setCache(true);
        // getCitydata takes no body; the file path reaches the base class only through setMothed.
        setMothed("constant/City.json");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getCitydata();
    }
}
