/*
 * Reports the outcome of push registration. The constructor fills the inherited request with the
 * device token, brand, model and OS release, a hard-coded app version, the user id and channel, a
 * 1/0 registration result and the Android platform code. getObservable only forwards the request
 * to appPushReportRecord. No activity is passed, and the progress indicator is hidden.
 */
package com.renrivia.game.net.api;

import android.os.Build;

import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class AppPushReportApi extends BaseRequestApi {
    private static final int PLATFORM_ANDROID = 1;

    public AppPushReportApi(HttpOnNextListener listener, boolean isRegisterSuccess, String deviceToken, String userId) {
        super(listener, null);
        hideProgress();
        request.setDeviceToken(deviceToken);
        request.setDeviceBrand(Build.BRAND);
        request.setDeviceModel(Build.MODEL);
        request.setSystemVersion(Build.VERSION.RELEASE);
        request.setAppVersion("4.1.9");
        request.setUserId(userId);
        request.setChannel(AppConfig.getChannel());
        request.setRegisterResult(isRegisterSuccess ? 1 : 0);
        request.setPlatform(PLATFORM_ANDROID);
    }

    @Override
    public Observable<BaseResponse> getObservable(Retrofit retrofit) {
        return getService(retrofit).appPushReportRecord(request);
    }
}
