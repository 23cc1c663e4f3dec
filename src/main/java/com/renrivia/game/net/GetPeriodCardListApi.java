/*
 * Fetches the period-card list with the shared BaseRequest body and no progress dialog. The result
 * arrives as a list of TimeCardInfo.
 */
package com.renrivia.game.net;

import com.renrivia.game.bean.TimeCardInfo;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Description: 获取周期卡列表
 */
public class GetPeriodCardListApi extends BaseRequestApi {

    public GetPeriodCardListApi(BaseHttpListener<List<TimeCardInfo>> listener) {
        super(listener);
        // Turns off the dialog that ProgressSubscriber would otherwise show.
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getPeriodCardList(request);
    }

}
