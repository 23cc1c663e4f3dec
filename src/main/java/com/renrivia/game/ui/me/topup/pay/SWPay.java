package com.renrivia.game.ui.me.topup.pay;

import android.app.Activity;
import android.app.Application;

import com.renrivia.game.util.PermissionUtil;

public class SWPay {

    public static final int ALIPAY_START = 100;//开始跳转支付宝
    public static final int ALIPAY_RETUEN = 101;//返回
    public static final int ALIPAY_RESULT_SUCCESS = 102;//支付宝支付成功
    public static final int ALIPAY_RESULT_FAIL = 103;//支付宝支付失败

    public static final int REQUEST_CODE_READ_PHONE_AND_WRITE_EXTERNAL = 123;

    /**
     * Must run before any WeChat payment or handleIntent, since WeChatPay.api stays null until
     * this call.
     */
    public static void initPay(Application application, String appId){
        //初始化微信
        WeChatPay.init(application, appId);
    }

    /**
     * 支付
     *
     * @param context 上下文
     * @param json    json数据
     */
    public static void pay(Activity context, String json) {
        // The permission check runs first; the payment starts whether or not it is granted.
        PermissionUtil.check(context);
        // No callbacks, so the caller gets no result from either channel.
        PayManager.pay(json, null, null);
    }

    /**
     * 微信支付
     *
     * @param activity                     界面
     * @param json                         json数据
     * @param wechatPayResultCallback 微信回调
     */
    public static void pay(Activity activity, String json, WechatPayResultCallback wechatPayResultCallback) {
        PermissionUtil.check(activity);
        PayManager.pay(json, null, wechatPayResultCallback);
    }
    /**
     * 支付宝支付
     *
     * @param activity                     界面
     * @param json                         json数据
     * @param aliPayResultCallback 支付宝回调
     */
    public static void pay(Activity activity, String json, AliPayResultCallback aliPayResultCallback) {
        PermissionUtil.check(activity);
        PayManager.pay(json, aliPayResultCallback, null);
    }
}
