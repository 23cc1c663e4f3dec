/*
 * Reports APP_ACTIVE, APP_REGISTER or APP_PAY events with the raw OAID to pushXiaoMiAdInfo. One
 * constructor takes the action as a string. The other takes an amount and fixes the action to
 * ACTION_PAY, and payAmount stays null in every other case. The fields are copied into the request
 * when getObservable runs.
 */
package com.renrivia.game.net.ad;

import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class XiaoMiAdApi extends BaseRequestApi {

    public static final  String ACTION_ACTIVATION = "APP_ACTIVE";
    public static final  String ACTION_PAY = "APP_PAY";
    public static final  String ACTION_REGISTER = "APP_REGISTER";


    String action;
    Integer payAmount;

    public XiaoMiAdApi(HttpOnNextListener httpOnNextListener, String action) {
        super(httpOnNextListener);
        hideProgress();
        this.action = action;
    }

    public XiaoMiAdApi(HttpOnNextListener httpOnNextListener, int payAmount) {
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
        return getService(retrofit).pushXiaoMiAdInfo(request);
    }

}
