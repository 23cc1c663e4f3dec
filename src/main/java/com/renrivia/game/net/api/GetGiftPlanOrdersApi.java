/*
 * Fetches one page of gift plan orders as GivingRecordsBean, bound to an Activity.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.GivingRecordsBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetGiftPlanOrdersApi extends BaseRequestApi {
    public GetGiftPlanOrdersApi(Activity activity, int pageIndex, BaseHttpListener<GivingRecordsBean> onNextListener) {
        super(onNextListener, activity);
        // Paging is set on the request in the constructor rather than in getObservable, and the
        // page size is fixed at 10 whatever the caller wants.
        request.setCurrent(pageIndex);
        request.setPageSize(10);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getGiftPlanOrders(request);
    }
}
