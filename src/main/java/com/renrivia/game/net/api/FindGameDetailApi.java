/*
 * Fetches details for one game by posting a small Gson JSON body; the given Activity goes to the
 * base class through its two-argument constructor.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class FindGameDetailApi extends BaseRequestApi {

    private int gameId;
    public FindGameDetailApi(int gameId, Activity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        this.gameId = gameId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A fresh JsonObject is built on each call, so gameId 42 becomes {"gameId":42}.
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("gameId", gameId);
        return getService(retrofit).getFindGameDetail(requestJson);
    }
}
