/*
 * Drives the coupon page: it listens to the shared CouponInfoViewModel while visible and hands
 * each tab fragment its share of the coupons, grouped by state.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.util.Log;
import android.util.SparseArray;

import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.topup.view.CouponInfoView;
import com.renrivia.game.ui.me.topup.view.CouponTabFragment;

import java.util.List;

public class CouponInfoPresenter extends BasePresenter<CouponInfoView> implements CouponInfoViewModel.CouponDataCallback {

    /**
     * The three state values double as tab indexes in couponDataCallback.
     */
    public static final int AVAILABLE_COUPON = 0;      //  可用的优惠券

    public static final int USED_COUPON = 1;          //  已使用的优惠券

    public static final int OVERDUE_COUPON = 2;       //  已过期的优惠券

    public static final int DEDUCTION_TYPE = 1;       //  抵扣券类型

    public static final int COUPON_TYPE = 2;          //  代金券类型

    @Override
    protected CouponInfoView initView() {
        return new CouponInfoView();
    }

    @Override
    protected void onPause() {
        // Unregistering while paused keeps results from reaching hidden tabs; onResume registers
        // again.
        CouponInfoViewModel.getInstance().unRegister(CouponInfoViewModel.COUPON_LIST_NAME);
        super.onPause();
    }

    @Override
    protected void onResume() {
        CouponInfoViewModel.getInstance().register(CouponInfoViewModel.COUPON_LIST_NAME, this);
        super.onResume();
        // Returns cached coupons at once, or with no cache starts a request whose result arrives
        // through couponDataCallback.
        loadCouponData();
        Log.e("@@@", "onResume: 1111");
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // register ignores a name that is already present, so this call and the one in onResume
        // leave a single entry.
        CouponInfoViewModel.getInstance().register(CouponInfoViewModel.COUPON_LIST_NAME, this);
    }

    @Override
    public void couponDataCallback(SparseArray<List<UserCouponBean>> array) {
        if (view.mFragments == null) return;

        for (int i = 0; i < view.mFragments.length; i++) {
            CouponTabFragment tabFragment = (CouponTabFragment) view.mFragments[i];
            // Fragment i gets the coupons whose state is i; a state with no coupons gives that
            // fragment null.
            tabFragment.initPageData(array.get(i));
        }
    }

    private void loadCouponData() {
        CouponInfoViewModel.getInstance().getCouponData();
    }

}
