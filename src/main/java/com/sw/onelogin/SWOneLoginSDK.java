/*
 * A process-wide facade for one-tap login. It first fetches the app id and scene code from a
 * remote server, then forwards later calls to OneLoginHelper. init runs the signed HTTP request on
 * its own background thread, stores the returned values in ChannelParams, picks the login channel,
 * and posts its setup to the main thread. The field implementation stays null until that request
 * succeeds. Every later method (requestToken, prefetchNumber, addRegisterViewConfig and the rest)
 * checks it and does nothing, or reports INIT_FAIL, until it is set. requestToken also translates
 * the SDK's own ThemeConfig into a OneLoginThemeConfig.
 */
package com.sw.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.oneloginsdk.sub.ChannelInitRunnable;
import com.oneloginsdk.sub.TokenListenerWrapper;
import com.oneloginsdk.sub.GeetestLoginChannel;
import com.oneloginsdk.sub.ChannelParams;
import com.oneloginsdk.sub.LoginChannel;
import com.oneloginsdk.sub.OneLoginApi;
import com.sw.onelogin.bean.Code;
import com.sw.onelogin.bean.Result;
import com.sw.onelogin.config.RegisterViewConfig;
import com.sw.onelogin.config.ThemeConfig;
import com.sw.onelogin.iinterface.listener.BaseListener;
import com.sw.onelogin.iinterface.listener.LoginListener;
import com.sw.onelogin.util.DateUtils;
import com.sw.onelogin.util.HttpUtils;
import com.sw.onelogin.util.LogUtil;
import com.sw.onelogin.util.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SWOneLoginSDK implements OneLoginApi {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    public static volatile SWOneLoginSDK instance;
    /**
     * Set only in the success branch of init's background task. A non-null value is what unlocks
     * every forwarding method below.
     */
    public LoginChannel implementation;
    /**
     * Set true when init starts and cleared at the end of the background task on both the success
     * and the failure path. While it is true, requestToken refuses to run.
     */
    public boolean initializing = false;
    /**
     * Bound to the main looper, so ChannelInitRunnable runs on the UI thread even though the
     * configuration arrives on the background thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean debug = false;

    /**
     * The first null check skips locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static SWOneLoginSDK getInstance() {
        if (instance == null) {
            synchronized (SWOneLoginSDK.class) {
                if (instance == null) {
                    instance = new SWOneLoginSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the four-argument init with debug logging off.
     */
    public SWOneLoginSDK init(Context context, String siteId, final BaseListener listener) {
        return init(context, siteId, listener, false);
    }

    /**
     * Returns at once; the outcome reaches the listener later. A non-"0" msgId gives INIT_FAIL
     * carrying the server's msg, and any exception gives a plain INIT_FAIL. On success the
     * listener is not called here but handed to ChannelInitRunnable.
     */
    public SWOneLoginSDK init(final Context context, final String siteId, final BaseListener listener, boolean isDebugMode) {
        initializing = true;

        //打印接入参数
        LogUtil.i("init params: siteId = " + siteId + ", isDebug = " + isDebugMode);
        // LogUtil.isDebug is static, so this switches logging for the whole SDK, not just for this
        // instance.
        LogUtil.isDebug = isDebugMode; //日志开关，为 true 才打印日志
        debug = isDebugMode;
        // The network request must not block the caller's thread, so each init call starts its own
        // named thread and posts the work onto its looper.
        HandlerThread mHandlerThread = new HandlerThread("SwOneLoginSDK");
        mHandlerThread.start();
        Handler mHandler = new Handler(mHandlerThread.getLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("准备从远航服务器获取基本配置信息...");
                long startTime = System.currentTimeMillis();
                LogUtil.d("SwOneLoginSDK obtainAppId start time = " + startTime);

                // 从服务端获取 appid 、 sceneCode
                HashMap params = new HashMap<String, String>(10);
                params.put("siteId", siteId);
                params.put("time", DateUtils.getCurrentDateStamp());
                params.put("terminalType", "1");
                params.put("supportChannel", "1");
                params.put("signVersion", "1.0");
                // The sign is computed over the five entries already in the map, so it must be
                // added last. Any parameter added after this line would not be covered by the
                // signature.
                params.put("sign", SignUtils.getSign(params, debug));
                LogUtil.d("请求参数 params = " + params.toString());
                try {
                    String result = HttpUtils.requestNetwork(
                            "https://sso.login-service.example/createSceneCode.do", params);
                    long endTime = System.currentTimeMillis();
                    LogUtil.d("SwOneLoginSDK obtainAppId end-network time = " + endTime
                            + " , take time = " + (endTime - startTime));
                    LogUtil.d("result = " + result);
                    JSONObject resultObj = new JSONObject(result);
                    // Defaulting to "-1" sends a response without msgId into the failure branch
                    // instead of throwing.
                    String code = resultObj.optString("msgId", "-1");
                    if ("0".equals(code)) {
                        LogUtil.i("配置获取成功");

                        //解析数据
                        String sceneCode = resultObj.optString("sceneCode", "");
                        String appid = resultObj.optString("appid", "");
                        // The channel defaults to 0 when the field is absent. Any value other than
                        // 1 logs an error but still builds the same GeetestLoginChannel, so every
                        // successful response ends with that type.
                        int channel = resultObj.optInt("channel", 0);
                        // These static values outlive this call. prefetchNumber later reads
                        // ChannelParams.appId, so it depends on this assignment having happened.
                        ChannelParams.sceneCode = sceneCode;
                        ChannelParams.appId = appid;

                        //初始化 OneLogin
                        if (1 == channel) {
                            implementation = new GeetestLoginChannel();
                        } else {
                            LogUtil.e("暂时不支持该渠道，将使用默认渠道；channel=" + channel);
                            implementation = new GeetestLoginChannel();
                        }
                        // The channel is set up on the main thread. The background thread moves on
                        // at once, so initializing is cleared before this runnable has necessarily
                        // run.
                        mainHandler.post(new ChannelInitRunnable(SWOneLoginSDK.this, context, appid, listener));
                    } else {
                        String msg = resultObj.optString("msg", "");
                        LogUtil.e("获取配置信息失败 code = " + code + " ， msg =  " + msg);
                        // 获取配置信息失败
                        if (listener != null) {
                            listener.onResult(new Result(Code.INIT_FAIL.setMsg(msg)));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("获取配置信息失败,网络异常 exception =  " + e.getMessage());
                    // 获取配置信息失败
                    if (listener != null) {
                        listener.onResult(new Result(Code.INIT_FAIL));
                    }
                }
                // Reached after both the success branch and the caught exception, so a failed init
                // does not leave requestToken blocked for good.
                initializing = false;
            }
        });

        return this;
    }

    /**
     * Has three outcomes. While init is running it logs and falls through to INIT_FAIL. With a
     * channel set it starts the token request and returns. With no channel it logs and also
     * reports INIT_FAIL.
     */
    public void requestToken(ThemeConfig uiConfig, final LoginListener listener) {
        if (initializing) {
            LogUtil.e("正在初始化中，请稍后重试...");
        } else if (implementation != null) {
            // This cast holds because init only ever assigns a GeetestLoginChannel. The channel is
            // wrapped together with the caller's listener so the token callback reaches both.
            GeetestLoginChannel channel = (GeetestLoginChannel) implementation;
            // 将自定义主题配置转换为 OneLogin 主题配置
            OneLoginHelper.with()
                    .requestToken((uiConfig == null ? new OneLoginThemeConfig.Builder()
                    : new OneLoginThemeConfig.Builder().setAuthBGImgPath(uiConfig.getAuthBGImgPath())
                    .setAuthBgVideoUri(uiConfig.getAuthBgVideoUri())
                    .setAuthNavLayout(uiConfig.getNavColor(), uiConfig.getAuthNavHeight(),
                    uiConfig.isAuthNavTransparent(), uiConfig.isAuthNavGone())
                    .setAuthNavReturnImgView(uiConfig.getReturnImgPath(), uiConfig.getReturnImgWidth(),
                    uiConfig.getReturnImgHeight(), uiConfig.isReturnImgHidden(), uiConfig.getReturnImgOffsetX())
                    .setAuthNavTextView(uiConfig.getNavText(), uiConfig.getNavTextColor(), uiConfig.getNavTextSize(),
                    uiConfig.isNavWebTextNormal(), uiConfig.getNavWebText(), uiConfig.getNavWebTextColor(),
                    uiConfig.getNavWebTextSize())
                    .setAuthNavTextViewTypeface(uiConfig.getNavTextTypeface(), uiConfig.getNavWebTextTypeface())
                    .setBlockReturnEvent(uiConfig.isBlockReturnKey(), uiConfig.isBlockReturnBtn())
                    .setDialogTheme(uiConfig.isDialogTheme(), uiConfig.getDialogWidth(), uiConfig.getDialogHeight(),
                    uiConfig.getDialogX(), uiConfig.getDialogY(), uiConfig.isDialogBottom(),
                    uiConfig.isWebViewDialogTheme()).setLogBtnDisableIfUnChecked(uiConfig.isDisableBtnIfUnChecked())
                    .setLogBtnLayout(uiConfig.getLogBtnImgPath(), uiConfig.getLogBtnDisableImgPath(),
                    uiConfig.getLogBtnWidth(), uiConfig.getLogBtnHeight(), uiConfig.getLogBtnOffsetY(),
                    uiConfig.getLogBtnOffsetY_B(), uiConfig.getLogBtnOffsetX())
                    .setLogBtnLoadingView(uiConfig.getLoadingView(), uiConfig.getLoadingViewWidth(),
                    uiConfig.getLoadingViewHeight(), uiConfig.getLoadingViewOffsetRight())
                    .setLogBtnTextView(uiConfig.getLogBtnText(), uiConfig.getLogBtnColor(), uiConfig.getLogBtnTextSize())
                    .setLogBtnTextViewTypeface(uiConfig.getLogBtnTextTypeface())
                    .setLogoImgView(uiConfig.getLogoImgPath(), uiConfig.getLogoWidth(), uiConfig.getLogoHeight(),
                    uiConfig.isLogoHidden(), uiConfig.getLogoOffsetY(), uiConfig.getLogoOffsetY_B(),
                    uiConfig.getLogoOffsetX()).setNumberText(uiConfig.getNumberText())
                    .setNumberView(uiConfig.getNumberColor(), uiConfig.getNumberSize(), uiConfig.getNumberOffsetY(),
                    uiConfig.getNumberOffsetY_B(), uiConfig.getNumberOffsetX())
                    .setNumberViewTypeface(uiConfig.getNumberTypeface())
                    .setPrivacyAddFrenchQuotes(uiConfig.isPrivacyAddFrenchQuotes())
                    .setPrivacyCheckBox(uiConfig.getUnCheckedImgPath(), uiConfig.getCheckedImgPath(),
                    uiConfig.isPrivacyState(), uiConfig.getPrivacyCheckBoxWidth(), uiConfig.getPrivacyCheckBoxHeight())
                    .setPrivacyClauseText(uiConfig.getClauseNameOne(), uiConfig.getClauseUrlOne(),
                    uiConfig.getClauseNameTwo(), uiConfig.getClauseUrlTwo(), uiConfig.getClauseNameThree(),
                    uiConfig.getClauseUrlThree()).setPrivacyClauseTextStrings(uiConfig.getPrivacyClauseTextStrings())
                    .setPrivacyClauseView(uiConfig.getBaseClauseColor(), uiConfig.getClauseColor(),
                    uiConfig.getPrivacyClauseTextSize())
                    .setPrivacyClauseViewTypeface(uiConfig.getPrivacyClauseBaseTypeface(),
                    uiConfig.getPrivacyClauseTypeface())
                    .setPrivacyLayout(uiConfig.getPrivacyLayoutWidth(), uiConfig.getPrivacyOffsetY(),
                    uiConfig.getPrivacyOffsetY_B(), uiConfig.getPrivacyOffsetX(), uiConfig.isUseNormalWebActivity())
                    .setPrivacyLineSpacing(uiConfig.getPrivacyLineSpacingExtra(),
                    uiConfig.getPrivacyLineSpacingMultiplier()).setPrivacyTextGravity(uiConfig.getPrivacyTextGravity())
                    .setPrivacyTextView(uiConfig.getPrivacyTextViewTv1(), uiConfig.getPrivacyTextViewTv2(),
                    uiConfig.getPrivacyTextViewTv3(), uiConfig.getPrivacyTextViewTv4())
                    .setPrivacyUnCheckedToastText(uiConfig.getPrivacyUnCheckedToastText())
                    .setSloganView(uiConfig.getSloganColor(), uiConfig.getSloganSize(), uiConfig.getSloganOffsetY(),
                    uiConfig.getSloganOffsetY_B(), uiConfig.getSloganOffsetX())
                    .setSloganViewTypeface(uiConfig.getSloganTypeface())
                    .setStatusBar(uiConfig.getStatusBarColor(), uiConfig.getNavigationBarColor(), uiConfig.isLightColor())
                    .setSwitchView(uiConfig.getSwitchText(), uiConfig.getSwitchColor(), uiConfig.getSwitchSize(),
                    uiConfig.isSwitchHidden(), uiConfig.getSwitchOffsetY(), uiConfig.getSwitchOffsetY_B(),
                    uiConfig.getSwitchOffsetX())
                    .setSwitchViewLayout(uiConfig.getSwitchImgPath(), uiConfig.getSwitchWidth(),
                    uiConfig.getSwitchHeight()).setSwitchViewTypeface(uiConfig.getSwitchTypeface())).build(),
                    new TokenListenerWrapper(channel, listener));
            // Returning here skips the INIT_FAIL callback below, which is meant only for the two
            // refusal paths.
            return;
        } else {
            LogUtil.e("未调用初始化方法或初始化失败,请检查");
        }

        // Reached when init is still running or has not succeeded. A null listener means the
        // refusal is only logged.
        if (listener != null) {
            listener.onResult(new Result(Code.INIT_FAIL));
        }
    }

    /**
     * Forwarded only after a successful init; before that the call does nothing and gives no
     * feedback.
     */
    public void stopLoading() {
        if (implementation != null) {
            OneLoginHelper.with().stopLoading();
        }
    }

    @Override
    public SWOneLoginSDK prefetchNumber(int expiredTime) {
        if (implementation != null) {
            OneLoginHelper.with().register(ChannelParams.appId, expiredTime);
        }
        return this;
    }

    @Override
    public SWOneLoginSDK addRegisterViewConfig(String id, RegisterViewConfig config) {
        if (implementation != null) {
            OneLoginHelper.with()
                    .addOneLoginRegisterViewConfig(id,
                    (config == null ? new AuthRegisterViewConfig.Builder()
                    : new AuthRegisterViewConfig.Builder().setCustomInterface(config.getCustomInterface())
                    .setRootViewId(config.getRootViewId()).setView(config.getView())).build());
        }
        return this;
    }

    /**
     * Like stopLoading, this is silently skipped until init has set a channel.
     */
    public void dismissAuthActivity() {
        if (implementation != null) {
            OneLoginHelper.with().dismissAuthActivity();
        }
    }

    @Override
    public SWOneLoginSDK setLogEnable(boolean isLog) {
        if (implementation != null) {
            OneLoginHelper.with().setLogEnable(isLog);
        }
        return this;
    }
}
