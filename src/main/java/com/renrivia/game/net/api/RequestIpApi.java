/*
 * Fetches an IP through the parameterless getRequestIp call; getInstance builds a request, starts
 * it in one step and returns it already running, with its listener typed for RequestIpBean.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.RequestIpBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取IP
 */

public class RequestIpApi extends BaseRequestApi {

    public RequestIpApi(HttpOnNextListener listener  ) {
        super(listener);
        hideProgress();
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getRequestIp();
    }

    public static RequestIpApi getInstance(BaseHttpListener<RequestIpBean> listener) {
        RequestIpApi requestIpApi = new RequestIpApi(listener);
        requestIpApi.doAction();
        return requestIpApi;
    }
}
