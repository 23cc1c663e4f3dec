/*
 * Builds an order request for makeOrder either by goods, with a fixed buy count of 1 and the
 * channel number, or by product; only the goods constructor hands the Activity to the base class.
 * Every field is set in a constructor, so getObservable just sends the request.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 支付
 *
 */

public class PayApi extends BaseRequestApi {


    /**
     * 按商品下单
     * @param goodsType 商品类型
     * @param goodsId 商品id
     * @param payMode 支付方式
     * @param couponId 优惠券id，小于0时不使用
     */
    public PayApi(HttpOnNextListener listener, int goodsType, int goodsId, int payMode, int couponId, Activity activity) {
        super(listener, activity);
        request.setGoodsId(String.valueOf(goodsId));  //商品编号
        request.setBuyCnt(1);  //购买数量
        request.setChannelNo(AppConfig.getChannel());   //渠道号
        request.setPayMode(payMode);
        request.setGoodsType(goodsType);     //商品类型
        // A negative couponId leaves the coupon unset: -1 sends no coupon, while 0 is sent as id
        // 0.
        if (couponId >= 0) {
            request.setCouponId(couponId);
        }
    }

    /**
     * 按产品下单
     */
    public PayApi(HttpOnNextListener listener, int productId, int productType, int couponGetId, int payMode, String businessKey, Integer amount,
                  Activity activity) {
        super(listener);
        request.setProductId(productId);
        request.setProductType(productType);
        request.setCouponGetId(couponGetId);
        // An empty businessKey and a null amount are both left off the request.
        if (!businessKey.isEmpty()) {
            request.setBusinessKey(businessKey);
        }
        if (amount != null) {
            request.setAmount(amount);

        }

        request.setPayMode(payMode);

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).makeOrder(request);
    }
}
