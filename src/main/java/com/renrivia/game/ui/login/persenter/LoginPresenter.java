/*
 * Drives the login screen through three routes: carrier one-tap login on the SWOneLoginSDK
 * authorization page, SMS-code login using the view's phone and code fields, and WeChat login
 * through the Umeng share API. When the view is created it checks whether the pre-fetched
 * one-login token is valid. If it is, the authorization page opens; if not, the SDK is
 * re-initialized and tokenValidationRunnable polls until the token is ready. The phone and WeChat
 * routes require agreement acceptance and show a dialog that resumes the chosen route once
 * accepted. One-tap and SMS successes share one LoginManager save sequence and then startNextStep,
 * which navigates onward and finishes this screen.
 */
package com.renrivia.game.ui.login.persenter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.sw.onelogin.SWOneLoginSDK;
import com.sw.onelogin.bean.Code;
import com.sw.onelogin.bean.Result;
import com.sw.onelogin.config.RegisterViewConfig;
import com.sw.onelogin.config.ThemeConfig;
import com.sw.onelogin.iinterface.listener.LoginListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.GetPhoneCodeApi;
import com.renrivia.game.net.api.LoginByPhoneApi;
import com.renrivia.game.net.api.OneLoginApi;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.login.LoginView;
import com.renrivia.game.ui.login.TextChangeListener;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.login.manager.LoginSDKCallback;
import com.renrivia.game.ui.login.pc.persenter.PcHomePresenter;
import com.renrivia.game.ui.webview.presenter.WebViewPresenter;
import com.renrivia.game.util.KeyboardUtil;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.OneLoginUtil;
import com.renrivia.game.util.SystemUtil;
import com.renrivia.game.util.phonenumber.AppPhoneNumberUtils;
import com.renrivia.game.util.router.AppRouter;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.ToastUtil;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Set by start(); while it is null, checkOneLogin skips re-initializing the SDK.
     */
    private Context mContext = null;
    /**
     * Rebuilt by initOneLoginConfig before every requestToken call, so it is non-null whenever the
     * authorization page is opened.
     */
    private ThemeConfig mThemeConfig = null;
    /**
     * Bound to the main looper, so the polling runnable and its view updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Polls every 200 ms for the re-initialized SDK's token to become valid, giving up after 40
     * tries (about 8 seconds). The attempts counter belongs to this single anonymous instance, so
     * it carries over between reposts.
     */
    private final Runnable tokenValidationRunnable = new Runnable() {
        int attempts = 0;
        @Override
        public void run() {
            // Runs with attempts 0 to 39 repost themselves; the 41st run sees 40 and takes the
            // timeout branch, hiding the one-login switch.
            if (attempts < 40) {
                // Once the token is valid, the authorization page opens, the switch is shown, and
                // the method returns without reposting, which ends the polling.
                if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
                    tryOneLogin();
                    view.d.switchOneLogin.post(() -> view.d.switchOneLogin.setVisibility(View.VISIBLE));
                    return;
                }
                handler.postDelayed(this, 200);
                attempts++;
            } else {
                Log.i("TAG SWOneLoginSDK", "登录缓存失效, 重新初始化超时");
                view.d.switchOneLogin.post(() -> view.d.switchOneLogin.setVisibility(View.GONE));
            }
        }
    };

    @Override
    protected LoginView initView() {
        return new LoginView();
    }

    /**
     * 初始化登录页
     */
    private void initOneLoginConfig() {
        /** 短信验证码登录 */
        TextView switchLoginText = new TextView(mContext);
        switchLoginText.setGravity(Gravity.CENTER_HORIZONTAL);
        switchLoginText.setText("短信验证码登录");
        switchLoginText.setTextColor(mContext.getResources().getColor(R.color.txt_1));

        RelativeLayout.LayoutParams switchLoginParam = new RelativeLayout.LayoutParams(-1, -2);
        switchLoginParam.setMargins(0, ConvertUtils.dp2px(365), 0, 0);
        switchLoginText.setLayoutParams(switchLoginParam);

        /** 微信登录 */
        int bottomHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.1);
        // The WeChat entry is pinned to the parent's bottom with a margin of 10% of screen height
        // plus 60dp. For example, a 2000 px tall screen gives 200 px plus 60dp.
        TextView otherLoginTv = new TextView(mContext);
        // A generated id lets the "other login methods" caption be placed directly above this view
        // through the ABOVE rule below.
        int otherViewId = View.generateViewId();
        otherLoginTv.setId(otherViewId);
        otherLoginTv.setGravity(Gravity.CENTER_HORIZONTAL);
        otherLoginTv.setText("微信登录");
        otherLoginTv.setTextColor(mContext.getResources().getColor(R.color.txt_9));
        otherLoginTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_login_wx, 0, 0);
        otherLoginTv.setCompoundDrawablePadding(ConvertUtils.dp2px(12));

        RelativeLayout.LayoutParams otherViewParam = new RelativeLayout.LayoutParams(-1, -2);
        otherViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherViewParam.bottomMargin = bottomHeight + ConvertUtils.dp2px(60);
        otherLoginTv.setLayoutParams(otherViewParam);

        TextView otherLoginTv2 = new TextView(mContext);
        otherLoginTv2.setGravity(Gravity.CENTER_HORIZONTAL);
        otherLoginTv2.setText("其它登录方式");
        otherLoginTv2.setTextColor(mContext.getResources().getColor(R.color.txt_9));
        // The same line drawable sits on both sides of the caption, and the 49dp horizontal
        // padding insets it from the edges.
        otherLoginTv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login_line, 0, R.drawable.ic_login_line, 0);
        otherLoginTv2.setPadding(ConvertUtils.dp2px(49), 0, ConvertUtils.dp2px(49), 0);

        RelativeLayout.LayoutParams otherViewParam2 = new RelativeLayout.LayoutParams(-1, -2);
        otherViewParam2.addRule(RelativeLayout.ABOVE, otherViewId);
        otherViewParam2.bottomMargin = ConvertUtils.dp2px(10);
        otherLoginTv2.setLayoutParams(otherViewParam2);

        // Both custom views are registered under their label strings with root view id 0, and are
        // shown on the SDK's authorization page.
        SWOneLoginSDK.getInstance().addRegisterViewConfig("其它登录方式",
                new RegisterViewConfig.Builder()
                        .setView(otherLoginTv2)
                        .setRootViewId(0)
                        .build());

        SWOneLoginSDK.getInstance().addRegisterViewConfig("微信登录",
                new RegisterViewConfig.Builder()
                        .setView(otherLoginTv)
                        .setRootViewId(0)
                        .setCustomInterface(
                                context -> {
                                    // If the page's own privacy box is unchecked, the
                                    // authorization page is closed first, and weiChatLogin(true)
                                    // then shows the agreement dialog. If the box is checked, the
                                    // WeChat login starts directly.
                                    if (!OneLoginHelper.with().isPrivacyChecked()) {
                                        // 如果隐私条款未选中则关闭授权页
                                        SWOneLoginSDK.getInstance().dismissAuthActivity();
                                    }
                                    weiChatLogin(true);
                                }
                        )
                        .build());

        // The numeric arguments are handed to the SDK builder unchanged, in its own units. The
        // increasing vertical offsets order the page as logo (125), number (180), slogan (230),
        // login button (280) and switch (330).
        mThemeConfig = ThemeConfig.builder()
                .setAuthBGImgPath("@drawable/ic_login_bg")
                .setAuthNavLayout(-1, 56, true, false)
                .setAuthNavTextView("", 0, 0, false, "", 0, 0)
                .setAuthNavReturnImgView("@mipmap/ic_left", 56, 56, false, 0)
                .setLogoImgView("@drawable/ic_cloud_logo_login", 68, 68, false, 125, 0, 0)
                .setNumberView(0xFF000000, 32, 180, 0, 0)
                .setSloganView(0xFF888888, 14, 230, 0, 0)
                .setLogBtnLayout("@drawable/bg_button_blue_round_48", "@drawable/bg_button_gray_round_48", 300, 50, 280, 0, 0)
                .setLogBtnTextView("本机号码一键登录", 0xFFFFFFFF, 16)
                .setSwitchView("短信验证码登录", 0xFF000000, 14, false, 330, 0, 0)
                .setSwitchViewTypeface(Typeface.SANS_SERIF)
                .setPrivacyLayout(300, 0, 60, 0, true)
                .setPrivacyClauseText("用户协议", "https://service.example/desktop/api/agreement/getAgreement?code=appregister", "隐私授权", "https://service.example/desktop/api/agreement/getAgreement?code=appsecret", "", "")
                .setPrivacyClauseView(Color.parseColor("#afb0b4"), Color.parseColor("#5191F1"), 12)
                .setPrivacyClauseViewTypeface(Typeface.SANS_SERIF, Typeface.DEFAULT_BOLD)
                .setPrivacyCheckBox("@drawable/ic_pay_mode_selector", "@drawable/ic_pay_mode_selector", false, 16, 16)
                .build();
    }

    /**
     * 检查登录缓存是否有效
     *
     * @return 缓存是否有效
     */
    private boolean checkOneLogin() {
        // Returns false both when the token is simply invalid and when re-initialization has
        // started. In the second case the polling runnable may later open the page itself, so
        // requestOneLogin must not open it now.
        boolean isValidate = OneLoginHelper.with().isPreGetTokenResultValidate();
        if (!isValidate && mContext != null) {
            Log.i("TAG SWOneLoginSDK", "登录缓存失效, 尝试重新初始化");
            OneLoginUtil.initSWOneLoginSDK(mContext);
            handler.postDelayed(tokenValidationRunnable, 200);
        }
        // The switch is hidden while the token is invalid. tokenValidationRunnable may show it
        // again once polling succeeds.
        view.d.switchOneLogin.post(() -> view.d.switchOneLogin.setVisibility(isValidate ? View.VISIBLE : View.GONE));
        return isValidate;
    }

    /**
     * 一键登录
     */
    private void requestOneLogin() {
        // Opens the authorization page only when the cached token is already valid. Otherwise
        // checkOneLogin's polling takes over.
        if (checkOneLogin()) {
            Log.i("TAG SWOneLoginSDK", "登录缓存有效, 启用一键登录页面");
            tryOneLogin();
        }
    }

    /**
     * 请求一键登录
     */
    private void tryOneLogin() {
        // Must run before requestToken so the theme exists and the custom views are registered
        // when the page is built.
        initOneLoginConfig();
        SWOneLoginSDK.getInstance().requestToken(mThemeConfig, new LoginListener() {
            @Override
            public void onResult(Result result) {
                // On success the server exchange uses the SDK's scene code, token, process id and
                // auth code. Its outcome arrives in oneLoginListener, which closes the page.
                if (result.getCode() == Code.SUCCESS) {
                    Log.i("TAG SWOneLoginSDK", "一键登录取号成功");
                    new OneLoginApi(oneLoginListener, result.getSceneCode(), result.getToken(),
                            result.getProcessId(), result.getAuthCode()).doAction();
                } else if (result.getCode() == Code.OTHER_ERROR) {
                    Log.e("TAG SWOneLoginSDK", "登录失败: " + result.getCode().getMsg());
                    ToastUtils.showLong("一键登录失败, 请尝试其他登录方式");
                    SWOneLoginSDK.getInstance().dismissAuthActivity();
                } else if (result.getCode() == Code.USER_CANCEL) {
                    Log.i("TAG SWOneLoginSDK", "用户取消一键登录");
                } else {
                    Log.e("TAG SWOneLoginSDK", "登录失败: " + result.getCode().getMsg());
                }
            }

            @Override
            public void onLoginButtonClick() {
                super.onLoginButtonClick();
                if (OneLoginHelper.with().isPrivacyChecked()) {
                    Log.i("TAG SWOneLoginSDK", "触发一键登录");
                }
            }

            @Override
            public void onSwitchButtonClick() {
                // The switch button closes the authorization page, leaving this presenter's own
                // SMS form in view.
                super.onSwitchButtonClick();
                SWOneLoginSDK.getInstance().dismissAuthActivity();
            }

            @Override
            public void onBackButtonClick() {
                super.onBackButtonClick();
                // Backing out of the authorization page also finishes this presenter, so the user
                // leaves the login flow entirely.
                finish();
            }
        });
    }

    @Override
    public void start(Context context) {
        // The context is kept after startSingle so later SDK calls and view construction can use
        // it.
        super.startSingle(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In landscape builds the screen may follow the sensor instead of a fixed orientation.
        if (AppConfig.IS_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        SwLog.push(SwLog.Site.Login.show);
        AppStatusBarUtils.setImmersiveStatusBar(activity, null);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // On TV the other-login row is hidden and the agreement is preselected and logged as
        // accepted, so the TV path never shows the agreement dialog for that checkbox.
        if (AppConfig.IS_TV) {
            view.d.llOther.setVisibility(View.GONE);
            view.d.agreementCheck.setSelected(true);
            SwLog.push(SwLog.Site.Login.agreement(true));
        } else {
            view.d.llOther.setVisibility(View.VISIBLE);
        }
        // One-tap login is tried every time the view is created, before the SMS form is used.
        requestOneLogin();
        view.d.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The login button is enabled only when both the phone number and the code have a
                // valid length. phoneTextWatcher applies the same rule, so an edit in either field
                // keeps the button in sync.
                view.d.button.setEnabled(AppPhoneNumberUtils.mobileNumberLengthIsCorrect(view.d.phone.getText().toString())
                        && AppPhoneNumberUtils.verifyCodeLengthIsCorrect(view.d.code.getText().toString()));
                // Auto-submit: once the code reaches 6 characters with a valid phone, a 1-second
                // delay follows before login or the agreement dialog. Repeated triggers are
                // absorbed by phoneLogin's 5-second guard.
                if (editable.length() == 6 && AppPhoneNumberUtils.mobileNumberLengthIsCorrect(view.d.phone.getText().toString())) {
                    Log.i("TAG", "afterTextChanged: 验证码合规, 尝试主动登录");
                    view.d.code.postDelayed(() -> {
                        if (!view.d.agreementCheck.isSelected()) {
                            KeyboardUtils.hideSoftInput(activity);
                            showClickAgreementDialog(CLICK_PHONE);
                        } else {
                            phoneLogin();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Operation codes are passed into the agreement dialog and echoed back to confirmCallback, so
     * it knows which login to resume.
     */
    private final int CLICK_WEICHAT = 1;
    private final int CLICK_PHONE = 2;

    /**
     * isLoginRegister is true when called from the authorization page's WeChat view, which checks
     * the SDK's privacy box. False checks this screen's agreement checkbox.
     */
    private void weiChatLogin(boolean isLoginRegister) {
        if (isLoginRegister) {
            if (!OneLoginHelper.with().isPrivacyChecked()) {
                showClickAgreementDialog(CLICK_WEICHAT);
                return;
            }
        } else {
            if (!view.d.agreementCheck.isSelected()) {
                showClickAgreementDialog(CLICK_WEICHAT);
                return;
            }
        }
        weiXinLogin();
    }

    /**
     * 点击协议弹窗
     */
    private void showClickAgreementDialog(int operType) {
        // Syncs the screen's checkbox with the dialog choice and logs it. Only an acceptance
        // resumes a login; declining leaves the checkbox unselected and does nothing more.
        DialogFactory.showClickAgreement(operType, new DialogConfirmCallback() {
            @Override
            public void confirmCallback(boolean selectResult, int operType) {
                view.d.agreementCheck.setSelected(selectResult);
                SwLog.push(SwLog.Site.Login.agreement(selectResult));
                if (selectResult) {
                    if (operType == CLICK_PHONE) {
                        phoneLogin();
                    } else {
                        weiXinLogin();
                    }
                }
            }
        });
    }

    /**
     * Guards lastPhoneLoginRealtime, since phoneLogin is reached from the button, the delayed
     * auto-submit and the agreement dialog.
     */
    private Object loginLock = new Object();
    /**
     * Elapsed-realtime of the last sent phone login. Starting at 0 lets the first request through
     * whenever at least 5 seconds have passed since boot.
     */
    private long lastPhoneLoginRealtime = 0;
    /**
     * Single click handler for the layout, dispatching on the clicked view's id.
     */
    public android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
        // Taps on the logo, counted for the lifetime of this listener.
        private int count;

        @Override
        public void onClick(android.view.View v) {
            int id = v.getId();
            if (id == R.id.agreement_check) {
                ToastUtils.showLong("R.id.agreement_check invoke");
            } else if (id == R.id.button) {
                SwLog.push(SwLog.Site.Login.loginPhone);
                if (!view.d.agreementCheck.isSelected()) {
                    showClickAgreementDialog(CLICK_PHONE);
                    return;
                }
                phoneLogin();
            } else if (id == R.id.switch_one_login) {
                requestOneLogin();
            } else if (id == R.id.button_code) {
                SwLog.push(SwLog.Site.Login.verificationCode);
                String phone = view.d.phone.getText().toString();
                if (AppPhoneNumberUtils.mobileNumberLengthIsCorrect(phone)) {
                    // Requests an SMS code only for a phone of valid length. getPhoneCodeListener
                    // then starts the resend countdown.
                    new GetPhoneCodeApi(getPhoneCodeListener, phone, 2).doAction();
                }
            } else if (id == R.id.login_wx) {
                weiChatLogin(false);
            } else if (id == R.id.login_qq) {
                // QQ 登录暂不处理
            } else if (id == R.id.logo) {
                count++;
                // Only the exact tenth tap opens the device-id dialog. Later taps push the count
                // past 10 and never reopen it.
                if (count == 10) {
                    // 未登录的作为查询设备id的方式展示
                    BaseFragmentDialog dialog = new BaseFragmentDialog()
                            .setContent(SystemUtil.getDeviceId(activity));
                    dialog.show(activity);
                }
            } else if (id == R.id.clear) {
                // Clearing both fields fires both watchers, which disable the login button again.
                view.d.phone.setText("");
                view.d.code.setText("");
            }
        }
    };

    /**
     * 手机验证码登录
     */
    private void phoneLogin() {
        // Throttles sends to one per 5 seconds. For example, a send at 10 000 ms makes a call at
        // 13 000 ms (3 000 < 5 000) toast and return, while a call at 15 000 ms is sent.
        synchronized (loginLock) {
            if (SystemClock.elapsedRealtime() - lastPhoneLoginRealtime < 5 * 1000) {
                LogUtils.LOGE("LoginPresenter", "ignore, phoneLogin already request!");
                ToastUtil.show("登录中,请稍后...");
                return;
            }
            String phone = view.d.phone.getText().toString();
            String code = view.d.code.getText().toString();
            // The timestamp is set only when a request is actually sent, so rejected input never
            // starts the 5-second window.
            if (AppPhoneNumberUtils.mobileNumberLengthIsCorrect(phone) && code.length() > 3) {
                lastPhoneLoginRealtime = SystemClock.elapsedRealtime();
                new LoginByPhoneApi(listener, phone, code).doAction();
            } else {
                ToastUtil.show("验证码格式错误");
            }
        }
    }

    /**
     * Receives the WeChat platform result. Its activity is set right after getPlatformInfo is
     * called.
     */
    LoginSDKCallback loginSDKCallback = new LoginSDKCallback();

    private void weiXinLogin() {
        if (activity == null) return;
        SwLog.push(SwLog.Site.Login.loginByWechat);
        SwLog.push(SwLog.Site.Login.loginStartWechat);
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, loginSDKCallback);
        loginSDKCallback.setActivity(activity);
    }

    /**
     * One-tap success closes the authorization page and saves the user. LoginManager is marked
     * logged in and persisted before startNextStep, so the next screens see the user. The web view
     * is then told the status is 1 with the id and token.
     */
    private ToastHttpListener<UserBean> oneLoginListener = new ToastHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean userBean) {
            SWOneLoginSDK.getInstance().dismissAuthActivity();
            UserBean.saveBean(userBean);
            LoginManager.doLoginSuccess(userBean);
            LoginManager.saveUser(userBean);
            LoginManager.doLoginSuccessCallBack();
            startNextStep(userBean.isNickSet());
            WebViewPresenter.getInstance().sendUserStatus(1, LoginManager.getKouDouId(), LoginManager.getUserToken());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // After the base listener's error handling, the authorization page is closed so the
            // user returns to the SMS form.
            SWOneLoginSDK.getInstance().dismissAuthActivity();
        }
    };

    private ToastHttpListener<UserBean> listener = new ToastHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean userBean) {
            // The login steps run only when the response carries a non-empty token. The web view
            // status is sent either way.
            if (!TextUtils.isEmpty(userBean.getToken())) {
                SWOneLoginSDK.getInstance().dismissAuthActivity();
                UserBean.saveBean(userBean);
                LoginManager.doLoginSuccess(userBean);
                LoginManager.saveUser(userBean);
                LoginManager.doLoginSuccessCallBack();
                startNextStep(userBean.isNickSet());
                SwLog.push(SwLog.Site.Login.loginPhoneSuccess);
            }
            WebViewPresenter.getInstance().sendUserStatus(1, LoginManager.getKouDouId(), LoginManager.getUserToken());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            SwLog.push(SwLog.Site.Login.loginPhoneError(1, e.getMessage()));
        }
    };

    BaseHttpListener getPhoneCodeListener = new BaseHttpListener() {
        @Override
        public void onSuccess(Object o) {
            // Moves focus to the code field, opens the keyboard and starts a 60-second resend
            // countdown on the code button.
            view.d.code.requestFocus();
            KeyboardUtil.showKeyboard(view.d.code);
            view.d.buttonCode.start(60, "s 重试");
            SwLog.push(SwLog.Site.Login.verificationCodeSuccess);
        }

        @Override
        public void onError(Throwable e) {
            SwLog.push(SwLog.Site.Login.verifcationCodeFailure(1, e.getMessage()));
            if (e != null) {
                try {
                    String message = e.getMessage();
                    // Empty messages and any message containing "403" are not toasted. Other error
                    // texts are shown as-is.
                    if (!TextUtils.isEmpty(message) && !message.contains("403")) {
                        ToastUtil.show(e.getMessage());
                    }
                } catch (Exception exception) {

                }
            }
        }
    };

    /**
     * The profile editor always opens, with serverExist telling it whether a nickname is set. When
     * one is set and this is the only live activity, the home screen (the PC home on TV) is
     * started before this presenter finishes.
     */
    private void startNextStep(boolean serverExist) {
        EditUserInfoPresenter.startSelf(activity, serverExist);
        if (serverExist && DispatcherActivity.getActivityCount() == 1) {
            Log.d("nav", "not found others activity, now auto start homeview");
            if (AppConfig.IS_TV) {
                new PcHomePresenter().start(activity);
            } else {
                new HomePresenter().start(activity);
            }
        }
        finish();
    }


    /**
     * Enables the code button and switches its color only for a phone number of valid length, then
     * reapplies the login button rule shared with the code watcher.
     */
    public TextWatcher phoneTextWatcher = new TextChangeListener() {
        @Override
        public void afterTextChanged(Editable editable) {
            boolean b = AppPhoneNumberUtils.mobileNumberLengthIsCorrect(editable.toString());
            view.d.buttonCode.setEnabled(b);
            view.d.buttonCode.setTextColor(RsUtil.getColor(b ? R.color.c5191f1 : R.color.txt_c));
            view.d.button.setEnabled(AppPhoneNumberUtils.mobileNumberLengthIsCorrect(view.d.phone.getText().toString())
                    && AppPhoneNumberUtils.verifyCodeLengthIsCorrect(view.d.code.getText().toString())
            );
        }
    };

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key first tells the router that the login was cancelled, then default handling
        // continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppRouter.cancelTaskLoginCancel();
        }
        return super.onKeyDown(keyCode, event);
    }
}
