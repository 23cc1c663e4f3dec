/*
 * Fetches the region list as AllNodeDataBean items, sending version v1 with the method name
 * region/list.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.home.AllNodeDataBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class GetServiceListApi extends BaseRequestApi {

    public GetServiceListApi(BaseHttpListener<List<AllNodeDataBean>> onNextListener) {
        super(onNextListener);
        setMothed("region/list");
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setVersion("v1");
        return getService(retrofit).getServiceList(request);
    }

    /**
     * Builds, configures and immediately starts the request. Progress, cache and the Activity are
     * applied before doAction so they are already set when it runs. The returned object has
     * therefore already had doAction called on it.
     */
    public static GetServiceListApi getInstance(BaseHttpListener<List<AllNodeDataBean>> onNextListener, Activity activity, boolean showLoading, boolean isCache) {
        GetServiceListApi getServiceListApi = new GetServiceListApi(onNextListener);
        if (!showLoading) {
            getServiceListApi.hideProgress();
        }
        getServiceListApi.setCache(isCache);
        getServiceListApi.setRxAppCompatActivity(activity);
        getServiceListApi.doAction();
        return getServiceListApi;
    }

}
