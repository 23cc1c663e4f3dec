/*
 * Builds the Retrofit observable that queries a dispatch order by its number; the constructor
 * turns the progress display off.
 */
package com.renrivia.game.net.stream;

import android.text.TextUtils;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询调度订单
 */

public class GetStreamOrderApi extends BaseRequestApi {

    String dispatchOrderNo;

    public GetStreamOrderApi(HttpOnNextListener onNextListener,String dispatchOrderNo) {
        super(onNextListener);
        this.dispatchOrderNo = dispatchOrderNo;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A null or empty number leaves the inherited request unchanged, so the request keeps
        // whatever dispatch order number it already had.
        if (!TextUtils.isEmpty(dispatchOrderNo)) {
            request.setDispatchOrderNo(dispatchOrderNo);
        }
        return getService(retrofit).getDispatchOrder(request);
    }
}
