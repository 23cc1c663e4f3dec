/*
 * Logs in with a phone number and check code: the constructor keeps the inputs and reads a saved
 * IP from SPUtil, and getObservable fills the inherited request with them plus channel, scene and
 * device MAC before calling loginByPhone.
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
 * 手机号登陆
 *
 */

public class LoginByPhoneApi  extends BaseRequestApi{
    String phone;
    String code;
    String fromIp;

    public LoginByPhoneApi(HttpOnNextListener onResultNextListener, String phone, String code) {
        super(onResultNextListener);
        hideProgress();
        this.phone = phone;
        this.code = code;
        // Read once at construction, so an IP saved after this point is not used; the default is
        // an empty string when none is stored.
        this.fromIp = SPUtil.get("ip", "");
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setMobile(phone);
        request.setCheckCode(code);
        String mac = NetUtil.getMacAddress();
        request.setChannelNo(AppConfig.getChannel());  // 渠道号
        request.setScene(AppConstant.APP_SCENE);
        request.setMac(mac);
        request.setDeviceFingerprint(mac);
        return getService(retrofit).loginByPhone(fromIp, request);
    }
}
