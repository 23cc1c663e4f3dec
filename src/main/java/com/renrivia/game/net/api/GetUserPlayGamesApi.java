/*
 * Lists the games in the user's library; the constructor passes the base class an explicit base
 * URL as a third argument, so this call goes to that host, and results reach a listener typed for
 * ListGamesBean.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.ListGamesBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 用户查询所有库存的游戏
 */

public class GetUserPlayGamesApi extends BaseRequestApi {

    public GetUserPlayGamesApi(Activity activity,BaseHttpListener<ListGamesBean> onResultNextListener) {
        super(onResultNextListener, activity, "https://web.cloudplay.example/mobile/api/");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserListGames(request);
    }
}
