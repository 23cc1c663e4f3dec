/*
 * Fetches user info: getObservable stamps the channel number from AppConfig onto the inherited
 * request just before sending it, and getInstance builds a call, binds it to an Activity and
 * starts it in one step.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获得用户信息
 */

public class GetUserInfoApi extends BaseRequestApi {
    /**
     * Progress stays as the base class sets it unless isShowProgress is false; in that case
     * hideProgress is called.
     */
    public GetUserInfoApi(HttpOnNextListener onResultNextListener, boolean isShowProgress) {
        super(onResultNextListener);
        if (!isShowProgress)
            hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setChannelNo(AppConfig.getChannel());
        return getService(retrofit).getUserInfo(request);
    }

    /**
     * The returned instance has already been started with doAction.
     */
    public static GetUserInfoApi getInstance(BaseHttpListener<UserBean> listener,
                                             Activity activity, boolean showProgress) {
        GetUserInfoApi getUserInfoApi = new GetUserInfoApi(listener, showProgress);
        getUserInfoApi.setRxAppCompatActivity(activity);
        getUserInfoApi.doAction();
        return getUserInfoApi;
    }
}
