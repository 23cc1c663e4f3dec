/*
 * Queries a separate external host for operator information, bound to an Activity and with
 * progress hidden; getOperators always receives the string "true".
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetOperatorsByIpApi extends BaseRequestApi {

    private String ip;
    public GetOperatorsByIpApi(Activity activity, String ip, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setBaseUrl("https://whois.pconline.com.cn/");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getOperators("true");
    }
}
