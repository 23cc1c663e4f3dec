/*
 * Requests the auto-renew info, decoded as AutoRenewDataBean, by posting the inherited request
 * untouched; hideProgress is not called, so the base class default applies.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.AutoRenewDataBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetAutoRenewApi extends BaseRequestApi {
    public GetAutoRenewApi(BaseHttpListener<AutoRenewDataBean> onNextListener) {
        super(onNextListener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getAutoRenewInfo(request);
    }
}
