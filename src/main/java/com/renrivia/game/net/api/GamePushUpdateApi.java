/*
 * Sends the gamePushUpdate call for one game. The id is wrapped in a new SearchGameRequestBean
 * each time getObservable runs, and the Activity goes to the base class alongside the listener.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.requests.SearchGameRequestBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GamePushUpdateApi extends BaseRequestApi {

    private int gameId;
    public GamePushUpdateApi(Activity activity,int gameId, BaseHttpListener<Object> onNextListener) {
        super(onNextListener, activity);
        this.gameId = gameId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        SearchGameRequestBean requestBean=new SearchGameRequestBean(gameId);
        return getService(retrofit).gamePushUpdate(requestBean);
    }
}
