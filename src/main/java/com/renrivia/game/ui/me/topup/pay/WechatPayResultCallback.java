/*
 * Receives a WeChat payment error code and message; WeChatPay sends code 1 when the app is not
 * installed.
 */
package com.renrivia.game.ui.me.topup.pay;

public interface WechatPayResultCallback {
    void wechatPayResult(int errorCode, String  errorStr);
}
