/*
 * Wraps the parameterless getUserSetting service call, so no request object is sent; the listener
 * is untyped, and the constructor calls hideProgress.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询用户账号设置
 *
 */

public class GetUserSettingApi extends BaseRequestApi {
    public GetUserSettingApi( HttpOnNextListener onResultNextListener) {
        super(onResultNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserSetting();
    }
}
