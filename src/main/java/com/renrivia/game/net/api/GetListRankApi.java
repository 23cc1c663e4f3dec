/*
 * Requests a server rank list for the given computing region config ids, decoded as
 * PersonalStorageBean, with progress hidden.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class GetListRankApi extends BaseRequestApi {

    private List<Integer> computingRegionConfigIdList;
    /**
     * The raw List parameter is stored as the same reference and set on the request only in
     * getObservable. Any changes the caller makes before sending are therefore included.
     */
    public GetListRankApi(BaseHttpListener<PersonalStorageBean> onNextListener, List computingRegionConfigIdList) {
        super(onNextListener);
        hideProgress();
        this.computingRegionConfigIdList = computingRegionConfigIdList;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setComputingRegionConfigIdList(computingRegionConfigIdList);
        return getService(retrofit).getServiceRankList(request);
    }
}
