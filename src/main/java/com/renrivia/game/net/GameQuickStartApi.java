/*
 * Fetches the quick-start game list using the shared BaseRequest body and no progress dialog. The
 * caller decides whether caching is on.
 */
package com.renrivia.game.net;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GameQuickStartApi extends BaseRequestApi {

    public GameQuickStartApi(HttpOnNextListener onNextListener, boolean cache) {
        super(onNextListener);
        // When caching is on, HttpManager adds a CookieInterceptor keyed by this request's URL.
        setCache(cache);
        setMothed("gameList");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getGameQuickStartData(request);
    }

}
