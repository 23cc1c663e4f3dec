package com.renrivia.game.ui.me.topup.pay.model;

import com.renrivia.game.bean.PayBean;

/**
 * Results of payment and order checks, possibly delivered many times per order while polling.
 */
public interface PayResultCheckCallback {


    /**
     * 支付结果回调
     *
     * @param payBean  支付 bean
     */
    void payResultSuccess(PayBean payBean);


    /**
     * 支付结果回调
     *
     * @param errorCode 错误码
     * @param msg       消息
     */
    void payResultFail(int errorCode, String msg);

}
