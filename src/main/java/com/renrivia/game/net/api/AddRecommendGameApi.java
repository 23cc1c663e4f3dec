/*
 * Sends a game id and name as a recommendation through addRemmondGame, with no progress indicator.
 * The SearchGameRequestBean is built once in the constructor, so every getObservable call reuses
 * the same body.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.requests.SearchGameRequestBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class AddRecommendGameApi extends BaseRequestApi {

    private SearchGameRequestBean requestBean;

    public AddRecommendGameApi(Activity activity, int id, String name, BaseHttpListener<Object> listener) {
        super(listener, activity);
        hideProgress();
        requestBean = new SearchGameRequestBean(id, name);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).addRemmondGame(requestBean);
    }
}
