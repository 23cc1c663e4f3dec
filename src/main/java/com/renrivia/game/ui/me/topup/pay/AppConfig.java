package com.renrivia.game.ui.me.topup.pay;

/**
 * Package names of the Alipay and WeChat apps, used to check whether each app is installed before
 * paying.
 */
public class AppConfig {
    /**
     * 支付宝包名
     */
    public static final String PACKGAE_NAME_ALIPAY = "com.eg.android.AlipayGphone";
    /**
     * 微信包名
     */
    public static final String PACKGAE_NAME_WE_CHAT = "com.tencent.mm";
}
