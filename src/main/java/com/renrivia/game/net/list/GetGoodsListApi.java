/*
 * Requests the goods list using the inherited request as the base class prepared it, bound to the
 * given activity and with progress display off.
 */
package com.renrivia.game.net.list;

import android.app.Activity;

import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetGoodsListApi extends BaseRequestApi {

    public GetGoodsListApi(Activity activity,BaseHttpListener listener) {
        super(listener, activity);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getGoodsList(request);
    }
}
