/*
 * Asks the map service at the overridden base URL for the distance between two locations, with
 * progress hidden. It passes from, to and the key from Url.getLocationKey() straight to
 * computerDistance instead of using the shared request body.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.comm.Url;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class ComputerDistanceApi extends BaseRequestApi {

    private String from;
    private String to;

    public ComputerDistanceApi(Activity rxAppCompatActivity, String from, String to, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setBaseUrl("https://apis.map.qq.com/");
        hideProgress();
        this.from = from;
        this.to = to;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).computerDistance(from, to, Url.getLocationKey());
    }
}
