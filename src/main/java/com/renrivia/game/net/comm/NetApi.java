/*
 * Sends a user-info request through a SimpleApi built from the caller's Retrofit instance, with
 * progress display turned off at construction. The stored action code decides whether doAction
 * reaches the base class at all.
 */
package com.renrivia.game.net.comm;

import android.app.Activity;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class NetApi extends BaseRequestApi {

    public final static int GET_USER = 1;

    int action;

    public NetApi(HttpOnNextListener listener, int action, Activity activity) {
        super(listener, activity);
        this.action = action;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        SimpleApi api = retrofit.create(SimpleApi.class);
        return api.getUser(request);
    }

    @Override
    public void doAction() {
        // An action of 0 skips the base doAction entirely, while GET_USER (1) or any other
        // non-zero code passes through to it.
        if (action != 0) {
            super.doAction();
        }
    }
}
