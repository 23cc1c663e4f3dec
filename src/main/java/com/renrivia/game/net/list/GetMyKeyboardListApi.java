/*
 * Fetches one page of the current user's own keyboards, with page size from AppConfig.PAGE_COUNT
 * and page number from the inherited index.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetMyKeyboardListApi extends BaseListRequestApi {

    public GetMyKeyboardListApi(HttpOnNextListener listener) {
        super(listener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        request.setCurrent(index);
        return getService(retrofit).getMyKeyboard(request);
    }

    @Override
    protected BaseListRequestApi clone() {
        // The copy keeps the listener and page index, so it requests the same page again.
        GetMyKeyboardListApi keyboardListApi = new GetMyKeyboardListApi(getListener().get());
        keyboardListApi.index = index;
        return keyboardListApi;
    }
}
