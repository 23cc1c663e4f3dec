/*
 * Creates an auto-renew order for a goods id through qrcodeRequest and delivers an
 * AutoRenewOrderResultBean to the listener. The constructor converts the id to a string and builds
 * the request with two fixed integer arguments of 1. getObservable falls back to an empty
 * AutoRenewOrderRequest only if mRequest is null.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.AutoRenewOrderResultBean;
import com.renrivia.game.bean.requests.AutoRenewOrderRequest;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class AutoRenewMakeOrderApi extends BaseRequestApi {

    private AutoRenewOrderRequest mRequest;

    public AutoRenewMakeOrderApi(int goodsId, BaseHttpListener<AutoRenewOrderResultBean> baseHttpListener) {
        super(baseHttpListener);
        mRequest = new AutoRenewOrderRequest(String.valueOf(goodsId), 1, 1);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        if (mRequest == null) {
            mRequest = new AutoRenewOrderRequest();
        }
        return getService(retrofit).qrcodeRequest(mRequest);
    }
}
