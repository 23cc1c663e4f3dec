/*
 * Sends a game search through the Retrofit service that the shared request base class supplies,
 * and the listener receives results typed as GameSearchResultBean. The query is captured once, at
 * construction, in this class's own bean. It never goes through the base class's shared request
 * object.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.GameSearchResultBean;
import com.renrivia.game.bean.requests.SearchGameRequestBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class SearchGameApi extends BaseRequestApi {
    private SearchGameRequestBean bean;

    /**
     * gameName, dispatchOrderNo and pageSize go straight into the bean, so later changes to the
     * caller's variables don't reach the query. The activity is handed to the superclass along
     * with the listener.
     */
    public SearchGameApi(String gameName,String dispatchOrderNo,int pageSize,Activity activity,BaseHttpListener<GameSearchResultBean> listener){
        super(listener,activity);
        bean=new SearchGameRequestBean(gameName,dispatchOrderNo,pageSize);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        return getService(retrofit).searchGame(bean);
    }
}
