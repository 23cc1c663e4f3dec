/*
 * Base class for analytics reports sent to the report host. getObservable stamps fixed client,
 * level, version and project fields. It attaches the logged-in user's shown id and nickname when a
 * user exists, then posts the body through AnalyzeApi. Subclasses fill in their android data
 * before calling doAction. Progress is off, and results go to a shared listener whose callbacks do
 * nothing.
 */
package com.renrivia.game.net.analyze;

import com.renrivia.game.bean.RequestAnalyze;
import com.renrivia.game.bean.UserAnalyzeBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;
import com.renrivia.game.ui.login.manager.LoginManager;

import retrofit2.Retrofit;

import rx.Observable;

public class BaseAnalyzeApi extends BaseRequestApi {

    public BaseAnalyzeApi() {
        super(listener);
        setBaseUrl("https://report.service.example/");
        setShowProgress(false);
    }

    /**
     * Shadows the inherited request field with a RequestAnalyze, so a subclass that writes to
     * request here reaches this report body.
     */
    protected RequestAnalyze request = new RequestAnalyze();

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setClient("android");
        request.setLevel("analyze");
        request.setVersion("1.0");
        request.setProjectId("cloud-pc");
        UserBean user = LoginManager.getUser();
        if (user != null) {
            UserAnalyzeBean userAnalyzeBean = new UserAnalyzeBean();
            userAnalyzeBean.setUserId(user.getShowUserId());
            userAnalyzeBean.setNickName(user.getNickName());
            request.setUserData(userAnalyzeBean);
        }


        return retrofit.create(AnalyzeApi.class).push(request);
    }


    public static BaseHttpListener listener = new BaseHttpListener() {

        @Override
        public void onSuccess(Object o) {

        }

        @Override
        public void onNext(Object o) {

        }
    };

}
