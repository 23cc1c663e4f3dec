/*
 * Submits an ID-card authentication by passing the caller's UserIdCardAuthRequest, unchanged, to
 * userIdCardAuth. Unlike most of its sibling requests it never calls hideProgress. The bean is
 * protected, so a subclass can replace it before the call is built.
 */
package com.renrivia.game.net.api.auth;

import com.renrivia.game.bean.requests.UserIdCardAuthRequest;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class UserIdCardAuthApi extends BaseRequestApi {

    protected UserIdCardAuthRequest bean;

    public UserIdCardAuthApi(UserIdCardAuthRequest bean, HttpOnNextListener onNextListener) {
        super(onNextListener);
        this.bean = bean;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).userIdCardAuth(bean);
    }
}
