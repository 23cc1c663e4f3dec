/*
 * Fetches coupons for one goods item as a list of UserCouponBean, with progress hidden.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class GetGoodsCouponsApi extends BaseRequestApi {


    private int mGoodsId;

    public GetGoodsCouponsApi(int goodsId, BaseHttpListener<List<UserCouponBean>> onNextListener) {
        super(onNextListener);
        hideProgress();
        mGoodsId = goodsId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The request field takes a String, so the int id is converted: 57 becomes "57".
        request.setGoodsId(String.valueOf(mGoodsId));
        return getService(retrofit).getGoodsCoupons(request);
    }
}
