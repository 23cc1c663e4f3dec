/*
 * Checks the state of a payment order by sending its order number and product type to
 * checkOrderState, with no progress indicator. Both values are stored in the constructor and
 * written into the inherited request on each getObservable call.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class CheckOrderSatateApi extends BaseRequestApi {

    String payOrderNo;

    int productType;

    public CheckOrderSatateApi(HttpOnNextListener httpOnNextListener, int productType, String payOrderNo) {
        super(httpOnNextListener);
        this.payOrderNo = payOrderNo;
        this.productType = productType;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPayOrderNo(payOrderNo);
        request.setProductType(productType);
        return getService(retrofit).checkOrderState(request);
    }
}
