/*
 * Fetches agreement change info as a ChangeAgreementBean, with progress hidden.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.ChangeAgreementBean;
import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetChangeAgreementApi extends BaseRequestApi {
    public GetChangeAgreementApi(BaseHttpListener<ChangeAgreementBean> onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The app source constant is written into the shared request right before sending, so
        // every call carries it.
        request.setSource(AppConstant.APP_SOURCE);
        return getService(retrofit).getChangeAgreementUpdate(request);

    }
}
