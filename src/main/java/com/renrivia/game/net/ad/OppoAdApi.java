/*
 * Sends an ad-conversion event with the device OAID to pushOppoAdInfo, using numeric action codes
 * instead of strings. The int-action constructor leaves payAmount and payId null. The payment
 * constructor forces ACTION_PAY and supplies both values, so only purchases carry an order id and
 * an amount.
 */
package com.renrivia.game.net.ad;

import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class OppoAdApi extends BaseRequestApi {

    public static final  int ACTION_ACTIVATION = 1;
    public static final  int ACTION_REGISTER = 2;
    public static final  int ACTION_PAY = 25;


    int action;
    /**
     * Boxed so that it stays null for non-payment actions instead of defaulting to zero.
     */
    Integer payAmount;
    String payId;

    public OppoAdApi(HttpOnNextListener httpOnNextListener, int action) {
        super(httpOnNextListener);
        hideProgress();
        this.action = action;
    }

    public OppoAdApi(HttpOnNextListener httpOnNextListener, String payId, int payAmount) {
        super(httpOnNextListener);
        hideProgress();
        this.action = ACTION_PAY;
        this.payAmount = payAmount;
        this.payId = payId;
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setAction(action);
        request.setOaId(OaidManager.getInstance().getOAID());
        request.setPayAmount(payAmount);
        request.setPayId(payId);
        return getService(retrofit).pushOppoAdInfo(request);
    }

}
