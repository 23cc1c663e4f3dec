/*
 * Binds a phone number to the account. The mobile number, check code, promo code and
 * single-account token are stored at construction and copied into the inherited request when
 * getObservable runs, then sent through bindPhone. The parameter order (phone, code, promoCode,
 * token) differs from the field order, so callers must follow the signature.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class BindPhoneApi extends BaseRequestApi {

    String phone;
    String promoCode;
    String code;
    String singleAccountToken;

    public BindPhoneApi(HttpOnNextListener httpOnNextListener
            , String phone, String code, String promoCode, String singleAccountToken) {
        super(httpOnNextListener);
        this.phone = phone;
        this.promoCode = promoCode;
        this.code = code;
        this.singleAccountToken = singleAccountToken;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setMobile(phone);
        request.setCheckCode(code);
        request.setPromoCode(promoCode);
        request.setSingleAccountToken(singleAccountToken);
        return getService(retrofit).bindPhone(request);
    }

}
