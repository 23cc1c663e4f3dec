/*
 * Pages through keyboards shared by users, filtered by an optional keyboard name that must be set
 * through setKeyboardName before sending.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetUserKeyboardListApi extends BaseListRequestApi {

    public GetUserKeyboardListApi(HttpOnNextListener listener) {
        super(listener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        request.setCurrent(index);
        // The name is sent even when null, because no check is made here.
        request.setKeyboardName(keyboardName);
        return getService(retrofit).getUserShareKeyboard(request);
    }

    @Override
    protected BaseListRequestApi clone() {
        GetUserKeyboardListApi keyboardListApi = new GetUserKeyboardListApi(getListener().get());
        keyboardListApi.index = index;
        // The name carries over, so a copy repeats the same filtered page.
        keyboardListApi.setKeyboardName(keyboardName);
        return keyboardListApi;
    }

    /**
     * Stays null until setKeyboardName runs.
     */
    private String keyboardName;

    public void setKeyboardName(String keyboardName) {
        this.keyboardName = keyboardName;
    }
}
