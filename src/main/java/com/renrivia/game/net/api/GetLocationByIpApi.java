/*
 * Requests a location from a separate map service host, passing the key from Url.getLocationKey as
 * the only argument. The call is bound to the Activity and runs with progress hidden.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.comm.Url;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetLocationByIpApi extends BaseRequestApi {

    private String ip;
    public GetLocationByIpApi(Activity activity, String ip, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setBaseUrl("https://apis.map.qq.com/");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getLocation(Url.getLocationKey());
    }
}
