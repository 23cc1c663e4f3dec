/*
 * Wraps the getUserInfiniteCardInfo call, which can be built in two ways: one takes a caller's
 * Activity and listener, and the other needs no arguments and routes the result into LoginManager
 * through one shared static listener.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;
import com.renrivia.game.ui.login.manager.LoginManager;

import retrofit2.Retrofit;

import rx.Observable;

public class GetUserInfiniteInfoApi extends BaseRequestApi {
    public GetUserInfiniteInfoApi(Activity activity, BaseHttpListener<UserInfiniteCardInfoBean> listener) {
        super(listener, activity);
        hideProgress();
    }

    /**
     * Shared by all instances built without arguments; on success it only stores the bean through
     * LoginManager.setInfiniteInfoBean.
     */
    private static BaseHttpListener<UserInfiniteCardInfoBean> infiniteInfoListener = new BaseHttpListener<UserInfiniteCardInfoBean>() {
        @Override
        public void onSuccess(UserInfiniteCardInfoBean userInfiniteCardInfoBean) {
            LoginManager.setInfiniteInfoBean(userInfiniteCardInfoBean);
        }
    };

    public GetUserInfiniteInfoApi() {
        super(infiniteInfoListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserInfiniteCardInfo(request);
    }
}
