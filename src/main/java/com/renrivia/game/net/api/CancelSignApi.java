/*
 * Cancels a signing for a product by sending cancelSign a SignedRecordRequest built from a fixed 1
 * and the product id converted to a string.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.requests.SignedRecordRequest;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class CancelSignApi extends BaseRequestApi {

    private String productId;

    public CancelSignApi(int productId, BaseHttpListener listener) {
        super(listener);
        this.productId = String.valueOf(productId);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).cancelSign(new SignedRecordRequest(1, productId));
    }
}
