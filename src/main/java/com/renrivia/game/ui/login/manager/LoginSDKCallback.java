/*
 * Receives the Umeng WeChat authorization result, flattens its map into a JSON string and sends it
 * with the unionid through LoginByWechatApi. The nested listener finishes the login. With a token
 * and no single-account token, it persists the user, announces success and closes the activity
 * given through setActivity. With a single-account token, it passes the unionid, the JSON and that
 * token to BindPhonePresenter. Errors and cancels are shown as toasts and pushed to SwLog.
 */
package com.renrivia.game.ui.login.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.renrivia.game.bean.UserBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.LoginByWechatApi;
import com.renrivia.game.ui.login.persenter.BindPhonePresenter;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.util.Map;

/**
 * WeChat authorization result of the login screen: logs in with the WeChat unionid and the
 * authorization data, or asks for a phone number when the account needs one.
 */
public class LoginSDKCallback implements UMAuthListener {

    private static final String TAG = "LoginSDKCallback";

    /**
     * Null if setActivity was never called; a successful login then closes nothing, and
     * BindPhonePresenter receives null.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // An empty result starts no request.
        if (data == null || data.isEmpty()) return;
        String userId = "";
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key = entry.getKey();
                // The unionid is copied out as userId and, by falling through to the put below,
                // also stays in the JSON under its own key.
                if ("unionid".equals(key)) {
                    userId = entry.getValue() != null ? entry.getValue() : "";
                } else if ("name".equals(key)) {
                    json.put("nickname", entry.getValue());
                    continue;
                }
                json.put(key, entry.getValue());
            }
            // Strips every parenthesis and angle bracket from the whole JSON text, values
            // included; for example, a nickname "A(b)" is sent as "Ab".
            String extInfo = json.toString().replaceAll("[()<>]", "");
            new LoginByWechatApi(new WechatLoginListener(userId, extInfo), userId, extInfo).doAction();
            LogUtils.i(TAG, "微信授权成功");
        } catch (Exception e) {
            // A JSON failure or a failure while building the request is only logged; the user sees
            // no toast.
            LogUtils.e(TAG, "微信授权失败：" + e.getMessage());
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtil.show(t != null ? t.getMessage() : "");
        // onError passes 3 and onCancel passes 2 to loginWeChatFailure, so the two cases stay
        // apart in the log.
        SwLog.push(SwLog.Site.Login.loginWeChatFailure(3, t != null ? t.getMessage() : ""));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.show("您取消了授权");
        SwLog.push(SwLog.Site.Login.loginWeChatFailure(2, "您取消了授权"));
    }

    /**
     * Request listener bound to one authorization; it keeps the unionid and JSON so the
     * phone-binding path can send them on.
     */
    private class WechatLoginListener extends ToastHttpListener<UserBean> {
        private final String userId;
        private final String extInfo;

        WechatLoginListener(String userId, String extInfo) {
            this.userId = userId;
            this.extInfo = extInfo;
        }

        @Override
        public void onSuccess(UserBean bean) {
            if (bean == null) return;
            // An empty single-account token takes the normal login path; a non-empty one sends the
            // account to phone binding instead.
            if (TextUtils.isEmpty(bean.getSingleAccountToken())) {
                // 登录成功
                if (!TextUtils.isEmpty(bean.getToken())) {
                    // Order matters: memory is set and storage written before the success event is
                    // posted, so subscribers that read LoginManager see the new user.
                    UserBean.saveBean(bean);
                    LoginManager.doLoginSuccess(bean);
                    LoginManager.saveUser(bean);
                    LoginManager.doLoginSuccessCallBack();
                    SwLog.push(SwLog.Site.Login.loginWeChatSuccess);
                    if (activity != null) activity.finish();
                }
                // Runs even when the token is empty, reporting status 1 with whatever id and token
                // LoginManager holds at that moment.
                WebStreamManager.getInstance().sendUserStatus(1, LoginManager.getKouDouId(), LoginManager.getUserToken());
            } else {
                // 微信 绑定手机号
                new BindPhonePresenter().start(activity, userId, extInfo, bean.getSingleAccountToken());
            }
        }
    }
}
