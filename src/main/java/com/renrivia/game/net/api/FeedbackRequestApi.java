/*
 * Uploads a caller-built FeedbackRequestBean unchanged to feedbackUpLoad rather than using the
 * inherited request, with no progress indicator.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.requests.FeedbackRequestBean;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class FeedbackRequestApi extends BaseRequestApi {

    private FeedbackRequestBean requestBean;
    public FeedbackRequestApi(FeedbackRequestBean requestBean,HttpOnNextListener onNextListener) {
        super(onNextListener);
        hideProgress();
        this.requestBean = requestBean;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).feedbackUpLoad(requestBean);
    }
}
