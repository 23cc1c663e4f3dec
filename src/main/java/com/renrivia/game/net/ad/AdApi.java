/*
 * Sends one ad conversion report through BaseRequestApi. The constructor stores the slot type and
 * passes a listener that ignores the reply. getObservable runs when the request is built: it fills
 * the action and the device ids into the shared request and hands that request to pushGDTAdInfo.
 */
package com.renrivia.game.net.ad;

import android.app.Activity;

import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;
import com.renrivia.game.util.SystemUtil;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Reports an ad conversion (the slot type: activation, register or pay) with the device ids,
 * sent silently; the reply is not used.
 */
public class AdApi extends BaseRequestApi {

    String slotType;

    public AdApi(Activity activity, String slotType) {
        super(new BaseHttpListener<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        }, activity);
        hideProgress();
        this.slotType = slotType;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The slot type becomes the request's action, so one class serves every conversion kind.
        request.setAction(slotType);
        // The ids are read when the request is built.
        request.setOaId(OaidManager.getInstance().getOAID());
        request.setImei(SystemUtil.getDeviceId(getRxAppCompatActivity()));
        return getService(retrofit).pushGDTAdInfo(request);
    }

}
