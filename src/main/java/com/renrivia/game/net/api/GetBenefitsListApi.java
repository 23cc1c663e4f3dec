/*
 * Fetches the benefits list through getBenefitsListNew, typed as a list of BenefitsListBean. No
 * fields are set on the inherited request here, and hideProgress is not called.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.home.BenefitsListBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class GetBenefitsListApi extends BaseRequestApi {
    public GetBenefitsListApi(BaseHttpListener<List<BenefitsListBean>> onNextListener) {
        super(onNextListener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getBenefitsListNew(request);
    }
}
