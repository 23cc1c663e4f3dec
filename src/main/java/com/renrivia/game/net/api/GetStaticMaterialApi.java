/*
 * Describes a request for a fixed JSON resource on a separate assets host, with caching enabled
 * and the path given through setMothed; no request body is sent, and the result reaches a listener
 * typed for MaterialBean.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.home.MaterialBean;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取静态基础资源
 */

public class GetStaticMaterialApi extends BaseRequestApi {

    public GetStaticMaterialApi(HttpOnNextListener<MaterialBean> onResultNextListener) {
        super(onResultNextListener);
        setBaseUrl("http://assets.cloudplay.example/");
        hideProgress();
        setCache(true);
        setMothed("constant/UserRelate.json");
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getStaticMaterial();
    }
}
