/*
 * Fetches the charge rule for an order, with progress hidden.
 */
package com.renrivia.game.net.api;

import android.text.TextUtils;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetOrderChargeRuleApi extends BaseRequestApi {

    String dispatchOrderNo;




    public GetOrderChargeRuleApi(HttpOnNextListener onNextListener,String dispatchOrderNo) {
        super(onNextListener);
        this.dispatchOrderNo=dispatchOrderNo;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // TextUtils.isEmpty is true for both null and "", so the order number is set only when it
        // has text. Otherwise the request keeps its prior value, and the call is still made.
        if(!TextUtils.isEmpty(dispatchOrderNo)){
            request.setDispatchOrderNo(dispatchOrderNo);
        }
        return getService(retrofit).getOrderChargeRule(request);
    }
}
