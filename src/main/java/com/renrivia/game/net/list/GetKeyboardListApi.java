/*
 * Pages through keyboards, switching from the plain list endpoint to the search endpoint once a
 * search key has been set.
 */
package com.renrivia.game.net.list;

import android.text.TextUtils;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetKeyboardListApi extends BaseListRequestApi {

    public GetKeyboardListApi(HttpOnNextListener listener) {
        super(listener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        request.setCurrent(index);
        // TextUtils.isEmpty treats null and "" alike, so an empty searchKey lists everything,
        // while "abc" sets the keyboard name and searches.
        if (TextUtils.isEmpty(searchKey))
            return getService(retrofit).getKeyboardList(request);
        request.setKeyboardName(searchKey);
        return getService(retrofit).searchKeyboard(request);

    }

    @Override
    protected BaseListRequestApi clone() {
        GetKeyboardListApi keyboardListApi = new GetKeyboardListApi(getListener().get());
        keyboardListApi.index = index;
        // The search key carries over, so a copy repeats the same search at the same page.
        keyboardListApi.setSearchKey(searchKey);
        return keyboardListApi;
    }

    /**
     * Stays null until setSearchKey is called.
     */
    String searchKey;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
