/*
 * Validates a promo code for the current channel through checkPromoCode.
 */
package com.renrivia.game.net.api;

import android.text.TextUtils;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class CheckPromoCodeApi extends BaseRequestApi {

    String promoCode;

    public CheckPromoCodeApi(HttpOnNextListener httpOnNextListener, String promoCode) {
        super(httpOnNextListener);
        this.promoCode = promoCode;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        if (!TextUtils.isEmpty(promoCode)) {
            // Dashes are stripped, so "AB-CD-12" is sent as "ABCD12". A null or empty code leaves
            // activityCode unset, while the channel is still sent.
            request.setActivityCode(promoCode.replaceAll("-", ""));
        }
        request.setChannelNo(AppConfig.getChannel());
        return getService(retrofit).checkPromoCode(request);
    }


}
