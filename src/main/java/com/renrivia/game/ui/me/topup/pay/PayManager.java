/*
 * Routes a server payment JSON string to a provider by its payMode field: 1 goes to Alipay and 2
 * to WeChat. Any other value, including a missing field (0) or PAY_QQ (3), does nothing.
 */
package com.renrivia.game.ui.me.topup.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    public static final int PAY_ALIPAY = 1;//支付宝支付

    public static final int PAY_WECHAT = 2;//微信

    public static final int PAY_QQ = 3;//QQ支付

    public static void pay(String json, AliPayResultCallback aliPayResultCallback
            , WechatPayResultCallback wechatPayResultCallback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int payModel = jsonObject.optInt("payMode", 0);
            switch (payModel) {
                case PAY_ALIPAY:
                    Alipay.pay(jsonObject, aliPayResultCallback);
                    break;
                case PAY_WECHAT:
                    WeChatPay.pay(jsonObject, wechatPayResultCallback);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
