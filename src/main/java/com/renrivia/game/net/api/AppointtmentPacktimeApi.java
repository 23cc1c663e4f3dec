/*
 * Books an appointment for goods by sending a type and goods id through goAppointment. Both values
 * are written into the inherited request in the constructor. The activity goes to the base class,
 * and unlike most sibling requests this one keeps the default progress setting.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class AppointtmentPacktimeApi extends BaseRequestApi {

    public AppointtmentPacktimeApi(int type, String goodsId, Activity rxAppCompatActivity
            , HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        request.setType(type);
        request.setGoodsId(goodsId);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).goAppointment(request);
    }
}
