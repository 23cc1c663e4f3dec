/*
 * Drives the bind-phone screen. It keeps the userId, extInfo and single-account token passed to
 * start, and enables the code and bind buttons as the phone and code fields change. It requests a
 * verification code, then submits the bind. A successful bind builds a LoginInfoEvent and at once
 * calls LoginByWechatApi again with the same userId and extInfo. That response either completes
 * login and hands off to EditUserInfoPresenter, or, if it carries a new single-account token,
 * opens a fresh BindPhonePresenter with that token and closes this one.
 */
package com.renrivia.game.ui.login.persenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;

import com.sw.onelogin.SWOneLoginSDK;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseBindPhoneHttpListener;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.BindPhoneApi;
import com.renrivia.game.net.api.GetPhoneCodeApi;
import com.renrivia.game.net.api.LoginByWechatApi;
import com.renrivia.game.ui.login.BindPhoneView;
import com.renrivia.game.ui.login.TextChangeListener;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.KeyboardUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.eventbus.LoginInfoEvent;
import com.renrivia.game.util.phonenumber.AppPhoneNumberUtils;
import com.dorvavik.utils.LogUtils;

import org.zalrilor.lib.Zalrilor;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    String userId;
    String extInfo;
    /**
     * 用于绑定手机号
     */
    String singleAccountToken;
    /**
     * Set in onBindSuccess just before the login request that uses listener, so it is already
     * assigned when listener passes it to doLoginSuccessCallBack.
     */
    LoginInfoEvent event;

    /**
     * userId and extInfo are reused only for the follow-up login request, while the token goes
     * into both the code request and the bind request.
     */
    public void start(Context context, String userId, String extInfo, String singleAccountToken) {
        super.start(context);
        this.userId = userId;
        this.extInfo = extInfo;
        this.singleAccountToken = singleAccountToken;
    }

    @Override
    protected BindPhoneView initView() {
        return new BindPhoneView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwLog.push(SwLog.Site.Login.showBindPhone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwLog.push(SwLog.Site.Login.closeBindPhone);
    }

    /**
     * 点击事件
     */
    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View v) {
            // The phone text is read once up front because both the code branch and the bind
            // branch validate it.
            String phone = view.bindPhoneBinding.phone.getText().toString();
            switch (v.getId()) {
                case R.id.clear:
                    // Clears both fields; because the phone text becomes empty, phoneTextWatcher
                    // then hides this clear button.
                    view.bindPhoneBinding.phone.setText("");
                    view.bindPhoneBinding.code.setText("");
                    break;
                case R.id.button_code:
                    SwLog.push(SwLog.Site.Login.bindPhoneVerificationCode);
                    // An invalid length does nothing here and shows no message, so the request is
                    // sent only for a number that passes the same check that enables the button.
                    if (AppPhoneNumberUtils.mobileNumberLengthIsCorrect(phone)) {
                        new GetPhoneCodeApi(getPhoneCodeListener, phone, singleAccountToken).doAction();
                    }
                    break;

                case R.id.button:
                    SwLog.push(SwLog.Site.Login.bindPhoneClick);
                    String code = view.bindPhoneBinding.code.getText().toString();
                    // The bind request needs at least four characters of code, a check separate
                    // from verifyCodeLengthIsCorrect, which decides whether the button is enabled.
                    if (AppPhoneNumberUtils.mobileNumberLengthIsCorrect(phone) && code.length() > 3) {
                        new BindPhoneApi(bindPhoneCodeListener, phone, code, "", singleAccountToken).doAction();
                    }
                    break;
            }
        }
    };

    BaseBindPhoneHttpListener bindPhoneCodeListener = new BaseBindPhoneHttpListener() {
        @Override
        protected void onBindSuccess(int code) {
            // The event is built before the login call so listener can pass it on;
            // setFromBindPhone(true) marks it as coming from this screen.
            event = new LoginInfoEvent(true);
            event.setFromBindPhone(true);
            SwLog.push(SwLog.Site.Login.bindPhoneSuccess);
            SwLog.push(SwLog.Site.Login.bindStartWechat);
            // Binding alone doesn't finish login: the login request is sent again with the
            // original userId and extInfo, and its result goes to listener.
            new LoginByWechatApi(listener, userId, extInfo).doAction();
        }

        @Override
        public void onError(Throwable t) {
            // On failure the user only sees the message and a log entry is recorded; the screen
            // stays open so the bind can be tried again.
            ToastUtil.show(t.getMessage());
            SwLog.push(SwLog.Site.Login.bindPhoneFailure);
        }
    };

    private ToastHttpListener<UserBean> listener = new ToastHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            // An empty single-account token means login can finish here; a non-empty one sends the
            // user through another bind screen instead.
            if (TextUtils.isEmpty(bean.getSingleAccountToken())) {
                // If the token is also empty, nothing is saved and no screen change happens, but
                // sendUserStatus below still runs.
                if (!TextUtils.isEmpty(bean.getToken())) {
                    SWOneLoginSDK.getInstance().dismissAuthActivity();
                    // Order matters here: the bean is stored and doLoginSuccess runs before
                    // saveUser reads LoginManager.getUser(), and only after that is the callback
                    // fired with the bind event.
                    UserBean.saveBean(bean);
                    LoginManager.doLoginSuccess(bean);
                    LoginManager.saveUser(LoginManager.getUser());
                    LoginManager.doLoginSuccessCallBack(event);
                    // startNextStep opens the profile editor only when the nickname is unset, but
                    // it finishes this screen in every case.
                    startNextStep(bean.isNickSet());
                    SwLog.push(SwLog.Site.Login.loginWeChatSuccess);
                    SwLog.push(SwLog.Site.Login.loginWeChatComplete);
                }
                WebStreamManager.getInstance().sendUserStatus(1, LoginManager.getKouDouId(), LoginManager.getUserToken());
            } else {
                //微信 绑定手机号
                new BindPhonePresenter().start(Zalrilor.currentActivity(), userId, extInfo, bean.getSingleAccountToken());
                // Closes this instance after the replacement bind screen above has been started
                // with the new token; userId and extInfo carry over unchanged.
                BindPhonePresenter.this.finish();
            }
        }

        @Override
        public void onError(Throwable t) {
            // Keeps the parent's error handling and adds a failure log entry carrying 1 and the
            // error message.
            super.onError(t);
            SwLog.push(SwLog.Site.Login.loginWeChatFailure(1, t.getMessage()));
        }
    };


    BaseHttpListener getPhoneCodeListener = new BaseHttpListener() {
        @Override
        public void onSuccess(Object msg) {
            // On success, focus and the keyboard move to the code field and the code button starts
            // a 60-second countdown with the given suffix.
            view.bindPhoneBinding.code.requestFocus();
            KeyboardUtil.showKeyboard(view.bindPhoneBinding.code);
            view.bindPhoneBinding.buttonCode.start(60L, "s 重试");
            SwLog.push(SwLog.Site.Login.bindPhoneVerificationCodeSuccess);
        }

        @Override
        public void onError(Throwable t) {
            ToastUtil.show(t.getMessage());
            LogUtils.LOGE("bind", "getPhoneCodeListener onError: " + t.getMessage());
            SwLog.push(SwLog.Site.Login.bindPhoneVerificationCodeFailure);
        }

        @Override
        public void handlerCode(int code) {
            LogUtils.LOGE("bind", "getPhoneCodeListener handlerCode: " + code);
            SwLog.push(SwLog.Site.Login.bindPhoneVerificationCodeFailure);
        }
    };

    /**
     * 获取验证码手机号输入框监听
     */
    public TextWatcher phoneTextWatcher = new TextChangeListener() {
        @Override
        public void afterTextChanged(Editable u) {
            // The code button follows whether the phone length is valid, and the clear button
            // shows whenever there is any text.
            boolean enable = AppPhoneNumberUtils.mobileNumberLengthIsCorrect(u.toString());
            view.bindPhoneBinding.buttonCode.setEnabled(enable);
            view.bindPhoneBinding.clear.setVisibility(u.toString().isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * 绑定按钮的输入框监听
     */
    public TextWatcher verifyCodeTextWatcher = new TextChangeListener() {
        @Override
        public void afterTextChanged(Editable u) {
            // The phone field is checked again here, so the bind button is enabled only when both
            // the phone length and the code length pass.
            boolean phoneEnable = AppPhoneNumberUtils.mobileNumberLengthIsCorrect(view.bindPhoneBinding.phone.getText().toString());
            boolean verifyCodeEnable = phoneEnable && AppPhoneNumberUtils.verifyCodeLengthIsCorrect(u.toString());
            view.bindPhoneBinding.button.setEnabled(phoneEnable && verifyCodeEnable);
        }
    };

    /**
     * Hands off to EditUserInfoPresenter, which opens only if the nickname is unset, and finishes
     * this screen either way.
     */
    private void startNextStep(boolean isSetNick) {
        EditUserInfoPresenter.startSelf(activity, isSetNick);
        finish();
    }
}
