/*
 * Fetches a SignedRecordBean, with progress hidden. Each send builds a new SignedRecordRequest
 * with the fixed argument 1 instead of using the inherited request.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.bean.requests.SignedRecordRequest;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetSignedRecordApi extends BaseRequestApi {

    public GetSignedRecordApi(BaseHttpListener<SignedRecordBean> onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        SignedRecordRequest requestBean=new SignedRecordRequest(1);
        return getService(retrofit).getSignedRecord(requestBean);
    }
}
