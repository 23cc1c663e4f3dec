/*
 * Fetches one page of the user's collected keyboards, with page size taken from
 * AppConfig.PAGE_COUNT and page number from the inherited index.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetCollectKeyboardListApi extends BaseListRequestApi {

    public GetCollectKeyboardListApi(HttpOnNextListener listener) {
        super(listener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        request.setCurrent(index);
        return getService(retrofit).getCollectKeyboardList(request);
    }

    @Override
    protected BaseListRequestApi clone() {
        // The copy gets the same listener and page index, so it can repeat the same page request.
        GetCollectKeyboardListApi keyboardListApi = new GetCollectKeyboardListApi(getListener().get());
        keyboardListApi.index = index;
        return keyboardListApi;
    }
}
