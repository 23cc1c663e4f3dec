/*
 * Reports an ad-conversion action (activation, register or purchase) to pushGDTAdInfo, attaching
 * the device OAID read from OaidManager when the observable is built. The string constructor
 * leaves payAmount null. The amount constructor fixes the action to ACTION_PAY, so only purchase
 * reports carry an amount.
 */
package com.renrivia.game.net.ad;

import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GDTAdApi extends BaseRequestApi {

    public static final  String ACTION_ACTIVATION = "ACTIVATE_APP";
    public static final  String ACTION_PAY = "PURCHASE";
    public static final  String ACTION_REGISTER = "REGISTER";


    /**
     * Expected to hold one of the ACTION_ constants, as passed in by the caller.
     */
    String action;
    Integer payAmount;

    public GDTAdApi(HttpOnNextListener httpOnNextListener, String action) {
        super(httpOnNextListener);
        hideProgress();
        this.action = action;
    }

    public GDTAdApi(HttpOnNextListener httpOnNextListener, int payAmount) {
        super(httpOnNextListener);
        hideProgress();
        this.action = ACTION_PAY;
        this.payAmount = payAmount;
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setAction(action);
        request.setOaId(OaidManager.getInstance().getOAID());
        request.setPayAmount(payAmount);
        return getService(retrofit).pushGDTAdInfo(request);
    }

}
