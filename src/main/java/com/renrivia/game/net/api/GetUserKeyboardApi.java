/*
 * Requests one page of the user's keyboard schemes; unlike most calls here it sends its own
 * PagingRequestBean instead of the inherited request, built once in the constructor with a fixed
 * page size of 20.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.requests.PagingRequestBean;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询个人的键鼠方案
 *
 */

public class GetUserKeyboardApi extends BaseRequestApi {
    private PagingRequestBean requestBean;

    public GetUserKeyboardApi(int page, HttpOnNextListener onResultNextListener) {
        super(onResultNextListener);
        hideProgress();
        // 每页 20 条
        requestBean = new PagingRequestBean(20, page);
    }

    /**
     * Convenience entry that builds a request and starts it in one call.
     */
    public static void requestData(int page, HttpOnNextListener listener) {
        new GetUserKeyboardApi(page, listener).doAction();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getMyKeyBoards(requestBean);
    }
}
