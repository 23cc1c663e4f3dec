/*
 * Requests a stream from a separate business host. getObservable fills a StreamRequestBean from
 * the constructor arguments, the channel, the user's account, the MAC address and the stored
 * client IP. The bean is serialised to JSON, and the JSON, site id and timestamp are signed with
 * generateSign. All four values are sent as separate parameters.
 */
package com.renrivia.game.net;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.renrivia.game.bean.StreamRequestBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;

import java.util.Map;

import org.zalrilor.lib.util.DateUtil;
import org.zalrilor.lib.util.SPUtil;
import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class RequestStreamApi extends BaseBusinessRequestApi {

    private int type;
    private int serverId;
    private int isCardTime;


    public RequestStreamApi(HttpOnNextListener listener, int serverId, int type, int isCardTime, boolean isShowLoadingDialog) {
        super(listener);
        this.serverId = serverId;
        this.type = type;
        this.isCardTime = isCardTime;
        if (!isShowLoadingDialog) {
            // The loading dialog is hidden only when the caller asks for it, so by default the
            // request shows one.
            hideProgress();
        }
        // Replaces the default host set by BaseRequestApi, because this call goes to the business
        // service.
        setBaseUrl("https://business.example/");
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The timestamp is read once and used both in the signature map and as a parameter, so the
        // server can check the sign against the same value.
        String datetime = DateUtil.getCurrentDateStamp();
        // Needs a logged-in user, since getUser's result is dereferenced directly.
        String account = LoginManager.getUser().getKedouId();
        String mac = NetUtil.getMacAddress();
        // Null MAC and account values are turned into "" so the JSON carries empty strings.
        if (mac == null) mac = "";
        if (account == null) account = "";

        StreamRequestBean requestBean = new StreamRequestBean();
        requestBean.setChannelNo(AppConfig.getChannel());
        requestBean.setServerId(this.serverId);
        requestBean.setScene(AppConstant.APP_SCENE);
        requestBean.setBussLine("0");
        requestBean.setIsCardTime(this.isCardTime);
        requestBean.setType(this.type);
        requestBean.setAccount(account);
        requestBean.setMac(mac);
        // The client IP comes from the "ip" preference and falls back to "" when unset.
        requestBean.setClientIp(SPUtil.get("ip", ""));
        Map<String, String> reqMap = new ArrayMap<>();
        String reqJson = new Gson().toJson(requestBean);
        LogUtils.LOGW("RequestStreamApi", "getObservable ->" + reqJson);
        // generateSign sorts the keys reqJson, siteId and time in that order, so the hashed text
        // is "<json>|swyapp|<time>|" followed by MD5_KEY.
        reqMap.put("reqJson", reqJson);
        reqMap.put("siteId", SITE_ID);
        reqMap.put("time", datetime);
        return getService(retrofit)
                .streamRequest(reqJson, SITE_ID, datetime,
                        generateSign(reqMap, MD5_KEY));
    }
}
