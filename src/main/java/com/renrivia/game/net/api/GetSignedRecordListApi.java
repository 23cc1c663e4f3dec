/*
 * Fetches signed records as a list of SignedRecordBean, with progress hidden. The body is a new
 * SignedRecordRequest(1), the same argument GetSignedRecordApi uses, sent to getSignedRecordList.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.bean.requests.SignedRecordRequest;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class GetSignedRecordListApi extends BaseRequestApi {

    public GetSignedRecordListApi(BaseHttpListener<List<SignedRecordBean>> onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        SignedRecordRequest requestBean=new SignedRecordRequest(1);
        return getService(retrofit).getSignedRecordList(requestBean);
    }
}
