/*
 * Sends an account bind or unbind call. The user id and ext info go into the shared request, and a
 * stored ip string travels as a separate first argument to userBindingAccount.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import org.zalrilor.lib.util.SPUtil;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 账号绑定解绑接口
 */
public class UserBindingAccountApi extends BaseRequestApi {
    private String fromIp;

    /**
     * @param userId   用户id
     * @param extInfo  设备id
     */
    public UserBindingAccountApi(String userId, String extInfo, BaseHttpListener<Object> onNextListener) {
        super(onNextListener);
        hideProgress();
        request.setUserId(userId);
        request.setExtInfo(extInfo);//设备id
        // The ip is read from SPUtil once, at construction, with an empty default. A later change
        // to the stored value won't affect a request that has already been created.
        fromIp = SPUtil.get("ip", "");
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).userBindingAccount(fromIp, request);
    }
}
