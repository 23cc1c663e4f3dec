/*
 * Wraps the WeChat open SDK. init creates the shared IWXAPI that both pay and handleIntent use, so
 * init must run before either. pay reads payInfo, checks that WeChat is installed, fills a PayReq
 * and sends it. The callback is used only when the app is missing.
 */
package com.renrivia.game.ui.me.topup.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.zalrilor.lib.Zalrilor;

public class WeChatPay {


    /**
     * Null until init runs. Both handleIntent and pay dereference it without a check.
     */
    private static IWXAPI api;

    public static void init(Application app,String appId){
        //初始化微信
        api = WXAPIFactory.createWXAPI(app, appId, true);
    }
    public static void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        api.handleIntent(intent,eventHandler);
    }


    /**
     * 调用微信SDK接口进行支付
     *
     * @param json 后台传输json数据
     */
    public static void pay(JSONObject json,
                           WechatPayResultCallback callback) {

        // A missing payInfo or the lack of a current activity returns without a toast or a
        // callback.
        String payInfo = json.optString("payInfo", "");
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }
        Activity activity = Zalrilor.currentActivity();
        if (activity == null) {
            return;
        }
        // When WeChat is missing, the user sees a toast and the callback receives error code 1
        // with the same message.
        if (!InstallUtil.checkApkExist(activity, AppConfig.PACKGAE_NAME_WE_CHAT)) {
            ToastUtil.show("本机未检测到“微信”");
            if (callback != null) {
                callback.wechatPayResult(1, "本机未检测到“微信”");
            }
            return;
        }

        try {
            JSONObject payInfoObject = new JSONObject(payInfo);
            PayReq pay = new PayReq();
            // Missing keys become empty strings, so checkArgs can refuse the request instead of
            // sending an incomplete one.
            pay.appId = payInfoObject.optString("appid", "");
            pay.partnerId = payInfoObject.optString("partnerid", "");
            pay.prepayId = payInfoObject.optString("prepayid", "");
            pay.packageValue = payInfoObject.optString("package", "");
            pay.nonceStr = payInfoObject.optString("noncestr", "");
            pay.timeStamp = payInfoObject.optString("timestamp", "");
            pay.sign = payInfoObject.optString("sign", "");
            if (pay.checkArgs()) {
                api.sendReq(pay);
            } else {
                // Invalid arguments show a toast only; the callback is not invoked.
                ToastUtil.show("支付参数错误");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
