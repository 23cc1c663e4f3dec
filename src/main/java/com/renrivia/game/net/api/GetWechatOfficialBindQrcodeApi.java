/*
 * Wraps the parameterless getWechatOfficialBindQrcode service call; nothing is sent in a body, the
 * listener is untyped, and the constructor calls hideProgress.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetWechatOfficialBindQrcodeApi extends BaseRequestApi {

    public GetWechatOfficialBindQrcodeApi(HttpOnNextListener onResultNextListener) {
        super(onResultNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getWechatOfficialBindQrcode();
    }
}
