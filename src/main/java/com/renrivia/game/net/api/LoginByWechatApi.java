/*
 * Logs in with a user id and extra info: the constructor stores them along with a saved IP read
 * from SPUtil, and getObservable fills the inherited request, then passes the IP separately to
 * loginByWechat.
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
 * 微信登录
 */

public class LoginByWechatApi extends BaseRequestApi {
    String userId;
    String extInfo;
    String fromIp;

    public LoginByWechatApi(HttpOnNextListener onResultNextListener, String userId, String extInfo) {
        super(onResultNextListener);
        this.userId = userId;
        this.extInfo = extInfo;
        this.fromIp = SPUtil.get("ip","");
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        String mac = NetUtil.getMacAddress();
        // A null MAC becomes an empty string, so the request carries a non-null mac and device
        // fingerprint.
        if (mac == null) {
            mac = "";
        }

        request.setUserId(userId);
        request.setExtInfo(extInfo);
        request.setChannelNo(AppConfig.getChannel());   // 渠道号
        request.setScene(AppConstant.APP_SCENE);
        request.setMac(mac);
        request.setDeviceFingerprint(mac);
        return getService(retrofit).loginByWechat(fromIp, request);
    }
}
