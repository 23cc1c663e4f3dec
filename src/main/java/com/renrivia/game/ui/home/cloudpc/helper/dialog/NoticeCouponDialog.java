/*
 * Shows a popup for one product offer that arrives as a JSON string and is either a time card or a
 * money coupon. setBuilder must run before the dialog is first shown. It parses the JSON into
 * couponBean and fills the layout's text views through the builder. onCreate later reads the same
 * couponBean to show only the card block or only the coupon block. A tap on the bottom button
 * passes the grant way and id to the listener and closes the dialog.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.renrivia.game.bean.GoodsInfo;
import com.renrivia.game.bean.ProductCouponBean;
import com.renrivia.game.bean.ProductCouponInfo;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class NoticeCouponDialog extends CusViewDialog {
    private ProductCouponBean couponBean;
    private LinearLayout llCard;
    private ConstraintLayout llCoupon;
    private OnClickListener mOnClickListener;

    public NoticeCouponDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public NoticeCouponDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Gson turns the outer JSON into couponBean. The nested productInfo field is itself a JSON
     * string, and it is parsed again below into one of two types.
     */
    public void setBuilder(String couponBean1) {
        this.couponBean= new Gson().fromJson(couponBean1,ProductCouponBean.class);
        Builder builder = new Builder()
                .setLayoutId(com.renrivia.game.R.layout.dialog_coupon_show)
                .autoCancel(true)
                .interceptOnKeydown(false)
                .setListener(com.renrivia.game.R.id.tv_bottom, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        // With no listener set, the handler returns before dismiss, so a tap
                        // leaves the dialog open.
                        if (mOnClickListener == null) {
                            return;
                        }
                        if (v.getId() == com.renrivia.game.R.id.tv_bottom) {
                            mOnClickListener.onClick(couponBean.getGrantWay(),couponBean.getId());
                        }
                        NoticeCouponDialog.this.dismiss();
                    }
                });
        builder.initTextView(com.renrivia.game.R.id.tv_title, couponBean.getPopContent());
        // Grant way 1 gets one button label and every other grant way gets the other. The same
        // test chooses between the expiry line and the claim-deadline line further down.
        if(couponBean.getGrantWay() == 1){
            builder.initTextView(com.renrivia.game.R.id.tv_do, "去看看");
        }else{
            builder.initTextView(com.renrivia.game.R.id.tv_do, "领取");
        }

        // Product type 2 is read as GoodsInfo and fills the card views. Any other type is read as
        // ProductCouponInfo and fills the coupon views. onCreate applies the same test to choose
        // which block is visible.
        if(couponBean.getProductType() == 2){
            GoodsInfo goodsInfo = new Gson().fromJson(couponBean.getProductInfo(),GoodsInfo.class);
            builder.initTextView(com.renrivia.game.R.id.tv_card_title,goodsInfo.getGoodsName());
            // Only card types 1, 2 and 4 set tv_card_content. For any other card type, that view
            // keeps whatever text the layout gives it.
            if(goodsInfo.getCardType() == 1) {
                // The gift time is divided by 60 before the hour wording is added.
                builder.initTextView(com.renrivia.game.R.id.tv_card_content, "无限时长：领取后" + goodsInfo.getValidDay() +
                        "天内不限使用时长，其他周期卡：每天可获得时长" +
                        goodsInfo.getGiftTime() / 60 + "小时，仅当天有效");
            }else if(goodsInfo.getCardType() == 2){
                builder.initTextView(com.renrivia.game.R.id.tv_card_content, "领取后立即生效，" +
                        goodsInfo.getValidDay() + "天有效");
            }else if(goodsInfo.getCardType() == 4){
                builder.initTextView(com.renrivia.game.R.id.tv_card_content, "使用时段"+
                        goodsInfo.getBeginTime() + "-" +
                        goodsInfo.getEndTime()+"，使用后仅当天有效");
            }
            if(couponBean.getGrantWay() == 1) {
                builder.initTextView(com.renrivia.game.R.id.tv_card_content2, "有效期至：" + couponBean.getProductExpTimeStr());
            }else{
                builder.initTextView(com.renrivia.game.R.id.tv_card_content2, "领取截止时间：" + couponBean.getEndTimeStr());
            }
        }else{
            ProductCouponInfo productCouponInfo = new Gson().fromJson(couponBean.getProductInfo(),ProductCouponInfo.class);
            // The coupon value is kept in hundredths and divided by 100.0. For example, 1250 is
            // shown as "12.5" and 1000 as "10.0".
            builder.initTextView(com.renrivia.game.R.id.tv_coupon_money,productCouponInfo.getCouponValue()/100.0+"");
            builder.initTextView(com.renrivia.game.R.id.tv_coupon_title,productCouponInfo.getCouponName());
            if(couponBean.getGrantWay() == 1) {
                builder.initTextView(com.renrivia.game.R.id.tv_coupon_date, "有效期至：" + couponBean.getProductExpTimeStr());
            }else{
                builder.initTextView(com.renrivia.game.R.id.tv_coupon_date,"领取截止时间：" +couponBean.getEndTimeStr());
            }
        }
        setCanceledOnTouchOutside(true);
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llCard = findViewById(com.renrivia.game.R.id.ll_ka);
        llCoupon = findViewById(com.renrivia.game.R.id.ll_quan);
        // Runs after setBuilder, so couponBean is already parsed here.
        if(couponBean.getProductType() == 2){
          llCard.setVisibility(View.VISIBLE);
          llCoupon.setVisibility(View.GONE);
        }else{
            llCard.setVisibility(View.GONE);
            llCoupon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The default onClick does nothing, so callers override it to receive the grant way and the
     * coupon id.
     */
    public static abstract class OnClickListener {
        public void onClick(int way,int id){

        }

    }
}
