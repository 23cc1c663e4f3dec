/*
 * Connects a web page to the app through script-callable methods. Through them the page can close
 * the host activity, read the logged-in user as JSON, and complete a QR login. loginByWechatQr
 * saves a user holding only the token, then requests the full user info. userInfoLisetener stores
 * that info, signals login success and starts HomePresenter from the activity given to the
 * constructor.
 */
package com.renrivia.game.ui.main;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.login.manager.LoginManager;

/**
 * 和网页通信的接口。
 *
 */
public class SWMobileInterface {
    public static final String INTERFACE_KEY = "SWMobileSDK";
    /**
     * Used both for closing on onClose and onBack and as the start point for HomePresenter after a
     * QR login.
     */
    private Activity activity;

    public SWMobileInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onClose() {
        activity.finish();
    }

    @JavascriptInterface
    public void onBack() {
        activity.finish();
    }

    @JavascriptInterface
    public void onOutLogin(String pcToken, String channel,
         String sessionId, String finishFish, String result) {// 登录页退出回调
    }

    @JavascriptInterface
    public String bridgeReturn(String s) {
        // An empty string is returned for any other key, when no user is saved, or when
        // serialization throws.
        String json = "";
        if ("return_appInfo".equals(s)) {
            UserBean user = LoginManager.getUser();
            if (user != null) {
                try {
                    json = new Gson().toJson(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    @JavascriptInterface
    public void bridge(String action) {
        Log.e("收到Web的调用：", action);
        TextUtils.isEmpty(action);
    }

    @JavascriptInterface
    public void loginByWechatQr(String token) {
        Log.e("收到Web的调用：", "loginByWechatQr");
        // The token is set as both token and pcToken and saved before the user-info request is
        // made.
        UserBean user = new UserBean();
        user.setToken(token);
        user.setPcToken(token);
        LoginManager.saveUser(user);
        new GetUserInfoApi(userInfoLisetener, false).doAction();
    }

    private BaseHttpListener<UserBean> userInfoLisetener = new BaseHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean data) {
            // The response is stored only if it is non-null and a user is still saved; otherwise
            // it is dropped and no screen opens.
            if (data != null && LoginManager.getUser() != null) {
                UserBean.saveBean(data);
                LoginManager.doLoginSuccess(data);
                LoginManager.saveUser(data);
                LoginManager.doLoginSuccessCallBack();
                new HomePresenter().start(SWMobileInterface.this.activity);
            }
        }

        @Override
        public void onFinish() {
        }
    };
}
