/*
 * Requests a phone verification code, choosing the endpoint from the action given at construction.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetPhoneCodeApi extends BaseRequestApi {

    private String phone;
    private String singleAccountToken;
    private int action;
    /**
     * Action codes. The constructors without an action leave it at 0, which routes the same way as
     * BIND_PHONE_BY_WECHAT_LOGIN.
     */
    public static final int BIND_PHONE_BY_WECHAT_LOGIN = 1;
    public static final int LOGIN_BY_PHONE = 2;



    public GetPhoneCodeApi(HttpOnNextListener onNextListener, String phone) {
        super(onNextListener);
        this.phone = phone;
    }

    public GetPhoneCodeApi(HttpOnNextListener onNextListener, String phone,String singleAccountToken) {
        super(onNextListener);
        this.phone = phone;
        this.singleAccountToken = singleAccountToken;
    }
    public GetPhoneCodeApi(HttpOnNextListener onNextListener, String phone,int action) {
        super(onNextListener);
        this.phone = phone;
        this.action = action;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setMobile(phone);
        // singleAccountToken stays null unless the constructor taking it was used, but it is
        // passed to the request in every case.
        request.setSingleAccountToken(singleAccountToken);
        // Only LOGIN_BY_PHONE (2) goes to getCodeByPhone; 0 or 1 go to getPhoneCode.
        if(action != LOGIN_BY_PHONE){
            return getService(retrofit).getPhoneCode(request);
        }else {
            return getService(retrofit).getCodeByPhone(request);
        }
    }
}
