/*
 * Marked @Deprecated; wraps the getMultiAccountList service call and sends the inherited request
 * object unchanged, with an untyped listener and hideProgress called in the constructor.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询多账号
 *
 */
@Deprecated
public class GetUserMultiAccountApi extends BaseRequestApi  {
    public GetUserMultiAccountApi(HttpOnNextListener onResultNextListener) {
        super(onResultNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getMultiAccountList(request);
    }
}
