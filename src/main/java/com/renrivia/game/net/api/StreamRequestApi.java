/*
 * Sends a stream request. The region config id, type, card-time flag and router line type are held
 * as fields and copied into the shared request only when the call is built. getInstance constructs
 * the request and starts it at once, optionally without the loading display and without timeout
 * retry.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class StreamRequestApi extends BaseRequestApi {

    private int serviceId;
    private int type; //2云电脑 3云游戏
    private int isCardTime;//  1表示需要扣点 2表示包时
    private int routerLineType;

    public StreamRequestApi(Activity actvity, int type, int isCardTime, int serviceId, HttpOnNextListener onNextListener, int routerLineType) {
        super(onNextListener, actvity);
        this.serviceId = serviceId;
        this.type = type;
        this.isCardTime = isCardTime;
        this.routerLineType=routerLineType;
    }


    /**
     * These setters run every time the observable is built, so the shared request always carries
     * this instance's values at call time. serviceId is sent under the name computing region
     * config id.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setComputingRegionConfigId(serviceId);
        request.setType(type);
        request.setIsCardTime(isCardTime);
        request.setRouterLineType(routerLineType);
        return getService(retrofit).streamRequest(request);
    }

    public static StreamRequestApi getInstance(Activity activity, int type, int isCardTime, int serviceId, HttpOnNextListener onNextListener, boolean needShowLoading, int routerLineType) {
        StreamRequestApi api = new StreamRequestApi(activity, type, isCardTime, serviceId, onNextListener, routerLineType);
        if (!needShowLoading) {
            api.hideProgress();
            //不显示加载框时，不做超时重试
            api.needRetryWhenTimeOut = false;

        }
        // doAction runs after the progress and retry flags are set, so they apply to this very
        // call. The api that is returned is already running.
        api.doAction();
        return api;
    }

}
