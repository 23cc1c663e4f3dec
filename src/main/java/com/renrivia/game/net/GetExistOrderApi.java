/*
 * Fetches the user's existing package orders with the shared BaseRequest body. The listener
 * receives the list of ExistDispatchOrderBean, and no progress dialog is shown.
 */
package com.renrivia.game.net;

import com.renrivia.game.bean.ExistDispatchOrderBean;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Description: 查询已有的套餐订单
 */
public class GetExistOrderApi extends BaseRequestApi {

    public GetExistOrderApi(BaseHttpListener<List<ExistDispatchOrderBean>> listener) {
        super(listener);
        // Turns off the dialog that ProgressSubscriber would otherwise show.
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getExistDispatchOrders(request);
    }

}
