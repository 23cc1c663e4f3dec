/*
 * Reports an activation, register or payment action to pushVivoAdInfo. Unlike the sibling ad
 * reporters, it sends the OAID as an MD5 digest of the value from OaidManager rather than the raw
 * value. Only the amount constructor sets payAmount, and it pairs the amount with ACTION_PAY.
 */
package com.renrivia.game.net.ad;

import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.net.BaseRequestApi;

import org.zalrilor.lib.util.StringUtil;
import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class VivoAdApi extends BaseRequestApi {

    public static final  String ACTION_ACTIVATION = "ACTIVATION";
    public static final  String ACTION_PAY = "PAY";
    public static final  String ACTION_REGISTER = "REGISTER";


    String action;
    Integer payAmount;

    public VivoAdApi(HttpOnNextListener httpOnNextListener, String action) {
        super(httpOnNextListener);
        hideProgress();
        this.action = action;
    }

    public VivoAdApi(HttpOnNextListener httpOnNextListener, int payAmount) {
        super(httpOnNextListener);
        hideProgress();
        this.action = ACTION_PAY;
        this.payAmount = payAmount;
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setAction(action);
        // The hash is computed when getObservable runs, not when the object is built, so it
        // reflects the OAID available at that moment.
        request.setOaId(StringUtil.Md5Encrypt.encrypt(OaidManager.getInstance().getOAID()));
        request.setPayAmount(payAmount);
        return getService(retrofit).pushVivoAdInfo(request);
    }

}
