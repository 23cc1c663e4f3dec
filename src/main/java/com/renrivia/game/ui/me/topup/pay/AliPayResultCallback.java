/*
 * Receives one of SWPay's ALIPAY_* codes on the main thread as an Alipay payment progresses.
 */
package com.renrivia.game.ui.me.topup.pay;

/**
 * 支付宝支付结果回调
 */
public interface AliPayResultCallback {
    void aliPayResult(int resultType);
}
