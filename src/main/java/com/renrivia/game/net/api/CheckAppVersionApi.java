/*
 * Asks the server for version update information by sending the build's channel and a hard-coded
 * version number to checkUpdateVersion. getInstance creates and starts the request, hiding the
 * progress dialog when isShowProgressDialog is false. It also stores the listener in a static
 * field that each call overwrites.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.AppVersionInfoBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class CheckAppVersionApi extends BaseRequestApi {

    private static BaseHttpListener<AppVersionInfoBean> baseHttpListener;


    public CheckAppVersionApi(BaseHttpListener<AppVersionInfoBean> baseHttpListener) {
        super(baseHttpListener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setChannelNo(AppConfig.getChannel());
        request.setVersionNum(119);
        return getService(retrofit).checkUpdateVersion(request);
    }

    public static CheckAppVersionApi getInstance(BaseHttpListener<AppVersionInfoBean> baseHttpListener, boolean isShowProgressDialog) {
        CheckAppVersionApi.baseHttpListener = baseHttpListener;
        CheckAppVersionApi checkAppVersionApi = new CheckAppVersionApi(baseHttpListener);
        if (!isShowProgressDialog) {
            checkAppVersionApi.hideProgress();
        }
        checkAppVersionApi.doAction();
        return checkAppVersionApi;
    }


}
