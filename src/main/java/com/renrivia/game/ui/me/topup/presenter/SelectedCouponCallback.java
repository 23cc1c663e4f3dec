/*
 * Receives the coupon a user picks from a coupon list.
 */
package com.renrivia.game.ui.me.topup.presenter;

import com.renrivia.game.bean.UserCouponBean;

public interface SelectedCouponCallback {
    void selectedCoupon(UserCouponBean couponBean);
}
