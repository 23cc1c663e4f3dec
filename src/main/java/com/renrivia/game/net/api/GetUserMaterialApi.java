/*
 * Wraps the getUserMaterial service call; the constructor passes the Activity to the base class
 * along with the listener and calls hideProgress, and the inherited request is sent unchanged.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取用户资源信息
 */

public class GetUserMaterialApi extends BaseRequestApi {

    public GetUserMaterialApi(HttpOnNextListener onResultNextListener, Activity activity) {
        super(onResultNextListener, activity);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserMaterial(request);
    }
}
