/*
 * Sends a stream request whose body is filled entirely in getObservable, using fixed literal
 * values for region config, order type, line type, start type, game id, ep code and channel, plus
 * the app's scene, source and UUID as the device fingerprint.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 新推流接口
 */

public class NewStreamRequestApi extends BaseRequestApi {

    public NewStreamRequestApi(HttpOnNextListener onResultNextListener) {
        // Unlike most requests here, this one does not call hideProgress.
        super(onResultNextListener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setComputingRegionConfigId(128);
        request.setOrderType(2);
        request.setRouterLineType(1);
        request.setGameStartType(2);
        request.setGameId(200087);
        request.setEpCode("100001");
        request.setChannelNo("guanwang");
        request.setScene(AppConstant.APP_SCENE);
        request.setDeviceFingerprint(BaseApplication.getInstance().getUUID());
        request.setSource(AppConstant.APP_SOURCE);
        return getService(retrofit).streamRequest(request);
    }
}
