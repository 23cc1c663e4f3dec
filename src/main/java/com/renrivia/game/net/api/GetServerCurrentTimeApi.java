/*
 * Fetches the server's current time as a ServerCurrentTimeBean, with no request body.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.ServerCurrentTimeBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetServerCurrentTimeApi extends BaseRequestApi {

    public GetServerCurrentTimeApi(BaseHttpListener<ServerCurrentTimeBean> onNextListener) {
        super(onNextListener);
    }

    /**
     * Passing false hides progress. Passing true behaves like the one-argument constructor and
     * leaves the base default in place.
     */
    public GetServerCurrentTimeApi(boolean isShowLoading, BaseHttpListener<ServerCurrentTimeBean> onNextListener) {
        super(onNextListener);
        if(!isShowLoading){
            hideProgress();
        }
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getCurrentServiceTime();
    }
}
