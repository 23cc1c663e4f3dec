/*
 * Fetches a game list from a separate mobile API host, using the activity that Zalrilor reports as
 * current, with progress hidden.
 */
package com.renrivia.game.net.api;

import com.google.gson.JsonObject;
import com.renrivia.game.net.BaseRequestApi;

import org.zalrilor.lib.Zalrilor;
import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class FindGameListApi extends BaseRequestApi {

    private int requestMode;
    public FindGameListApi(int requestMode, HttpOnNextListener onNextListener) {
        super(onNextListener,Zalrilor.currentActivity(),"https://h5.gamehost.example/mobile/api/");
        this.requestMode = requestMode;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        JsonObject requestJson = new JsonObject();
        // The constructor's requestMode is sent under the key positionId, so mode 3 posts
        // {"positionId":3}.
        requestJson.addProperty("positionId", requestMode);
        return getService(retrofit).getFindGameList(requestJson);
    }
}
