/*
 * Loads the search history as a GameSearchHistoryBean, bound to an Activity and with progress
 * hidden. The body is a SearchGameRequestBean built with its no-argument constructor rather than
 * with a game id.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.GameSearchHistoryBean;
import com.renrivia.game.bean.requests.SearchGameRequestBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GameSearchHistoryApi extends BaseRequestApi {


    public GameSearchHistoryApi(Activity activity, BaseHttpListener<GameSearchHistoryBean> onNextListener) {
        super(onNextListener, activity);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        SearchGameRequestBean requestBean=new SearchGameRequestBean();
        return getService(retrofit).getSearchHistory(requestBean);
    }
}
