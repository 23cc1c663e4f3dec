/*
 * Issues the log-off call, which takes no request body, with progress hidden; the caller's
 * listener is typed to receive the result as a plain Object.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class DoLogOffApi extends BaseRequestApi {
    public DoLogOffApi(BaseHttpListener<Object> onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).doLogOff();
    }
}
