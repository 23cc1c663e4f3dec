/*
 * Pages through keyboard search results for a name fixed at construction, always calling the
 * search endpoint with the page size, index and that name.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class SearchKeyboardListApi extends BaseListRequestApi {

    String keyboardName;

    public SearchKeyboardListApi(HttpOnNextListener listener, String keyboardName) {
        super(listener);
        this.keyboardName=keyboardName;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        request.setCurrent(index);
        request.setKeyboardName(keyboardName);
        return getService(retrofit).searchKeyboard(request);

    }

    @Override
    protected BaseListRequestApi clone() {
        // Passing the name to the constructor and copying the index gives a copy that repeats the
        // same search page.
        SearchKeyboardListApi keyboardListApi = new SearchKeyboardListApi(getListener().get(),keyboardName);
        keyboardListApi.index = index;
        return keyboardListApi;
    }
}
