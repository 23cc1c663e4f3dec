/*
 * Wraps the service call getStorageOnDispatcher and passes it the inherited request object
 * unchanged; results reach a listener typed for StorageOnDispatcherBean, and the constructor calls
 * hideProgress before any request is made.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询个人有效存储周期
 */

public class GetStorageOnDispatch  extends BaseRequestApi {
    public GetStorageOnDispatch(BaseHttpListener<StorageOnDispatcherBean> onResultNextListener ) {
        super(onResultNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getStorageOnDispatcher(request);
    }
}
