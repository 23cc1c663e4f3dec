/*
 * Presenter for choosing a coupon. It holds the coupons, goods name and callback given at
 * construction, plus the previously chosen position. On confirmation it passes the chosen coupon
 * to the callback and closes.
 */
package com.renrivia.game.ui.me.topup.presenter;

import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.topup.view.SelectedCouponView;

import java.util.List;

public class SelectedCouponPresenter extends BasePresenter<SelectedCouponView> {
    public SelectedCouponCallback mCallback;
    public List<UserCouponBean> mCoupons;
    public String mGoodsName;
    /**
     * -1 means there was no earlier selection. setPrePosition returns this, so it can be chained
     * after the constructor.
     */
    public int mPrePosition = -1;

    public SelectedCouponPresenter(List<UserCouponBean> couponBeans, String goodsName, SelectedCouponCallback callback) {
        this.mCallback = callback;
        this.mCoupons = couponBeans;
        this.mGoodsName = goodsName;
    }

    public SelectedCouponPresenter setPrePosition(int position) {
        this.mPrePosition = position;
        return this;
    }

    @Override
    protected SelectedCouponView initView() {
        return new SelectedCouponView();
    }

    /**
     * finish runs even when no callback was given, and a null coupon is forwarded as is.
     */
    public void doConfirmAction(UserCouponBean selectedCoupon) {
        if (mCallback != null) {
            mCallback.selectedCoupon(selectedCoupon);
        }
        finish();
    }
}
