/*
 * Checks the stream state of a dispatch order by sending the order number and a stream status to
 * checkStream, with progress hidden. The two-argument constructor uses status 0.
 */
package com.renrivia.game.net.api;

import android.text.TextUtils;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class CheckStreamApi extends BaseRequestApi {

    String dispatchOrderNo;
    int streamStatus;

    public CheckStreamApi(HttpOnNextListener httpOnNextListener, String dispatchOrderNo) {
        super(httpOnNextListener);
        this.dispatchOrderNo = dispatchOrderNo;
        streamStatus = 0;
        hideProgress();
    }

    public CheckStreamApi(HttpOnNextListener httpOnNextListener, String dispatchOrderNo, int streamStatus) {
        super(httpOnNextListener);
        this.dispatchOrderNo = dispatchOrderNo;
        this.streamStatus = streamStatus;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setDispatchOrderNo(dispatchOrderNo);
        request.setStreamStatus(streamStatus);
        return getService(retrofit).checkStream(request);
    }

    @Override
    public void doAction() {
        // When the order number is null or empty, doAction returns without calling the base, so no
        // request is built or sent.
        if (!TextUtils.isEmpty(dispatchOrderNo))
            super.doAction();
    }
}
