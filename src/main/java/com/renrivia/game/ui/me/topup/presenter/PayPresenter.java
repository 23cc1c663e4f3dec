/*
 * Runs the payment dialog for one GoodsBean. It shows or hides the coupon and WeChat options,
 * fetches coupons for time goods and preselects the first, and shows the discounted price. On
 * confirm it closes itself and hands pay type, coupon id and goods back through PayActionCallback.
 * mSelectedCouponId links coupon display to that final callback, with -1 meaning no coupon.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.GoodsBean;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetGoodsCouponsApi;
import com.renrivia.game.ui.me.topup.adapter.GoodsUtils;
import com.renrivia.game.ui.me.topup.dialog.PayActionCallback;
import com.renrivia.game.ui.me.topup.view.PayView;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.ToastUtil;

import java.text.MessageFormat;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;

/**
 * <pre>
 *     desc   : 支付弹框
 * </pre>
 */
public class PayPresenter extends BasePresenter<PayView> {

    public GoodsBean mGoodsBean;
    public List<UserCouponBean> mCoupons;
    /**
     * -1 means no coupon; useCoupon sets it and payExecute receives it.
     */
    private int mSelectedCouponId = -1;

    public PayActionCallback actionCallback;


    public PayPresenter(GoodsBean goodsBean, PayActionCallback callback) {
        mGoodsBean = goodsBean;
        actionCallback = callback;
    }

    @Override
    protected PayView initView() {
        return new PayView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (mGoodsBean != null) {
            int goodsId = mGoodsBean.getGoodsId();
            // Auto-renewal items (autoRenewal 1) hide coupons and WeChat and skip the coupon
            // lookup, so the coupon id stays -1.
            if (mGoodsBean.getAutoRenewal() != 1) {
                view.mPayBinding.pdCoupon.setVisibility(View.VISIBLE);
                view.mPayBinding.line.setVisibility(View.VISIBLE);
                view.mPayBinding.wechatPay.setVisibility(View.VISIBLE);
                // Only goods type 0, the time page as set by GoodsPresenter.startPayAction, has
                // coupons to fetch.
                if (mGoodsBean.getGoodsType() == 0) {
                    new GetGoodsCouponsApi(goodsId, listener)
                            .doAction();
                } else {
                    //包月，无优惠卷，不进行查询
                    useCoupon(true, null);
                }

            } else {
                view.mPayBinding.pdCoupon.setVisibility(View.GONE);
                view.mPayBinding.line.setVisibility(View.GONE);
                view.mPayBinding.wechatPay.setVisibility(View.GONE);
            }

        }
    }

    BaseHttpListener<List<UserCouponBean>> listener = new BaseHttpListener<List<UserCouponBean>>() {
        @Override
        public void onSuccess(List<UserCouponBean> userCouponBeans) {
            // With coupons, the first in the list is marked selected at position 0 and applied; an
            // empty list or an error shows none.
            if (userCouponBeans != null && userCouponBeans.size() > 0) {
                mCoupons = userCouponBeans;
                UserCouponBean userCouponBean = mCoupons.get(0);
                userCouponBean.setSelected(true);
                userCouponBean.setPosition(0);
                //默认选择优惠券
                useCoupon(true, userCouponBean);
            } else {
                useCoupon(true, null);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            useCoupon(true, null);
        }
    };

    public void clickCallback() {
        if (actionCallback != null) {
            // Renewal items always need Alipay installed; otherwise a checked WeChat option
            // proceeds without an install check, and Alipay requires the app.
            if (mGoodsBean.isRenewal()) {
                if (isInstallZhiFuBao()) {
                    // The dialog is finished before payExecute so the next step starts without it.
                    finish();
                    actionCallback.payExecute(getPayModel(), mSelectedCouponId, mGoodsBean);
                } else {
                    ToastUtil.show("本机未检测到“支付宝”");
                }
            } else if (view.mPayBinding.wechatPay.isChecked()) {
                finish();
                actionCallback.payExecute(getPayModel(), mSelectedCouponId, mGoodsBean);
            } else if (isInstallZhiFuBao()) {
                finish();
                actionCallback.payExecute(getPayModel(), mSelectedCouponId, mGoodsBean);
            } else {
                ToastUtil.show("本机未检测到“支付宝”");
            }

        }
    }

    private boolean isInstallZhiFuBao() {
        // Alipay is detected by its Android package name.
        return InstallUtil.checkApkExist(activity, "com.eg.android.AlipayGphone");
    }


    private int getPayModel() {
        if (mGoodsBean == null) {
            return -1;
        }
        // Renewal maps to ALI_AGREEMENT (3), a checked WeChat option to WECHAT (2) and anything
        // else to ALIPAY (1); without goods the result is -1.
        if (mGoodsBean.isRenewal()) {
            return GoodsPresenter.ALI_AGREEMENT;
        } else {
            if (view.mPayBinding.wechatPay.isChecked()) {
                return GoodsPresenter.WECHAT;
            } else {
                return GoodsPresenter.ALIPAY;
            }
        }
    }


    public void useCoupon(boolean useCoupons, UserCouponBean userCouponBean) {
        if (userCouponBean != null) {
            mSelectedCouponId = userCouponBean.getCouponId();
            double couponValue = userCouponBean.getCouponValue();
            view.mPayBinding.couponUse
                    .setTextColor(RsUtil.getColor(R.color.cFFA232));
            // Type 1 is an amount-off coupon shown as -¥value through GoodsUtils.getScaleStr;
            // other types are discounts shown as value/10, so 85 shows 8.5折.
            if (userCouponBean.getCouponType() == 1) {
                view.mPayBinding.couponUse
                        .setText(GoodsUtils.getScaleStr(
                                MessageFormat.format("-¥{0}", couponValue), 0, 2, 0.67f));

                view.mPayBinding.couponUseDesc.setText(MessageFormat.format("{0}元抵扣券  ", couponValue));
            } else {
                view.mPayBinding.couponUse
                        .setText(MessageFormat.format("{0}折", couponValue / 10.0));

                view.mPayBinding.couponUseDesc.setText(MessageFormat.format("{0}折折扣券  ", couponValue / 10.0));
            }


            // The price drop comes from getDisValue, not from the coupon value shown above.
            computerPrice(userCouponBean.getDisValue());

        } else {
            // Without a coupon the id resets to -1 and the undiscounted view price is shown again.
            mSelectedCouponId = -1;
            view.mPayBinding.couponUse
                    .setText("");
            view.mPayBinding.couponUseDesc.setText(useCoupons ? "暂无可用" : "不使用优惠券");
            view.updateGoodsPrice(view.mGoodsPrices);

        }

    }

    private void computerPrice(double disValue) {
        double finalPrice;
        // A zero or negative base price leaves the shown price as it is; otherwise the result is
        // clamped at zero, so 30 minus 35 gives 0.
        if (view.mGoodsPrices > 0) {
            finalPrice = view.mGoodsPrices - disValue;
            if (finalPrice < 0) {
                finalPrice = 0.0;
            }
            view.updateGoodsPrice(finalPrice);
        }

    }

}
