/*
 * Holds one shared cache of the user's coupons and pushes it, grouped by coupon state, to every
 * registered page. getCouponData serves the cache when it has entries; otherwise it calls
 * GetUserCouponsApi with this object as listener, and onSuccess stores the list and runs
 * getCouponData again to dispatch it. destroy resets everything, including the singleton, while
 * clear only drops the cache so that the next request fetches again.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.util.SparseArray;

import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetUserCouponsApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券数据保存
 */
public class CouponInfoViewModel extends BaseHttpListener<List<UserCouponBean>> {

    public static final String COUPON_LIST_NAME = "couponListName";

    public static final String USER_PAGE_NAME = "userPageName";

    private static CouponInfoViewModel instance;

    private List<UserCouponBean> mAllData;

    /**
     * Keyed by page name, so each page holds at most one callback, and the first one registered
     * for a name stays.
     */
    private Map<String, CouponDataCallback> mCallbacks = new HashMap<>(2);

    private CouponInfoViewModel() {

    }

    public static CouponInfoViewModel getInstance() {
        if (instance == null) {
            instance = new CouponInfoViewModel();
        }

        return instance;
    }

    public void register(String pageName, CouponDataCallback dataCallback) {

        if (dataCallback == null) return;

        if (mCallbacks.containsKey(pageName)) {
            return;
        }

        mCallbacks.put(pageName, dataCallback);
    }

    public void unRegister(String pageName) {

        /**
         * 移除回调
         */
        mCallbacks.remove(pageName);
    }


    public void getCouponData() {

        /**
         * 先做判断, 如果已经获取到数据
         * 就不会去重新获取
         */
        if (mAllData == null || mAllData.size() <= 0) {
            // Because a non-empty cache is reused, changes on the server appear only after clear
            // or refreshData.
            refreshData();
            return;
        }

        // Grouping example: states 0, 0 and 2 give key 0 a list of two and key 2 a list of one,
        // while get(1) returns null.
        SparseArray<List<UserCouponBean>> arrays = new SparseArray<>(3);

        for (UserCouponBean couponBean : mAllData) {

            int status = couponBean.getState();

            List<UserCouponBean> userCouponBeans = arrays.get(status);

            if (userCouponBeans == null) {
                userCouponBeans = new ArrayList<>();
                arrays.put(status, userCouponBeans);
            }

            userCouponBeans.add(couponBean);
        }

        doCallback(arrays);
    }

    private void doCallback(SparseArray<List<UserCouponBean>> arrays) {

        if (mCallbacks == null) return;

        for (CouponDataCallback callback : mCallbacks.values()) {

            if (callback == null) {
                continue;
            }

            callback.couponDataCallback(arrays);
        }
    }

    public void refreshData() {
        new GetUserCouponsApi(this).doAction();
    }

    public void refreshData(CouponDataCallback dataCallback) {
        new GetUserCouponsApi(this).doAction();
    }

    @Override
    public void onSuccess(List<UserCouponBean> userCouponBeans) {

        if (userCouponBeans == null || userCouponBeans.size() <= 0) {
            // An empty answer sends an empty array but leaves any earlier cache unchanged.
            doCallback(new SparseArray<>(1));
            return;
        }

        mAllData = userCouponBeans;

        /**
         * 判断是否有界面显示, 没有就不去做发送
         */
        if (mCallbacks == null || mCallbacks.size() <= 0) {
            // With no page listening, the list is only cached; the next getCouponData call
            // dispatches it.
            return;
        }

        getCouponData();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Failures also send an empty array, so pages show no coupons instead of waiting.
        doCallback(new SparseArray<>(1));
    }


    public void destroy() {

        if (mCallbacks != null) {
            mCallbacks.clear();
        }

        if (mAllData != null) {
            mAllData.clear();
        }

        // The next getInstance creates a fresh object with no callbacks and no cache.
        instance = null;
    }


    public void clear() {

        if (mAllData != null) {
            mAllData.clear();
        }

        mAllData = null;
    }


    public interface CouponDataCallback {
        /**
         * 优惠券数据回调
         *
         * @param couponArray 优惠券数据
         */
        void couponDataCallback(SparseArray<List<UserCouponBean>> couponArray);

    }
}
