/*
 * Application entry point that sets up app-wide services for each process and holds back analytics
 * and push setup until a stored user agreement exists. onCreate runs in every process of the app.
 * In the ':sdkService' process on 64-bit devices it sets an OpenSSL environment variable. Every
 * process pre-initializes Umeng, and only the main process (process name equal to the package
 * name) starts pay, toasts, networking, hotfix, WebView preload and MMKV. Full Umeng setup runs
 * once per process on a background thread, from onCreate or from initSdkAfterAgreement, and push
 * callbacks send notification taps to WebStreamManager.
 */
package com.renrivia.game.comm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.system.ErrnoException;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.renrivia.game.flame.FlameSdkManager;
import com.renrivia.game.manager.HotfixManager;
import com.renrivia.game.net.volley.NetUtil;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.me.topup.pay.SWPay;
import com.renrivia.game.ui.view.refresh.RefreshLayout;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.ui.webview.preload.WebViewPreloadManager;
import com.renrivia.game.upush.PushAnalytics;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.SystemUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.VibrateUtil;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.UUID;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.ctx.AppContext;
import org.zalrilor.lib.util.SPUtil;

public class BaseApplication extends Application {
    public static final String TAG = "BaseApplication";
    /**
     * Set at the start of onCreate, so getInstance returns null until the framework has called it.
     */
    private static BaseApplication instance;
    /**
     * Generated fresh on each launch, and only in the main process; in every other process it
     * stays null and getUUID returns null.
     */
    private String uuid;
    /**
     * Guarded by the synchronized initUmengAfterAgreement so that full Umeng setup starts at most
     * once per process, even when both onCreate and initSdkAfterAgreement call it.
     */
    private boolean umengInitializationStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtil.init(this);
        // Each process of the app runs its own onCreate, and this name decides which of the
        // branches below run.
        String processName = SystemUtil.getProcessName(this);
        if (android.os.Process.is64Bit()) {
            String mainProcessName = getPackageName() + ":sdkService";
            // Despite the variable name, this matches only the ':sdkService' process, and only on
            // a 64-bit runtime.
            if (mainProcessName.equals(processName)) {
                try {
                    // The third argument overwrites any existing value; as the log text says, it
                    // has to be in place before SDK initialization, so it runs ahead of everything
                    // else in this process.
                    Os.setenv("OPENSSL_armcap", "0", true);
                    Log.i("AirlinkTlsWorkaround", "OPENSSL_armcap=0 set before SDK initialization");
                } catch (ErrnoException e) {
                    Log.e("AirlinkTlsWorkaround", "Failed to configure OpenSSL workaround", e);
                }
            }
        }

        // Pre-initialization runs in every process without any agreement check; the full init with
        // the push secret waits for initUmengChannel.
        UMConfigure.enableIccidCollection(false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AppConfig.getChannel());

        // SPUtil was already initialized above for all processes, because the agreement check at
        // the end of onCreate reads it even outside the main process.
        if (getPackageName().equals(processName)) {
            uuid = UUID.randomUUID().toString();
            AppContext.shared().initialize(this);
            SWPay.initPay(this, "YOUR_WECHAT_APP_ID");
            Zalrilor.init(this);
            ToastUtil.init(this);
            RefreshLayout.init();
            VibrateUtil.init(this);
            initUmengShare();
            initLog();
            NetUtil.init(this);
            HotfixManager.getInstance().init();
            initWebViewPreload();
            MMKV.initialize(this);
            LogUtils.LOGD("Application", "Build-Time : 2026-11-18 14:42:13");
        }

