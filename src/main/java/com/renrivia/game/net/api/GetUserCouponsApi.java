/*
 * Wraps the getUserCoupons service call and sends the inherited request object as it is; the
 * listener is typed for a List of UserCouponBean, and the constructor calls hideProgress.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询用户优惠券
 */

public class GetUserCouponsApi extends BaseRequestApi {

    public GetUserCouponsApi(BaseHttpListener<List<UserCouponBean>> listener) {
        super(listener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserCoupons(request);
    }
}
