/*
 * Performs a one-click login: the constructor stores the scene code, token, process id and auth
 * code with a saved IP read from SPUtil, and getObservable copies them into the inherited request
 * with channel, scene and MAC before calling oneClickLogin.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.net.BaseRequestApi;
import com.renrivia.game.util.NetUtil;

import org.zalrilor.lib.util.SPUtil;
import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 一键登录
 *
 */

public class OneLoginApi extends BaseRequestApi {
    String sceneCode;
    String token;
    String processId;
    String authCode;
    String fromIp;

    public OneLoginApi(HttpOnNextListener onResultNextListener,String sceneCode, String token, String processId
            , String authCode) {
        super(onResultNextListener);
        hideProgress();
        this.sceneCode = sceneCode;
        this.token = token;
        this.processId = processId;
        this.authCode = authCode;
        // Read at construction time; it is an empty string when no IP is stored, and it is passed
        // to oneClickLogin separately from the request body.
        this.fromIp = SPUtil.get("ip","");
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setSceneCode(sceneCode);
        request.setToken(token);
        request.setProcessId(processId);
        request.setAuthCode(authCode);
        String mac = NetUtil.getMacAddress();
        // A null MAC is sent as an empty string.
        if (mac == null) {
            mac = "";
        }
        request.setChannelNo(AppConfig.getChannel()); // 渠道号
        request.setScene(AppConstant.APP_SCENE);
        request.setMac(mac);
        return getService(retrofit).oneClickLogin(fromIp, request);
    }
}