        // A non-empty stored agreement means it was accepted earlier, so Umeng starts at launch;
        // FlameSdkManager and the hotfix start are triggered only from initSdkAfterAgreement.
        if (!TextUtils.isEmpty(SPUtil.get("app_agreement", ""))) {
            initUmengAfterAgreement();
        }
    }

    /**
     * Returns at once while the stored agreement is empty; otherwise it starts Umeng (a no-op if
     * already started) and, in the main process only, FlameSdkManager and the hotfix manager.
     */
    public void initSdkAfterAgreement() {
        String token = SPUtil.get("app_agreement", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        initUmengAfterAgreement();

        if (getPackageName().equals(SystemUtil.getProcessName(this))) {
            FlameSdkManager.init(this, "YOUR_FLAME_APP_ID", "YOUR_FLAME_APP_SECRET");
            HotfixManager.getInstance().start();
        }
    }

    /**
     * Field initializers run when the instance is constructed, before onCreate, so both handlers
     * exist by the time the background init thread attaches them.
     */
    private final UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void handleMessage(Context context, UMessage uMessage) {
            // 记录消息接收
            PushAnalytics.received(uMessage);
            super.handleMessage(context, uMessage);
        }
    };

    /**
     * Overrides launchApp without calling super, so a tap records the open and passes the push
     * extras, serialized to JSON, to WebStreamManager.
     */
    private final UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage uMessage) {
            // 记录消息打开
            PushAnalytics.opened(uMessage);

            String path = null;
            try {
                // path stays null when the message or its extras are missing or empty, or when
                // Gson throws; WebStreamManager.start is still called with that null.
                if (uMessage != null && uMessage.extra != null && !uMessage.extra.isEmpty()) {
                    path = GsonUtils.toJson(uMessage.extra);
                } else {
                    Log.w(TAG, "推送 extra 为空，跳过发送");
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "转换推送 extra 失败，跳过发送", e);
            }
            WebStreamManager.getInstance().start(context, path);
            Log.d(TAG, "launchApp: " + path);
        }
    };

    /**
     * Synchronized so that two callers cannot both pass the flag check. The flag is never reset,
     * so a failed init is not retried in this process.
     */
    public synchronized void initUmengAfterAgreement() {
        if (umengInitializationStarted || TextUtils.isEmpty(SPUtil.get("app_agreement", ""))) {
            return;
        }
        umengInitializationStarted = true;
        // Umeng init and push registration run off the calling thread.
        new Thread(this::initUmengChannel, "umeng-init").start();
    }

    private void initUmengChannel() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AppConfig.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        //实例化 消息推送
        PushAgent pushAgent = PushAgent.getInstance(this);

        //设置是否前台时显示通知
        pushAgent.setNotificationOnForeground(true);

        //设置通知渠道名称：通知管理中的-应用-》显示的通知渠道
        pushAgent.setNotificationChannelName("消息通知");

        // Vendor push channels are registered only after Umeng registration succeeds; on failure
        // the error is logged and nothing retries.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.d(TAG, "umeng 初始化成功，deviceToken--" + deviceToken);
                Log.d(TAG, "开始注册厂商通道--");

                HonorRegister.register(BaseApplication.this);
                VivoRegister.register(BaseApplication.this);
                OppoRegister.register(BaseApplication.this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
                MeizuRegister.register(BaseApplication.this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
                MiPushRegistar.register(BaseApplication.this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", false);
                HuaWeiRegister.register(BaseApplication.this);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                Log.e(TAG, "umeng 推送注册失败：" + errCode + ", " + errMsg);
            }
        });

        //设置通知点击的处理类，用于处理logo通知栏的点击事件；
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        pushAgent.setMessageHandler(messageHandler);
    }

    /**
     * Debug logging is raised to level 5 only when the cached settings mark debug; otherwise
     * LogUtils keeps its default level.
     */
    private void initLog() {
        boolean enableLog = SettingControl.getInstance().getCacheData().isDebug();
        Log.i("jsh", "enable debug log : " + enableLog);
        if (enableLog) {
            LogUtils.setDebugLevel(5);
        }
    }

    /**
     * Any exception during setup is caught and only its message is logged, so a failure here does
     * not abort onCreate.
     */
    private void initWebViewPreload() {
        try {
            String currentProcessName = SystemUtil.getProcessName(this);
            String mainProcessName = getPackageName();

            LogUtils.LOGD("BaseApplication", "initWebViewPreload - Current process: " + currentProcessName + ", Main process: " + mainProcessName);

            if (mainProcessName.equals(currentProcessName)) {
                LogUtils.LOGD("BaseApplication", "Main process detected, initializing WebView preload");
                WebViewPreloadManager.getInstance().setPreloadCallback(new WebViewPreloadManager.PreloadCallback() {
                    @Override
                    public void onPreloadStart() {
                        LogUtils.LOGD("BaseApplication", "WebView preload started");
                    }

                    @Override
                    public void onPreloadCompleted(boolean success) {
                        LogUtils.LOGD("BaseApplication", "WebView preload completed: " + success);
                    }

                    @Override
                    public void onPreloadError(String error) {
                        LogUtils.LOGE("BaseApplication", "WebView preload error: " + error);
                    }
                });

                // 在主线程中初始化预加载
                new Handler().post(() -> {
                    // The Handler is bound to the looper of the thread running onCreate, so
                    // initPreload runs after onCreate returns, which also places it after
                    // MMKV.initialize.
                    WebViewPreloadManager.getInstance().initPreload(BaseApplication.this);
                });
            } else {
                LogUtils.LOGD("BaseApplication", "Non-main process (" + currentProcessName + "), skipping WebView preload");
            }
        } catch (Exception e) {
            LogUtils.LOGE("BaseApplication", "initWebViewPreload error: " + e.getMessage());
        }
    }

    /**
     * All three social platforms are given the same FileProvider authority string.
     */
    private void initUmengShare() {

        // 微信appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.renrivia.game.fileprovider");
        // QQ appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.renrivia.game.fileprovider");
        // 新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setSinaFileProvider("com.renrivia.game.fileprovider");


        // 设置分享配置选项
        UMShareConfig config = new UMShareConfig();
        // The option is set on a new config object and then applied to the shared UMShareAPI
        // instance.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public String getUUID() {
        return uuid;
    }
}
