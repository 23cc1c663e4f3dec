/*
 * Asks for recommended keyboards that match a name, with progress display off. The name is copied
 * into the request's keyboard name field when the observable is built.
 */
package com.renrivia.game.net.keyboard;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 按名称获取推荐键盘
 */
public class GetKeyboardCommendApi extends BaseRequestApi {

    String name;

    public GetKeyboardCommendApi(HttpOnNextListener listener, String name) {
        super(listener);
        this.name = name;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setKeyboardName(name);
        return getService(retrofit).getKeyboardRecommend(request);
    }
}
