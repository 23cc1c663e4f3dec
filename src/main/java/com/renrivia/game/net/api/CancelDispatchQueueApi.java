/*
 * Cancels a dispatch queue entry by sending a computing-region config id and a type to
 * cancelDispatchQueue, with no progress indicator. getInstance is the shortcut: it builds the
 * request, attaches the activity, fires doAction at once and returns the already-started instance.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class CancelDispatchQueueApi extends BaseRequestApi {

    private int serviceId;
    private int type;

    public CancelDispatchQueueApi(HttpOnNextListener httpOnNextListener, int id, int type) {
        super(httpOnNextListener);
        this.serviceId = id;
        this.type = type;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setComputingRegionConfigId(serviceId);
        request.setType(type);
        return getService(retrofit).cancelDispatchQueue(request);
    }

    public static CancelDispatchQueueApi getInstance(int id, int type, Activity context, BaseHttpListener httpListener) {
        CancelDispatchQueueApi queueApi = new CancelDispatchQueueApi(httpListener, id, type);
        // Set before doAction so the started request already carries the activity, which the plain
        // constructor does not take.
        queueApi.setRxAppCompatActivity(context);
        queueApi.doAction();
        return queueApi;
    }

}
