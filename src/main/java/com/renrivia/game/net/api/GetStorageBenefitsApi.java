/*
 * Wraps the storage-benefits call: the constructor registers a listener typed for
 * PersonalStorageBean and calls hideProgress, and getObservable sends the inherited request object
 * to the service's getStorageBenefits method.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取后台配置的存储权益
 */

public class GetStorageBenefitsApi extends BaseRequestApi {

    public GetStorageBenefitsApi(BaseHttpListener<PersonalStorageBean> listener) {
        super(listener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getStorageBenefits(request);
    }
}
