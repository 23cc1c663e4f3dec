/*
 * Tells the server that a game was added to quick games; it sends a fresh SearchGameRequestBean
 * built from the stored game id rather than the inherited request.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.requests.SearchGameRequestBean;
import com.renrivia.game.net.BaseRequestApi;
import com.renrivia.game.net.ToastHttpListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 通知加入快速游戏
 */

public class NotifyAddQuickGameApi extends BaseRequestApi {

    // 结果无需处理
    private static ToastHttpListener<Object> pushUpdateListener = new ToastHttpListener<Object>() {
        // Both callbacks are empty overrides with no super call, so results are dropped and the
        // base class's onError handling does not run.
        @Override
        public void onSuccess(Object bean) {
        }

        @Override
        public void onError(Throwable e) {
        }

    };

    int gameId;

    public NotifyAddQuickGameApi(Activity activity, int gameId) {
        super(pushUpdateListener, activity);
        hideProgress();
        this.gameId = gameId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).addQuickGame(new SearchGameRequestBean(gameId));
    }
}
