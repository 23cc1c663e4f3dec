/*
 * Places an order from a JSON string: doAction starts the request only when the string is
 * non-empty, and getObservable parses it into a PayBean with Gson and copies its count, product id
 * and pay mode into the inherited request.
 */
package com.renrivia.game.net.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrivia.game.bean.PayBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 下单Api
 */

public class MakeOrderApi extends BaseRequestApi {
    String json;

    public MakeOrderApi(HttpOnNextListener onResultNextListener, String json) {
        super(onResultNextListener);
        this.json = json;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        PayBean bean = new Gson().fromJson(json, PayBean.class);
        // The bean's productId is sent as the request's goodsId.
        request.setBuyCnt(bean.getBuyCnt());  //购买数量
        request.setGoodsId(bean.getProductId());   //商品编号
        request.setPayMode(bean.getPayMode());   //付款方式
        request.setChannelNo(AppConfig.getChannel());   //渠道号

        return getService(retrofit).makeOrder(request);
    }

    @Override
    public void doAction() {
        // Null or empty JSON skips super.doAction, so no request is made.
        if (!TextUtils.isEmpty(json)) {
            super.doAction();
        }

    }

    // 付款方式，1-支付宝，2-微信
    public static final int PAY_MODE_ALIPAY = 1;    // 支付宝
    public static final int PAY_MODE_WECHAT = 2;    // 微信
}
