/*
 * Loads home data, with caching chosen by the caller and progress hidden; the base class is given
 * the method name index.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetHomeDataApi extends BaseRequestApi {

    public GetHomeDataApi(HttpOnNextListener onNextListener, boolean isCache) {
        super(onNextListener);
        hideProgress();
        setCache(isCache);
        setMothed("index");
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The channel from AppConfig and a fixed version number are set at send time, not at
        // construction.
        request.setChannelNo(AppConfig.getChannel());
        request.setVersionNum(119);
        return getService(retrofit).getHomeData(request);
    }

}
