/*
 * Builds a payment order and sends it in signed form. A BusinessRequest is filled with the chosen
 * goods id and pay mode plus fixed values, serialized with Gson, and signed along with a site id
 * and a timestamp by generateSign from the business base class. The base URL is overridden at
 * construction. All order data is assembled inside getObservable, so each build of the call gets a
 * fresh timestamp.
 */
package com.renrivia.game.net.business;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.renrivia.game.net.BaseBusinessRequestApi;

import java.util.Map;

import org.zalrilor.lib.util.DateUtil;
import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 支付请求的api
 */
@Deprecated
public class PayApi extends BaseBusinessRequestApi {

    /**
     * These pay-mode values are copied into BusinessRequest.payMode as given. getObservable
     * forwards whatever int the constructor received, without checking it against these constants.
     */
    public static final int ALIPAY = 1;//支付模式  =1支付宝支付 =2微信支付
    public static final int WECHAT_PAY = 2;//支付模式  =1支付宝支付 =2微信支付
    String goodsId;
    int payMode;

    public PayApi(HttpOnNextListener onNextListener, int payMode, String goodsId) {
        super(onNextListener);
        this.payMode = payMode;
        this.goodsId = goodsId;
        // This is set in the constructor, so the override is in place before getObservable ever
        // runs.
        setBaseUrl("http://192.168.29.15:9091");


    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The timestamp is taken once so that the signed map and the time argument of pay carry
        // the same value. Reading the clock twice could make them differ.
        String time=DateUtil.getCurrentDateStamp();
        BusinessRequest businessRequest=new BusinessRequest();
        businessRequest.setGoodsId(goodsId);
        // buyCnt, discount and scene are Strings, so they serialize as JSON strings, for example
        // "buyCnt":"1". dispatchOrderNo is never set here, and a default Gson omits null fields,
        // so it is left out of reqJson.
        businessRequest.setBuyCnt("1");
        businessRequest.setDiscount("1");
        businessRequest.setPayMode(payMode);
        businessRequest.setScene("1");
        businessRequest.setAccount("123");
        businessRequest.setClientIp("192.168.99.96");
        businessRequest.setCallbackUrl("https://payment-host.example/business/payOrderCallback");

        // The map holds exactly the three values sent alongside the signature: reqJson, siteId and
        // time. The BusinessRequest isn't changed between the two toJson calls, so the signed JSON
        // and the sent JSON are built from the same state.
        Map<String,String> sign=new ArrayMap<>();
        sign.put("reqJson",new Gson().toJson(businessRequest));
        sign.put("siteId","YOUR_SITE_ID");
        sign.put("time",time);
        return this.getService(retrofit).pay(new Gson().toJson(businessRequest),"YOUR_SITE_ID",time,generateSign(sign,"YOUR_SIGN_KEY"));
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * PayApi. payMode is a boxed Integer, so it stays null until setPayMode is called.
     */
    public class BusinessRequest {

        private Integer payMode;
        private String goodsId;
        private String buyCnt;
        private String discount;
        private String scene;
        private String account;
        private String clientIp;
        private String callbackUrl;
        private String dispatchOrderNo;

        public String getDispatchOrderNo() {
            return dispatchOrderNo;
        }

        public void setDispatchOrderNo(String dispatchOrderNo) {
            this.dispatchOrderNo = dispatchOrderNo;
        }

        public Integer getPayMode() {
            return payMode;
        }

        public void setPayMode(Integer payMode) {
            this.payMode = payMode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getBuyCnt() {
            return buyCnt;
        }

        public void setBuyCnt(String buyCnt) {
            this.buyCnt = buyCnt;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getClientIp() {
            return clientIp;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }
    }
}
