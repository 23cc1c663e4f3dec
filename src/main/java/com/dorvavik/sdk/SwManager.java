/*
 * Binds the app to a remote cloud-streaming service over AIDL and acts as the single process-wide
 * entry point for it. init builds a bind intent and calls bindService. The ServiceConnection then
 * stores the ICloudServer binder, wires up the event server, replays settings and custom keys
 * queued while unbound, registers iCloudCallback and posts a ready notification. On disconnection
 * it clears the binder and schedules timed rebind attempts. Stream start, stop, pause and resume
 * are queued as messages on a private HandlerThread, so they run one at a time in call order. Most
 * other calls go straight to the binder and do nothing, or return false, while it is null. Input
 * from the app travels through ServerEventManager and TincoreKeymapper to the IEventServer.
 * Service events come back through iCloudCallback to Common.Callback, the StreamView list and the
 * cursor listener.
 */
package com.dorvavik.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import app.schedule.ScheduleSession;
import app.schedule.ScheduleUtil;

import gamepad.DeviceManager;

import com.dorvavik.cloudgame.CameraUtil;
import com.dorvavik.cloudgame.HidConnectMode;
import com.dorvavik.cloudgame.SensorUtil;
import com.dorvavik.cloudgame.WindowType;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoKeyCode;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoThumb;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoTrigger;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.Common.IUpdateCsPointer;
import com.dorvavik.sdk.EventManager.EventManager;
import com.dorvavik.sdk.EventManager.GamepadManager;
import com.dorvavik.sdk.EventManager.IKeyboardEvent;
import com.dorvavik.sdk.EventManager.IMouseEvent;
import com.dorvavik.sdk.EventManager.ITouchEvent;
import com.dorvavik.sdk.EventManager.KeyBoardManager;
import com.dorvavik.sdk.EventManager.MouseManager;
import com.dorvavik.sdk.EventManager.TouchManager;
import com.dorvavik.sdk.localcursor.LocalCursorCtrl;
import com.dorvavik.ui.StreamView;
import com.dorvavik.utils.AppContext2;
import com.dorvavik.utils.DeviceInfoLogger;
import com.dorvavik.utils.FileLogger;
import com.dorvavik.utils.LogUtils;
import com.dorvavik.utils.NetInfoUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SwManager 类。
 */
public class SwManager {

    private static String TAG = "SwManager";

    /**
     * The bind intent is built from ACTION plus CATEGORY and restricted to a package. PKG_NAME is
     * used only when bInstalled is true; otherwise the intent targets the app's own package name.
     */
    private static final String PKG_NAME = "com.shunwang.server";
    private static final String ACTION = "shunwang.intent.action.SERVICE_ACTION";
    private static final String CATEGORY = "shunwang.intent.category.SERVICE_CATEGORY";
    private Context mContext;

    /**
     * Binder proxy to the remote service. It is set in onServiceConnected and reset to null in
     * onServiceDisconnected. Nearly every public method checks it first and becomes a no-op, or
     * returns false or -1, while it is null.
     */
    private ICloudServer mCloudServerSvr = null;

    /**
     * Process-wide instance created lazily by getInstance. The instance also owns the handler
     * thread and the service binding.
     */
    private static SwManager mManager = null;

    /**
     * Rebind retry policy: message 0 is re-posted every 5000 ms until the counter reaches 20. One
     * disconnection therefore leads to at most 20 connect() attempts spread over about 100
     * seconds.
     */
    private static final int TRY_CONNECT_DEALY_TIMEOUT = 5 * 1000;
    private static final int TRY_CONNECT_MAX = 20;
    /**
     * The thread runs for the life of the singleton; nothing in this class quits it.
     */
    private HandlerThread mHandlerThread;
    /**
     * Because dispatchMessage is overridden, every message goes to onMessage, and Runnables posted
     * through this handler are not run.
     */
    private Handler mHandler;
    /**
     * Guards the init paths, the binding and most direct binder calls. The _xxx methods run on the
     * handler thread and do not take it.
     */
    private final Object mLock = new Object();
    /**
     * Delivered on the handler thread through message 1, never on the caller's thread.
     */
    private ReadyCallback mReadyCallback;
    /**
     * Counts rebind attempts since the last disconnection. onServiceConnected also reads it to
     * tell a rebind (count above 0) from a first connection.
     */
    private int mTryConnectCnt = 0;
    /**
     * True from onServiceConnected until onServiceDisconnected; isReady reports it.
     */
    private boolean bReady = false;
    private boolean bInstalled = false;
    /**
     * Starts true and is set true again by _stopStream; a start clears it. While it is true,
     * ATTRIBUTE_ON_NET_CHANGE updates are dropped and reported as successful.
     */
    private boolean isStopStream = true;
    /**
     * Set true when a start bundle carries isActiveCall=true.
     */
    private boolean isManHandleStart = false;
    public Common.Callback mCallback;
    /**
     * Last connection state forwarded through onEvent: true after event 5, false after event 6.
     * Because it starts false, a disconnect event that arrives before any connect event is
     * dropped.
     */
    private boolean isLastConnected = false;
    /**
     * Volatile because the handler thread reads it in the retry path while callers write it.
     * Clearing it stops pending rebind attempts and lets init(Bundle, ...) run its full path
     * again.
     */
    public volatile boolean bInited = false;

    /**
     * Sent to the service as its int value only inside connect(String), so a change applies to the
     * next connect.
     */
    private HidConnectMode mode = HidConnectMode.HID_CONNECT_MODE_AUTO;

    /**
     * These strings equal the parameter names connect(String) matches, but the parser compares
     * against its own literals.
     */
    public final String SW_TOKEN = "token";
    public final String SW_APPID = "appid";
    public final String SW_GAMEID = "gameId";
    public final String SW_BUSSINETOKEN = "bussinessToken";

    /**
     * Creating the singleton starts a background looper that all stream commands and retry timers
     * share.
     */
    private SwManager() {

        mHandlerThread = new HandlerThread("com.shunwang.sdk" + " Handler");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                onMessage(msg);
            }
        };
    }

    /**
     * The first call creates the instance under the class lock; the second null check stops two
     * racing threads from both constructing it.
     */
    public static SwManager getInstance() {

        if (mManager == null) {
            synchronized (SwManager.class) {
                if (mManager == null) {
                    mManager = new SwManager();
                }
            }
        }

        return mManager;
    }

    /**
     * Message codes: 0 = rebind attempt, 1 = ready notification (arg1 1 means success), 1000–1004
     * = stream commands. Handling them all on one thread keeps start/stop/pause/resume in
     * submission order.
     */
    private void onMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // A retry only runs while unbound and initialised, so a late-arriving binding or
                // setbInited(false) ends the loop.
                if (mCloudServerSvr == null && bInited) {
                    connect();
                    // Pre-increment check: when the counter goes from 19 to 20, the condition
                    // fails. The 20th attempt therefore schedules nothing more and logs the
                    // cancellation.
                    if (++mTryConnectCnt < TRY_CONNECT_MAX) {
                        mHandler.sendEmptyMessageDelayed(0, TRY_CONNECT_DEALY_TIMEOUT);
                    } else {
                        LogUtils.LOGE2File(TAG, "try connect count >= " + TRY_CONNECT_MAX + " cancel connect");
                    }
                }
            }
            break;

            // Only the last callback registered by init(Bundle, ...) is told; uninit clears it.
            case 1: {
                if (mReadyCallback != null) {
                    mReadyCallback.onReady(msg.arg1 == 1);
                }
            }
            break;
            // msg.obj must be a Bundle; it comes from startCustom/start.
            case 1000: {// start custom
                _startCustom((Bundle) msg.obj);
            }
            break;

            case 1001: {// start control
                _startControl((Bundle) msg.obj);
            }
            break;

            case 1002: {//resume
                _resumeStream();
            }
            break;

            case 1003: {//pause
                _pauseStream();
            }
            break;

            case 1004: {//stop
                _stopStream();
            }
            break;

            default:
                break;
        }
    }


    /**
     * 初始化SDK。
     *
     * @param context SDK运行的上下文。
     * @param appId   应用ID。
     * @param secret  应用密钥。
     * @return 判断初始化是否成功。
     */
    public boolean init(Context context, long appId, String secret) {

        LogUtils.LOGI2File(TAG, "SwManager init app_id : " + appId);
        return init(context, appId, secret, 0);
    }

    /**
     * Stores the credentials in initParams, which onServiceConnected reads as app_id, secret and
     * host_type, and binds the service if not yet bound. Unlike init(Bundle, ...), it does not
     * check bInited. A repeat call overwrites the parameters and rebinds only when no binder is
     * held. It returns true even if bindService fails.
     */
    public boolean init(Context context, long appId, String secret, int hostType) {

        synchronized (mLock) {
            bInited = true;
            mContext = context;
            // Hands the application context, not the given context, to AppContext2.
            AppContext2.getInstance().init(mContext.getApplicationContext());

            Bundle params = new Bundle();
            params.putLong("app_id", appId);
            params.putString("secret", secret);
            params.putInt("host_type", hostType);
            initParams = params;

            // The bindService result is not checked here; readiness is reported later through the
            // ServiceConnection.
            if (null == mCloudServerSvr) {
                connect();
            }
            return true;
        }
    }

    /**
     * 关闭SDK。
     *
     * @return 判断SDK是否成功关闭。
     */
    public boolean uninit() {

        // The stream stop is queued as message 1004, so it runs on the handler thread after this
        // method returns. The ready callback is cleared so a later rebind does not call it.
        LogUtils.LOGD2File(TAG, "uninit ...");

        synchronized (mLock) {

            if (null != mCloudServerSvr) {
                stop(true);
            }
            mReadyCallback = null;
        }
        LogUtils.flushLog();
        return true;
    }

    /**
     * 开启连接。
     *
     * @param url 服务器连接地址。
     * @return 判断连接是否成功。
     */
    public boolean connect(String url) {

        LogUtils.LOGI2File(TAG, "connect run");

        synchronized (mLock) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            // Fallback values used for any key missing from the URL.
            String token = "123";
            String appid = "abcdefg";
            String bussinessToken = "123";
            String gameId = "0";
            int pos = url.indexOf("&");

            // Without at least one '&' there is no parameter section, so the URL is rejected.
            if (pos == -1) {
                LogUtils.LOGE2File(TAG, "not found token argument.");
                return false;
            }

            LogUtils.LOGD2File(TAG, "url : " + url.substring(0, pos));

            String startUrl = url.substring(0, pos);
            String paramString = url.substring(pos + 1);
            String[] params = paramString.split("&");

            LogUtils.LOGD2File(TAG, "protocol : " + startUrl);
            LogUtils.LOGD2File(TAG, "argv count : " + params.length);

            for (String indexs : params) {
                if (TextUtils.isEmpty(indexs)) {
                    continue;
                }

                // Only pairs that split into exactly two parts count. token=ab=c gives three parts
                // and token= gives one, so both are skipped and the fallback value stays.
                String[] index = indexs.split("=");
                if (index == null || index.length != 2) {
                    continue;
                }

                switch (index[0]) {
                    case "token":
                        token = index[1];
                        LogUtils.LOGD2File(TAG, "case token");
                        break;
                    case "appid":
                        appid = index[1];
                        break;
                    case "bussinessToken":
                        bussinessToken = index[1];
                        break;
                    case "gameId":
                        gameId = index[1];
                        break;
                    default:
                        LogUtils.LOGD2File(TAG, "not support arg " + indexs);
                        break;
                }
            }

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(appid)) {
                LogUtils.LOGE2File(TAG, "token or appid is null");
                return false;
            }

            // udp is rejected outright; only tcp and webrtc reach the service.
            if (startUrl.startsWith("udp://")) {
                LogUtils.LOGE2File(TAG, "current sdk version not support udp");
                return false;
            }
            if (startUrl.startsWith("tcp://")) {
                String urlStr = startUrl.substring(6);
                String[] s = urlStr.split(":");
                if (s == null || s.length < 2) {
                    LogUtils.LOGE2File(TAG, "url format error");
                    return false;
                }

                // Waits for the binder in up to 100 steps of 10 ms, about one second.
                // onServiceConnected does not take mLock, so it can fill mCloudServerSvr during
                // this wait if its thread is not blocked.
                int timeout = 100;
                while(timeout-- > 0){
                    try {
                        if (null != mCloudServerSvr) {
                            // Port and gameId are parsed with Integer.valueOf. A non-numeric value
                            // throws NumberFormatException, which the catch below turns into
                            // false. The business token is sent as UTF-8 bytes.
                            return mCloudServerSvr.init(s[0], Integer.valueOf(s[1]), token, mode.getValue(), bussinessToken.getBytes(StandardCharsets.UTF_8), Integer.valueOf(gameId), appid);
                        }else {
                            Log.e(TAG, "connect: mCloudServerSvr == null!!!" );
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (RemoteException | NumberFormatException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return false;
            } else if (startUrl.startsWith("webrtc://")) {
                // After the prefix, the address part is serviceId#clientId. For example, svc1#cli9
                // gives server[0]=svc1 and server[1]=cli9.
                String urlStr = startUrl.substring("webrtc://".length());
                String[] server = urlStr.split("#");

                if (server == null || server.length < 2) {
                    LogUtils.LOGE2File(TAG, "url format error s[0] : " + server[0]);
                    return false;
                }

                try {
                    LogUtils.LOGD2File(TAG, "serviceId:" + server[0] + " clinetId:" + (server.length > 1 ? server[1] : ""));

                    // Same one-second wait for the binder as the tcp branch.
                    int timeout = 100;
                    while(timeout-- > 0){
                        if (null != mCloudServerSvr) {
                            return mCloudServerSvr.owtInit(token, mode.getValue(), bussinessToken.getBytes(StandardCharsets.UTF_8), server[0], server[1], true, appid);

                        }else {
                            Log.e(TAG, "connect: mCloudServerSvr == null!!!" );
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return false;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.LOGE2File(TAG, "current sdk version only support tcp and webrtc");
                return false;
            }
        }

        return false;
    }

    /**
     * 关闭网络并停止服务。
     *
     * @return 判断网络是否关闭。
     */
    public boolean disconnect() {

        // Removes every overlay view recorded in windowViews through mWindowManager, ignoring
        // failures for each view. It then clears the list and asks the service to uninit. The
        // service stays bound, and nothing happens when no binder is held.
        LogUtils.LOGI2File(TAG, " run: disconnect ...");

        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    if (mWindowManager != null) {
                        Iterator<View> iterator = windowViews.iterator();
                        while (iterator.hasNext()) {
                            View v = iterator.next();
                            if (v != null) {
                                try {
                                    mWindowManager.removeViewImmediate(v);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    windowViews.clear();

                    LogUtils.LOGI2File(TAG, "disconnect: run: set isRun = false, enableNetAlertContext = null");
                    mCloudServerSvr.uninit();

                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        LogUtils.flushLog();
        return true;
    }

    /**
     * 恢复串流服务。
     *
     * @return 判断串流服务是否恢复。
     */
    public boolean resumeStream() {

        // Returns whether the message was queued, not whether the service resumed. The Integer in
        // msg.obj is not read by _resumeStream.
        LogUtils.LOGD2File(TAG, "resumeStream ...");
        return mHandler.sendMessage(mHandler.obtainMessage(1002, Integer.valueOf(0)));
    }

    /**
     * Runs on the handler thread via message 1002. A direct call returns the service's own result
     * synchronously, without mLock.
     */
    public boolean _resumeStream() {

        if (null != mCloudServerSvr) {
            try {
                return mCloudServerSvr.resumeStream();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 暂停串流服务。
     *
     * @return 判断串流服务是否暂停。
     */
    public boolean pauseStream() {

        // Asynchronous, like resumeStream: true only means message 1003 was queued.
        return mHandler.sendEmptyMessage(1003);
    }

    public boolean _pauseStream() {

        LogUtils.LOGD2File(TAG, "pauseStream ...");

        if (null != mCloudServerSvr) {
            try {
                return mCloudServerSvr.pauseStream();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 开启串流服务程序。
     *
     * @return 判断串流服务程序是否开启。
     */
    public boolean startCloud() {

        // Synchronous start under mLock. It returns the service's result, or false when unbound or
        // on remote failure.
        LogUtils.LOGD2File(TAG, "startCloud ...");

        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    return mCloudServerSvr.start();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Stops the service synchronously. Unlike _stopStream, it leaves isStopStream,
     * hasSyncMetaState and videoState unchanged.
     */
    public void stopCloud() {

        LogUtils.LOGD2File(TAG, "stopCloud ...");
        LogUtils.LOGI2File(TAG, "stopCloud: invoke stop 1");

        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    LogUtils.LOGI2File(TAG, "stopCloud: invoke stop 2");
                    mCloudServerSvr.stop();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 关闭串流服务程序。
     *
     * @param isFinish 未使用。
     */
    public void stop(boolean isFinish) {

        // isFinish is not read; the stop is always queued as message 1004.
        mHandler.sendEmptyMessage(1004);
    }

    /**
     * The flags are reset even when unbound. This lets the next session sync keyboard meta state
     * again once onVideoState reports 0.
     */
    public void _stopStream() {

        if (null != mCloudServerSvr) {
            try {
                isStopStream = true;
                mCloudServerSvr.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        hasSyncMetaState.set(false);
        videoState = -1;
    }

    /**
     * Main initialisation entry point. It sets up logging from logConfig, so configLog must be
     * called before this. A second call only swaps the ready callback. If the service is already
     * ready it posts onReady(true) at once. If it is initialised but not yet ready, the callback
     * fires from onServiceConnected. The params of a repeat call are ignored.
     */
    public SwManager init(Bundle params, Context context, ReadyCallback cb) {

        Log.d(TAG,"will initialize log Sub_Front");

        LogUtils.initialize(context, logConfig,"front");
        LogUtils.LOGD2File(TAG, "init... "
                + " allready: " + bReady
                + " mCloudServerSvr:" + this.mCloudServerSvr
                + " sdkVersion: 2.0.2"
                + " sdkIntVersion:" + BuildConfig.sdkIntVersion);

        DeviceInfoLogger.logDeviceInfo(context);
        synchronized (mLock) {
            mReadyCallback = cb;
            // bInited may also have been set by the other init overload or by setbInited. Either
            // one skips camera and sensor setup here.
            if (bInited) {
                if (bReady && this.mCloudServerSvr != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, 1, 0));
                }
                return this;
            }
            bInited = true;
            mContext = context;
            AppContext2.getInstance().init(mContext.getApplicationContext());

            // Missing keys become empty strings rather than null.
            ScheduleSession.getInstance().accessKey = params.getString("accessKey", "");
            ScheduleSession.getInstance().accessSecret = params.getString("accessSecret", "");

            // onServiceConnected reads app_id, secret and host_type from this bundle. Missing keys
            // default to 12345678, "" and 0.
            initParams = params;

            if (null == this.mCloudServerSvr) {
                connect();
            }

            initCamera();

            SensorUtil.init(mContext);
            return this;
        }
    }

    public void setUrl(String url) {
        ScheduleUtil.setBaseUrl(url);
    }


    public boolean isReady() {
        return bReady;
    }

    public boolean isbInited() {
        return bInited;
    }

    /**
     * Setting false makes the next init(Bundle, ...) run fully again and stops the rebind loop at
     * its next tick.
     */
    public void setbInited(boolean bInited) {
        this.bInited = bInited;
    }

    /**
     * Binds by action and category within the chosen package. BIND_AUTO_CREATE lets the system
     * start the service if needed. mContext must already be set by an init call. The result only
     * says the bind was requested; the binder arrives later in onServiceConnected.
     */
    private boolean connect() {

        synchronized (mLock) {
            String packageName;
            if (bInstalled) {
                packageName = PKG_NAME;
            } else {
                packageName = mContext.getApplicationInfo().packageName;
            }

            LogUtils.LOGI2File(TAG, "connect Action : " + ACTION
                    + " catecory : " + " " + CATEGORY +
                    " PackageName : " + packageName);

            LogUtils.LOGD2File(TAG, "connect packageName : "
                    + packageName + " Action : " + ACTION
                    + " catecory : " + " " + CATEGORY);
            Intent intent = new Intent(ACTION);
            intent.addCategory(CATEGORY);
            intent.setPackage(packageName);

            return mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * True when the package manager can resolve PKG_NAME with its services; an unknown package
     * gives NameNotFoundException and false.
     */
    private boolean isInstalled() {
        boolean ret = false;
        try {
            PackageInfo pkginfo = mContext.getPackageManager().getPackageInfo(PKG_NAME, PackageManager.GET_SERVICES);
            LogUtils.LOGD2File(TAG, "pkginfo : " + pkginfo);
            String name = pkginfo != null ? pkginfo.packageName : "null";
            LogUtils.LOGD2File(TAG, "package name : " + name);
            ret = (pkginfo != null) ? true : false;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
    }

    /**
     * onServiceConnected must keep its order. The binder has to be stored before bindEventServer
     * reads it. The event server must be bound before queued custom keys are replayed.
     * iCloudCallback is registered before initialize so events raised by initialize reach this
     * side. The ready flag and message come last.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LogUtils.LOGD2File(TAG, "onServiceConnected");
            // Cancels any pending rebind attempt, since the binding is now live.
            mHandler.removeMessages(0);

            mCloudServerSvr = ICloudServer.Stub.asInterface(service);

            LogUtils.LOGI2File(TAG, "onServiceConnected: finish connect aidl");

            mEvnetManager.bindEventServer();
            try {
                //连接成功之后设置日志
                if (TextUtils.isEmpty(logConfig.rootDirPath)) {
                    File externalDir = mContext.getExternalFilesDir(null);
                    if (externalDir != null) {
                        String logDir = externalDir.getAbsolutePath() + File.separator + "airlink_logs";
                        mCloudServerSvr.setLogParams(logDir, logConfig.open_file_log, logConfig.consoleLogStrategy, logConfig.enable_debug_high_freq);
                    }
                } else {
                    mCloudServerSvr.setLogParams(logConfig.rootDirPath, logConfig.open_file_log, logConfig.consoleLogStrategy, logConfig.enable_debug_high_freq);
                }
            } catch (Exception e) {
                LogUtils.LOGD2File(TAG, "setLogParams err " + e);
            }

            try {
                // Keys registered while unbound are flushed to the new event server and the queue
                // is emptied. If the event server is still null, the call throws. The catch then
                // leaves the queue intact for the next connection.
                if (!customerKeys.isEmpty()) {
                    Iterator<Map.Entry<Integer, Integer>> iter = customerKeys.entrySet().iterator();

                    while (iter.hasNext()) {

                        Map.Entry<Integer, Integer> item = iter.next();
                        mEvnetManager.eventServer.registerCustomKey(item.getKey(), item.getValue());
                    }
                    customerKeys.clear();
                }

            } catch (Exception e) {
                LogUtils.LOGD2File(TAG, "setCustomerKey err " + e);
            }

            try {
                // Replays a vibration setting made while unbound (applied=false). The cache entry
                // is not updated afterwards, so it is replayed again on every later connection
                // until enableInputDeviceVibration runs while bound.
                CachedSetting cache = cachedSettingMap.get(SettingKey.InputVibrationEnable.getValue());
                if (cache != null) {
                    if (!cache.applied) {
                        mCloudServerSvr.enableInputDeviceVibration((boolean)cache.value);
                    }
                }
            } catch (Exception e) {
                LogUtils.LOGE2File(TAG, "ex = " + e.toString());
            }

            final long appid = initParams.getLong("app_id", 12345678);
            final String sec = initParams.getString("secret", "");

            // Read on each connection and passed with every single touch event.
            host_type = initParams.getInt("host_type",0);

            try {

                mCloudServerSvr.regster(iCloudCallback);

                int ret = mCloudServerSvr.initialize(appid, sec, NetInfoUtil.getMac());

                LogUtils.LOGD2File(TAG, "CloudServerSvr.initialize ret : " + ret);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The count is above 0 only when this binding came from the retry loop. A binding that
            // returns before the first retry fires leaves it at 0, and the views are not reset.
            if (mTryConnectCnt > 0) { //reConnect
                for (StreamView streamView : streamViews) {
                    streamView.reset();
                }
            }

            bReady = true;
            mTryConnectCnt = 0;

            // arg1 1 makes onMessage call onReady(true) on the handler thread.
            mHandler.sendMessage(mHandler.obtainMessage(1, 1, 0));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            LogUtils.LOGD2File(TAG, "onServiceDisconnected: " + name + " will be try connect");
            LogUtils.flushLog();

            bReady = false;
            mCloudServerSvr = null;
            mTryConnectCnt = 0;

            mEvnetManager.unbindEventServer();

            mHandler.removeMessages(0);
            mHandler.sendMessage(mHandler.obtainMessage(1, 0, 0));
            mHandler.sendEmptyMessageDelayed(0, TRY_CONNECT_DEALY_TIMEOUT);
            FileLogger.getInstance().flush();
        }
    };

    /**
     * Read by LogUtils.initialize in init(Bundle, ...) and by onServiceConnected. Later changes
     * take effect on the next of those points.
     */
    public LogUtils.Config logConfig = new LogUtils.Config();

    /**
     * Leaves rootDirPath untouched, so a path set earlier still applies.
     */
    public void configLog(boolean open_file_log, int consoleLogStrategy, boolean enable_debug_high_freq) {
        logConfig.open_file_log = open_file_log;
        logConfig.consoleLogStrategy = consoleLogStrategy;
        logConfig.enable_debug_high_freq = enable_debug_high_freq;
    }

    public void configLog(String rootDirPath, boolean open_file_log, int consoleLogStrategy, boolean enable_debug_high_freq) {
        logConfig.rootDirPath = rootDirPath;
        logConfig.open_file_log = open_file_log;
        logConfig.consoleLogStrategy = consoleLogStrategy;
        logConfig.enable_debug_high_freq = enable_debug_high_freq;
    }

    /**
     * Reads identity_code, verify_code, user_data, access (default 65535), title and
     * is_show_window (default true) and starts the session. The result is reported through
     * mCallback: 0 gives event 1000, -6 gives 1002 and any other value gives 1001. The return
     * value is lost because the handler discards it. It is -1 when unbound or on remote failure.
     */
    private int _startControl(Bundle bundle) {
        int ret = -1;

        if (null != mCloudServerSvr) {
            try {

                String uid = bundle.getString("identity_code");
                String pwd = bundle.getString("verify_code");
                String info = bundle.getString("user_data");
                long control = bundle.getLong("access", 65535L);
                String title = bundle.getString("title");
                boolean showWindow = bundle.getBoolean("is_show_window", true);
                // Cleared before the remote call, so it stays false even if the start fails.
                isStopStream = false;

                if (bundle.getBoolean("isActiveCall", false)) {
                    isManHandleStart = true;
                }

                ret = mCloudServerSvr.startControl(uid, pwd, info, control, title, showWindow);

                if (ret != 0) {
                    LogUtils.LOGD2File(TAG, "startControl failed : " + ret + " mCallback : " + mCallback);
                    if (null != mCallback) {
                        if (ret == -6) {
                            mCallback.onEvent(1002, String.valueOf(ret));
                        } else {
                            mCallback.onEvent(1001, String.valueOf(ret));
                        }
                    }
                } else {
                    if (null != mCallback) {
                        mCallback.onEvent(1000, String.valueOf(ret));
                    }
                }
            } catch (RemoteException e) {

                e.printStackTrace();
            }
        } else {
            LogUtils.LOGE2File(TAG, "mCloudServerSvr == null, connect failed, not init, just try again2");
        }

        return ret;
    }

    /**
     * Same flow as _startControl with a custom_verify token. Only failures are reported, as event
     * 1001; success sends no 1000 event here.
     */
    private int _startCustom(Bundle bundle) {
        int ret = -1;
        if (null != mCloudServerSvr) {
            try {
                String customVerify = bundle.getString("custom_verify");
                String info = bundle.getString("user_data");
                String title = bundle.getString("title", "星河互娱");
                long control = bundle.getLong("access", 65535);
                boolean showWindow = bundle.getBoolean("is_show_window", true);
                isStopStream = false;

                if (bundle.getBoolean("isActiveCall", false)) {
                    isManHandleStart = true;
                }

                ret = mCloudServerSvr.startControlCustom(customVerify, info, control, title, showWindow);
                if (ret != 0) {
                    LogUtils.LOGD2File(TAG, "startControlCustom failed : " + ret + " mCallback : " + mCallback);
                    if (null != mCallback) {
                        mCallback.onEvent(1001, String.valueOf(ret));
                    }
                }

            } catch (RemoteException e) {

                e.printStackTrace();
            }
        } else {
            LogUtils.LOGE2File(TAG, "mCloudServerSvr == null, connect failed, not init, just try again 1");
        }

        return ret;
    }

    /**
     * context is not read. The 0 return only means the request was queued; the real outcome
     * arrives as a 1000/1001/1002 event on mCallback.
     */
    public int start(Context context, Bundle bundle) {

        mHandler.sendMessage(mHandler.obtainMessage(1001, bundle));
        return 0;
    }

    /**
     * Static and shared by every instance. Binder-thread callbacks iterate it for loading, reset,
     * resolution and cursor updates. contains uses equals, so the same view is only added once.
     */
    private static List<StreamView> streamViews = new LinkedList<>();

    public void addStreamView(StreamView streamView)
    {
        if (!streamViews.contains(streamView)) {
            streamViews.add(streamView);
        }
    }

    /**
     * When true, connection events 6 and 5 start and stop the loading animation on every
     * registered StreamView.
     */
    private static boolean useLoadingAnim = true;

    /**
     * Needs mContext, so it can only run after an init call has stored the context.
     */
    public void initCamera() {

        CameraUtil.init(mContext, 0);
    }

    /**
     * Queues message 1000 for _startCustom; the 0 return carries no outcome and context is not
     * read.
     */
    public int startCustom(Context context, Bundle bundle)
    {
        mHandler.sendMessage(mHandler.obtainMessage(1000, bundle));
        return 0;
    }

    public void setCameraSurface(SurfaceView surfaceView)
    {
        CameraUtil.setSurfeaceView(surfaceView);
    }

    /**
     * Sent directly under mLock; silently dropped while unbound.
     */
    public void sendTransmissionCharacters(String str) {

        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.sendTransmissionCharacters(str);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * These cursor methods all delegate to the same LocalCursorCtrl instance, which
     * attatchLocalCursorView ties to a root view.
     */
    public void refreshLocalCursorVisibilityState() {
        localCursorCtrl.refreshCursorVisibilityState();
    }

    public void releaseCursorPointerIcon() {
         localCursorCtrl.forceReleaseCursorPointerIcon();
    }

    public void setCursorMode(int mode) {
    }

    public void hideLocalCursor(boolean hide) {
        localCursorCtrl.hideLocalCursor(hide);
    }

    public void attatchLocalCursorView(View rootView) {
        localCursorCtrl.initWithRootView(rootView);
    }

    /**
     * Stored only; it is used by the next connect(String) call.
     */
    public void setHidConnectMode(HidConnectMode mode) {
        LogUtils.LOGD2File(TAG, " setHidConnectMode mode : " + mode);
        this.mode = mode;
    }

    /**
     * Net-change updates are dropped while no stream is running, and true is returned so callers
     * treat it as done. Everything else goes to the service under mLock.
     */
    public boolean setCloudAttrs(Common.StreamAttrId id, Bundle value) {
        if (id == Common.StreamAttrId.ATTRIBUTE_ON_NET_CHANGE && isStopStream) {
            return true;
        }

        LogUtils.LOGD2File(TAG, "setCloudAttrs " + id.getValue() + " value " + value);

        synchronized (mLock) {

            if (null != mCloudServerSvr) {
                try {

                    return mCloudServerSvr.setAttributeBundle(id.getValue(), value);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Unlike the Bundle overload, this skips mLock and catches any Exception, returning false on
     * failure or when unbound.
     */
    public boolean setCloudAttrs(Common.StreamAttrId id, int value) {
        if (id == Common.StreamAttrId.ATTRIBUTE_ON_NET_CHANGE && isStopStream) {
            return true;
        }

        if (null != mCloudServerSvr) {
            try {
                return mCloudServerSvr.setAttribute(id.getValue(), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.LOGE2File(TAG, "set attribute " + id + " but mCloudServerSvr null");
        }


        return false;
    }

    /**
     * The local DeviceManager flag is always updated. The remote side is either updated now and
     * cached as applied, or cached as not applied for onServiceConnected to replay. A
     * RemoteException leaves the cache as it was.
     */
    public void enableInputDeviceVibration(boolean enable) {
        DeviceManager.getInstance().setVibrationEnabled(enable);
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.enableInputDeviceVibration(enable);
                    cachedSettingMap.put(SettingKey.InputVibrationEnable.getValue(), new CachedSetting(Boolean.valueOf(enable), true));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.LOGE2File(TAG, "mCloudServerSvr == null enableInputDeviceVibration failed");
                cachedSettingMap.put(SettingKey.InputVibrationEnable.getValue(), new CachedSetting(Boolean.valueOf(enable), false));
            }
        }
    }

    /**
     * time is passed to the service unchanged; nothing is done while unbound.
     */
    public void captureScreenshot(int time) {

        LogUtils.LOGD2File(TAG, "captureScreenshot ...");
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.captureScreenshot(time);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void updateClipboard(String data) {
        LogUtils.LOGD2File(TAG, "updateClipboard ...");
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.updateClipboard(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the service's result, or false when unbound or on remote failure.
     */
    public boolean sendData(byte[] data) {

        LogUtils.LOGD2File(TAG, "sendBussinessData ...");
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    return mCloudServerSvr.sendBusinessData(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Called from onCursorChange after the StreamViews have been updated.
     */
    public void setUpdateCsPointerListener(IUpdateCsPointer listener) {
        updateCsPointerListener = listener;
    }

    /**
     * Leaves rootDirPath and open_file_log as they are.
     */
    public void configLog(int consoleLogStrategy, boolean enable_debug_high_freq) {
        logConfig.consoleLogStrategy = consoleLogStrategy;
        logConfig.enable_debug_high_freq = enable_debug_high_freq;
    }

    /**
     * Called without mLock; failures are only logged.
     */
    public void unInitWebAgent() {
        if (null != mCloudServerSvr) {
            try {
                LogUtils.LOGE2File(TAG, " will call unInitWebAgent");
                mCloudServerSvr.unInitWebAgent();
            } catch (RemoteException e) {
                LogUtils.LOGE2File(TAG, " unInitWebAgent error " + e);
            }
        } else {
            LogUtils.LOGE2File(TAG, " unInitWebAgent failed, cause mCloudServerSvr == null");
        }
    }

    /**
     * 视频缩放
     * videoScale
     */
    public void videoScale(float fScale) {
        LogUtils.LOGD2File(TAG, "videoScale ...");

        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.videoScale(fScale);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 视频平移
     * videoTranslate
     */
    public void videoTranslate(int dx, int dy) {
        LogUtils.LOGD2File(TAG, "videoTranslate ...");

        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.videoTranslate(dx, dy);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Falls back to 60 when unbound or when the remote call throws.
     */
    public int getInitVideoFps() {
        if (null != this.mCloudServerSvr) {
            try {
                return this.mCloudServerSvr.getInitVideoFps();
            } catch (Exception e) {
                LogUtils.LOGE2File(TAG, "getDeviceInitFps remote err " + e);
            }
        } else {
            LogUtils.LOGE2File(TAG, "getDeviceInitFps but mCloudServerSvr null");
        }
        return 60;
    }

    /**
     * The source is compared for exact equality, so a source value with extra bits set is not
     * forwarded to the local cursor.
     */
    public void sendLocalMouseMotionEvent(MotionEvent event) {
        if ((event.getSource() == InputDevice.SOURCE_MOUSE)
                || (event.getSource() == 131076 /*mouse relative*/)) {
            localCursorCtrl.sendMouseMotionEvent(event);
        }
    }

    /**
     * Adapts the EventManager API onto the service's IEventServer. eventServer is null between a
     * disconnection and the next bindEventServer, and every method checks it at call time. The
     * same manager objects therefore keep working across rebinds.
     */
    public class ServerEventManager extends EventManager {

        public IEventServer eventServer;
        public KeyBoardManager keyBoardManager = null;
        public MouseManager mouseManager = null;
        public GamepadManager gamepadManager = null;
        public TouchManager touchManager = null;


        /**
         * Fetches the event server, installs eventCallback on it and hands this manager to
         * TincoreKeymapper's static field. Any failure, including a null binder, is swallowed.
         * eventServer may then be null, or set without the callback installed.
         */
        public void bindEventServer() {
            try {
                eventServer = mCloudServerSvr.getEventServer();
                eventServer.setEventCallBack(eventCallback);
                mControllerManager.connect(mEvnetManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void unbindEventServer() {
            eventServer = null;
        }


        @Override
        public KeyBoardManager getKeyBoardManager() {
            // Each sub-manager is created once and reused. It reads eventServer on every call
            // rather than capturing it, so it follows rebinds.
            if (keyBoardManager == null) {
                keyBoardManager = new KeyBoardManager() {
                    @Override
                    public boolean keyEvent(KeyEvent event) {
                        LogUtils.LOGDHighFreq(TAG, "send keyevent " + event);
                        if (eventServer != null) {
                            try {
                                return eventServer.keyEvent(event);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean keyboardEvent(IKeyboardEvent event) {
                        if (eventServer != null) {
                            try {
                                return eventServer.keyboardEvent(event);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    }
                };
            }
            return keyBoardManager;
        }

        @Override
        public MouseManager getMouseManager() {
            if (mouseManager == null) {
                mouseManager = new MouseManager() {
                    @Override
                    public boolean motionEvent(MotionEvent event) {
                        // Mouse calls report true (consumed) when unbound or when the remote call
                        // throws. Keyboard and touch calls report false in those cases.
                        boolean ret = true;
                        if (eventServer != null) {
                            try {
                                ret = eventServer.motionEvent(event);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return ret;
                        }
                        return true;
                    }

                    @Override
                    public boolean mouseEvent(IMouseEvent event) {
                        boolean ret = true;
                        if (eventServer != null) {
                            try {
                                ret = eventServer.mouseEvent(event);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return ret;
                        }
                        return true;
                    }
                };
            }
            return mouseManager;
        }

        @Override
        public TouchManager getTouchManager() {
            if (touchManager == null) {
                touchManager = new TouchManager() {
                    @Override
                    public boolean touchEvent(MotionEvent event) {

                        if (eventServer != null) {
                            try {
                                // Single touch events carry the host_type read from initParams on
                                // connection.
                                return eventServer.touchMotionEvent(event, host_type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }

                        return false;
                    }

                    @Override
                    public boolean touchEvent(List<ITouchEvent> eventList) {
                        boolean ret = false;
                        if (eventServer != null) {
                            try {
                                return eventServer.touchEvent(eventList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return ret;
                        }

                        return false;
                    }
                };
            }
            return touchManager;
        }

        /**
         * The USB flag is set before the remote call and stays set even if the call fails or
         * throws. While it is set, every GamepadManager send method is dropped. TincoreKeymapper
         * and sendGamepadKeyCode are not gated by it.
         */
        @Override
        public boolean startUsbMonitor(int gamepadCodes) {
            if (eventServer != null) {
                try {
                    enableGamepadUsbMode = true;
                    return eventServer.startUsbMonitor(gamepadCodes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return false;
        }

        @Override
        public boolean stopUsbMonitor(int gamepadCodes) {
            if (eventServer != null) {
                try {
                    enableGamepadUsbMode = false;
                    return eventServer.stopUsbMonitor(gamepadCodes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return false;
        }

        @Override
        public GamepadManager getGamepadManager() {
            if (gamepadManager == null) {
                gamepadManager = new GamepadManager() {

                    @Override
                    public void sendA(boolean isDown) {
                        // Each gamepad send is dropped when unbound or while USB monitoring is on.
                        // Exceptions are only printed.
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendA(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendB(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendB(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendX(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendX(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendY(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendY(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendDpadUP(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendDpadUP(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendDpadDown(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendDpadDown(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendDpadLeft(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendDpadLeft(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendDpadRight(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendDpadRight(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendBack(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendBack(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendStart(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendStart(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendGuide(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendGuide(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendRightShoulder(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendRightShoulder(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendLeftShoulder(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendLeftShoulder(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendLeftThumb(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendLeftThumb(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendLeftThumbXAndY(int x, int y) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendLeftThumbXAndY(x, y);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendRightThumb(boolean isDown) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendRightThumb(isDown);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void sendRightThumbXAndY(int x, int y) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendRightThumbXAndY(x, y);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Trigger values are raw bytes passed through unchanged; see TincoreKeymapper
                    // for how they are built.
                    @Override
                    public void sendTrigger(byte leftTrigger, byte rightTrigger) {
                        if (eventServer != null && !getSwManager().enableGamepadUsbMode) {
                            try {
                                eventServer.sendTrigger(leftTrigger, rightTrigger);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Returns false without storing the callback;
                    // ServerEventManager.setEventCallBack is what sets gamepadCallback.
                    @Override
                    public boolean setEventCallBack(GamepadManager.EventCallback callback) {
                        return false;
                    }
                };
            }
            return gamepadManager;
        }

        /**
         * While unbound, the key is queued in customerKeys and false is returned; it is sent on
         * the next connection. The map is keyed by keyType, so a second queued registration for
         * the same type replaces the first.
         */
        @Override
        public boolean registerCustomKey(int keyType, int keyCode) {
            if (eventServer != null) {
                try {
                    return eventServer.registerCustomKey(keyType, keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else {
                customerKeys.put(keyType, keyCode);
            }
            return false;
        }


        @Override
        public boolean clearCustomKey(int keyType) {
            if (eventServer != null) {
                try {
                    return eventServer.clearCustomKey(keyType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return false;
        }


        @Override
        public boolean unregisterCustomKey(int keyType, int keyCode) {
            if (eventServer != null) {
                try {
                    return eventServer.unregisterCustomKey(keyType, keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return false;
        }

        /**
         * Receives gamepad events from the service through eventCallback; null means those events
         * get default answers.
         */
        public GamepadManager.EventCallback gamepadCallback;

        @Override
        public boolean setEventCallBack(GamepadManager.EventCallback callback) {
            gamepadCallback = callback;
            return true;
        }

        /**
         * Sends the keyboard meta state at most once per stream. It only sends while video state
         * is 0 and no sync has succeeded, and _stopStream resets that. A failed remote call leaves
         * the flag false, so the next call tries again.
         */
        @Override
        public void syncKeyboardMetaState(int metaState) {
            if (!SwManager.this.hasSyncMetaState.get() && SwManager.this.videoState == 0) {
                if (mEvnetManager != null && mEvnetManager.eventServer != null) {
                    try {
                        mEvnetManager.eventServer.keyboardMetaStateEvent(metaState);
                        SwManager.this.hasSyncMetaState.set(true);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        final SwManager getSwManager() {
            return SwManager.this;
        }

        /**
         * Incoming calls from the service run on binder threads. Each forwards to gamepadCallback
         * and returns its answer to the service. With no callback set, it returns null or false,
         * and void events are dropped.
         */
        public IEventCallback eventCallback = new IEventCallback.Stub() {

            @Override
            public GInfoKeyCode onEventButtonA(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonA(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonB(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonB(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonX(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonX(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonY(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonY(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventDpadUp(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventDpadUp(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventDpadDown(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventDpadDown(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventDpadLeft(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventDpadLeft(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventDpadRight(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventDpadRight(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonBack(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonBack(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonStart(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonStart(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonHome(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonHome(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonR1(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonR1(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventButtonL1(int id, int action, boolean isDown) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventButtonL1(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventLeftStick(int id, int action, boolean isDown) throws RemoteException {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventLeftStick(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoKeyCode onEventRightStick(int id, int action, boolean isDown) throws RemoteException {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventRightStick(id, action, isDown);
                }
                return null;
            }

            @Override
            public GInfoThumb onEventLeftThumb(int id, int x, int y) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventLeftThumb(id, x, y);
                }
                return null;
            }

            @Override
            public GInfoThumb onEventRightThumb(int id, int x, int y) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventRightThumb(id, x, y);
                }
                return null;
            }

            @Override
            public GInfoTrigger onEventTrigger(int id, byte leftTrigger, byte rightTrigger) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onEventTrigger(id, leftTrigger, rightTrigger);
                }
                return null;
            }

            @Override
            public void onGamepadAdded(int id) throws RemoteException {
                if (gamepadCallback != null) {
                    gamepadCallback.onGamepadAdded(id);
                }
            }

            @Override
            public void onGamepadRemoved(int id) throws RemoteException {
                if (gamepadCallback != null) {
                    gamepadCallback.onGamepadRemoved(id);
                }
            }

            @Override
            public boolean onUsbRequestPermissionFail(int vendorId, int code) {
                if (gamepadCallback != null) {
                    return gamepadCallback.onUsbRequestPermissionFail(vendorId, code);
                }
                return false;
            }

            @Override
            public void onControllerVoltage(int useIndex, float voltage) {
                if (gamepadCallback != null) {
                    gamepadCallback.onControllerVoltage(useIndex, voltage);
                }
            }

            @Override
            public void onCustomKey(int controllerIndex, int customKey) throws RemoteException {
                if (gamepadCallback != null) {
                    gamepadCallback.onCustomKey(controllerIndex, customKey);
                }
            }
        };
    }

    //<editor-fold desc="public interface">
    public void sendKeyEvent(int keyCode, int keyBoardManagerKeyAction) {
        // Sends a key code and action straight through the binder, bypassing the event server and
        // the USB-mode gate.
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.sendKeyEvent(keyCode, keyBoardManagerKeyAction);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns this instance's keymapper, although its state and methods are static and shared
     * across instances.
     */
    public TincoreKeymapper getController() {
        return mControllerManager;
    }

    //</editor-fold>

    public EventManager getEventManager() {
        return mEvnetManager;
    }


    /**
     * Passed straight to the service under mLock; dropped while unbound.
     */
    public void addIceAddress(String address) {

        LogUtils.LOGD2File(TAG, "addIceAddress ...");
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.addIceAddress(address);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Updates one access flag or mask on the service; dropped while unbound.
     */
    public void accessControl(long access, boolean enable) {

        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.updateControlAccess(access, enable);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passed straight to the service under mLock; dropped while unbound.
     */
    public void setSignalAddress(String address) {

        LogUtils.LOGD2File(TAG, "setSignalAddress ...");
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    mCloudServerSvr.setSignalAddress(address);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Common.Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Common.Callback cb) {
        mCallback = cb;
    }

    /**
     * Returns the live static list itself, so changes by the caller affect callback dispatch.
     */
    public List<StreamView> getStreamViews() {
        return streamViews;
    }

    // surface


    public boolean attachWindow(WindowType windowType, Surface surface) {

        // Attaches the surface under the window type's int value; returns false while unbound or
        // on remote failure.
        LogUtils.LOGD2File(TAG, "attachWindow ...");
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    return mCloudServerSvr.attachWindow(windowType.getValue(), surface);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;

    }

    public boolean detachWindow(WindowType windowType, Surface surface) {

        // Mirror of attachWindow: false while unbound or on remote failure.
        LogUtils.LOGD2File(TAG, "detachWindow ...");
        synchronized (mLock) {
            if (null != mCloudServerSvr) {
                try {
                    return mCloudServerSvr.detachWindow(windowType.getValue(), surface);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * value holds the boxed setting. applied records whether the service already received it, and
     * onServiceConnected replays entries where it is false.
     */
    public static class CachedSetting {
        public Object value = null;
        public Boolean applied = false;

        public CachedSetting() {
        }

        public CachedSetting(Object value, Boolean applied) {
            this.value = value;
            this.applied = applied;
        }
    }


    /**
     * Service-to-app callbacks, run on binder threads. Most are forwarded only while mCallback is
     * set. onVideoState and onCursorChange also update local state without it.
     */
    private final ICloudCallback iCloudCallback = new ICloudCallback.Stub(){
        @Override
        public void onControllerFeedback(int index, int leftEffect, int rightEffect) throws RemoteException {
            if (mCallback != null) {
                DeviceManager.vibrateDevice(mContext, index, (byte) leftEffect, (byte) rightEffect);
            }
        }

        @Override
        public void onEvent(int i, int id, String event) throws RemoteException {
            if (mCallback != null) {
                // 5: stream connected, 6: stream disconnected; a repeated state is not forwarded
                if (id == 6 && !isLastConnected) {
                    return;
                }
                if (id == 5 && isLastConnected) {
                    return;
                }
                // The loading animation is toggled before the app callback runs, so views are
                // already showing the new state when it is told.
                if (useLoadingAnim) {

                    if (id == 6)
                    {
                        LogUtils.LOGD2File(TAG, "onEvent StreamDisConnected, startLoading");

                        if(streamViews != null && !streamViews.isEmpty())
                            for ( StreamView streamView : streamViews) {
                                streamView.startLoading();
                            }
                    }else if(id == 5)
                    {
                        LogUtils.LOGD2File(TAG, "onEvent StreamConnected, stopLoading");
                        if(streamViews != null && !streamViews.isEmpty()) {
                            for ( StreamView streamView : streamViews) {
                                streamView.stopLoading();
                            }
                        }
                    }
                }

                mCallback.onEvent(id, event);

                // Updated after forwarding, so the dedup check above compares against the
                // previously forwarded state.
                if (id == 5 || id == 6) {
                    isLastConnected = id == 5 ? true : false;
                }
            }
        }

        @Override
        public void onCppLogCallback(String msg) throws RemoteException {
        }

        @Override
        public void onAudioState(int state) throws RemoteException {
            if (mCallback != null) {
                mCallback.onAudioState(state);
            }
        }

        @Override
        public void onVideoState(int state) throws RemoteException {
            // Stored even without mCallback, because syncKeyboardMetaState waits for state 0
            // before sending.
            videoState = state;
            if (mCallback != null) {
                mCallback.onVideoState(state);
            }
        }

        @Override
        public void onDispatchState(int state) throws RemoteException {
            if (mCallback != null) {
                mCallback.onDispatchState(state);
            }
        }

        @Override
        public void onInputState(int state) throws RemoteException {
            if (mCallback != null) {
                mCallback.onInputState(state);
            }
        }

        @Override
        public void onHostDataReceived(int type, byte[] info, int len) throws RemoteException {
            if (mCallback != null) {
                // The type argument is not forwarded; only the bytes and length reach the app.
                mCallback.onHostDataReceived(info, len);
            }
        }

        @Override
        public void onStreamInfo(int id, int type, String info) throws RemoteException {
            if (mCallback != null) {
                // Type 2 info also sets the selectable resolutions, but only when a StreamView is
                // registered and mCallback is set.
                if (type == 2 && streamViews.size() > 0) {
                    StreamView.initSelectResolution(info);
                }
                mCallback.onStreamInfo(type, info);
            }
        }

        @Override
        public void onCursorChange(boolean enable, int hotX, byte[] imageBytes) {
            // Unlike most callbacks, this runs whether or not mCallback is set, updating every
            // StreamView and then the listener.
            for ( StreamView sView : streamViews) {
                sView.updatePointerIcon(enable, hotX, imageBytes);
            }
            if (updateCsPointerListener != null) {
                updateCsPointerListener.updatePointerIcon(enable, hotX, imageBytes);
            }
        }
    };

    /**
     * Told true after each successful binding and false after each disconnection, through handler
     * message 1.
     */
    public abstract static class ReadyCallback {
        public abstract void onReady(boolean isSucc);
    }

    public abstract static class CameraCallback {
        public abstract void onStart();
        public abstract void onStop();
    }

    /**
     * Casts mContext to Activity, so init must have been given an Activity. The request uses code
     * 2 and returns true at once; the result arrives in the Activity's permission callback.
     */
    private boolean checkPermission() {
        //audio
        if (PackageManager.PERMISSION_GRANTED != mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.LOGD2File(TAG, "requestPermissions record");
            ((Activity) mContext).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2);
        }
        return true;
    }

    /**
     * Keyed by SettingKey code; written by enableInputDeviceVibration and read in
     * onServiceConnected.
     */
    private ArrayMap<Integer, CachedSetting> cachedSettingMap = new ArrayMap<Integer, CachedSetting>();

    /**
     * code is the int key used in cachedSettingMap.
     */
    public enum SettingKey {
        InputVibrationEnable(1);

        public final int code;

        SettingKey(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        /**
         * Builds a new array on each call, so callers may change it.
         */
        public static SettingKey[] getAllValues() {
            SettingKey[] setting = new SettingKey[]{
                    InputVibrationEnable
            };
            return setting;
        }
    }

    public enum ButtonType {
        BUTTON_X,
        BUTTON_Y,
        BUTTON_A,
        BUTTON_B,
        BUTTON_UP,
        BUTTON_DOWN,
        BUTTON_LEFT,
        BUTTON_RIGHT,
        BUTTON_LS,
        BUTTON_LB,
        BUTTON_LT,
        BUTTON_RS,
        BUTTON_RB,
        BUTTON_RT,
        BUTTON_START,
        BUTTON_GUIDE,
        BUTTON_BACK,
        LEFT_ROCKER,
        RIGHT_ROCKER,
    }

    /**
     * Turns Android key codes and normalised axis values into event server calls. All its state is
     * static: connect stores the event manager for every instance, and the static methods can be
     * called without an instance.
     */
    public static class TincoreKeymapper {

        private static ServerEventManager mEvnetManager;
        /**
         * Remembers each digital trigger so one sendTrigger call can carry both sides. Pressing L2
         * does not release a held R2.
         */
        private static boolean lastRightTriggerStat = false;
        private static boolean lastLeftTriggerStat = false;

        public void connect(ServerEventManager eventManager) {
            mEvnetManager = eventManager;
        }

        /**
         * Unknown key codes fall through the switch and send nothing; a missing event server only
         * logs.
         */
        public static void controllerButton(int key, boolean isDown) {
            if (mEvnetManager != null && mEvnetManager.eventServer != null) {
                try {
                    switch (key) {

                        case KeyEvent.KEYCODE_BUTTON_A:
                            mEvnetManager.eventServer.sendA(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            mEvnetManager.eventServer.sendB(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            mEvnetManager.eventServer.sendX(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            mEvnetManager.eventServer.sendY(isDown);
                            break;
                        // SELECT is forwarded as back and MODE as guide, as KeyLookup maps
                        // them.
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            mEvnetManager.eventServer.sendBack(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_START:
                            mEvnetManager.eventServer.sendStart(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_MODE:
                            mEvnetManager.eventServer.sendGuide(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_THUMBL:
                            mEvnetManager.eventServer.sendLeftThumb(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_THUMBR:
                            mEvnetManager.eventServer.sendRightThumb(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            mEvnetManager.eventServer.sendLeftShoulder(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            mEvnetManager.eventServer.sendRightShoulder(isDown);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            // Example: L2 down while R2 is held sends (byte)255 for both sides,
                            // the full-scale bit pattern 0xFF. After L2 is released, the next R2
                            // change sends 0 for the left side.
                            mEvnetManager.eventServer.sendTrigger(isDown ? (byte) 255 : 0, !lastRightTriggerStat ? 0 : (byte) 255);
                            lastLeftTriggerStat = isDown;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            mEvnetManager.eventServer.sendTrigger(!lastLeftTriggerStat ? 0 : (byte) 255, isDown ? (byte) 255 : 0);
                            lastRightTriggerStat = isDown;
                            break;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.LOGE2File(TAG, "mEvnetManager == null can't send button info");
            }
        }

        /**
         * x and y are expected in -1..1. Values outside that range are logged but still converted
         * and sent. Magnitudes below 0.05 are zeroed as a dead zone.
         */
        public static void axis(boolean isLeftXY, float x, float y) {

            if (mEvnetManager != null && mEvnetManager.eventServer != null) {
                if (x < -1f || x > 1f || y < -1f || y > 1f) {
                    LogUtils.LOGE2File(TAG, "can't control trigger to " + x + ":" + y);
                }

                if (Math.abs(x) < 0.05) {
                    x = 0;
                }
                if (Math.abs(y) < 0.05) {
                    y = 0;
                }

                // Scales to the signed 16-bit range, and positive values lose 1 so +1 fits. Worked
                // values: x=1 → 32768-1 = 32767, x=0.5 → 16383, x=-1 → -32768, and x=0.03 → 0
                // because of the dead zone.
                int convertX = (int) (65536f / 2d * x - (x > 0 ? 1 : 0));
                int convertY = (int) (65536f / 2d * y - (y > 0 ? 1 : 0));

                try {
                    if (isLeftXY) {
                        mEvnetManager.eventServer.sendLeftThumbXAndY(convertX, convertY);
                    } else {
                        mEvnetManager.eventServer.sendRightThumbXAndY(convertX, convertY);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.LOGE2File(TAG, "mEvnetManager == null can't send button info");
            }
        }

        /**
         * Maps 0..1 to the byte bit patterns 0..255 through float-to-int-to-byte narrowing. 0.5
         * gives 127, and 1.0 gives 255, stored as -1 (0xFF).
         */
        public static void trigger(float left_trigger, float right_trigger) {
            if (mEvnetManager != null && mEvnetManager.eventServer != null) {
                byte left_trigger_byte = (byte) (left_trigger * 255f);
                byte right_trigger_byte = (byte) (right_trigger * 255f);
                try {
                    mEvnetManager.eventServer.sendTrigger(left_trigger_byte, right_trigger_byte);
                    LogUtils.LOGDHighFreq(TAG, "axis: dev test left_trigger * 255f = " + (left_trigger * 255f) + " : right_trigger * 255f = " + (right_trigger * 255f));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.LOGE2File(TAG, "mEvnetManager == null can't send button info");
            }
        }
    }

    /**
     * Holds custom keys registered while unbound, keyed by keyType; onServiceConnected flushes it
     * on the next connection.
     */
    private Map<Integer, Integer> customerKeys = new ArrayMap<Integer, Integer>();

    private WindowManager mWindowManager = null;
    /**
     * Overlay views that disconnect removes through mWindowManager before clearing the list.
     */
    private List<View> windowViews = new ArrayList<>();

    /**
     * One event manager per instance. Its bindEventServer points the keymapper's static field at
     * it on every connection.
     */
    private ServerEventManager mEvnetManager = new ServerEventManager();
    private TincoreKeymapper mControllerManager = new TincoreKeymapper();
    /**
     * Copied from initParams on each connection and sent with single touch events.
     */
    private int host_type = 0;

    /**
     * Latest state from onVideoState; -1 means none received since the last stop.
     */
    private int videoState = -1;
    /**
     * Atomic because the calling thread reads and sets it, while _stopStream on the handler thread
     * resets it.
     */
    private AtomicBoolean hasSyncMetaState = new AtomicBoolean(false);


    /**
     * Goes through the event server rather than the binder; only logs when unbound.
     */
    public void resetAllGamepadState() {
        if (mEvnetManager != null && mEvnetManager.eventServer != null) {
            try {
                mEvnetManager.eventServer.resetAllGamepadState();
            } catch (RemoteException e) {
                LogUtils.LOGE2File(TAG, "err " + e);
            }
        } else {
            LogUtils.LOGE2File(TAG, "mEvnetManager == null can't send button info 3");
        }
    }

    /**
     * Sends a raw gamepad key code and is not gated by enableGamepadUsbMode, unlike the
     * GamepadManager methods.
     */
    public void sendGamepadKeyCode(int id, int code, boolean pressed) {
        if (mEvnetManager != null && mEvnetManager.eventServer != null) {
            try {
                mEvnetManager.eventServer.sendGamepadKeyCode(id, code, pressed);
            } catch (RemoteException e) {
                LogUtils.LOGE2File(TAG, "err " + e);
            }
        } else {
            LogUtils.LOGE2File(TAG, "mEvnetManager == null can't send button info 2");
        }
    }

    /**
     * Shared by every local-cursor method; it needs attatchLocalCursorView before the cursor can
     * be shown.
     */
    private LocalCursorCtrl localCursorCtrl = new LocalCursorCtrl();

    /**
     * Public, so code outside this class can also switch the gamepad send gate; startUsbMonitor
     * and stopUsbMonitor set it too.
     */
    public boolean enableGamepadUsbMode = false;
    private IUpdateCsPointer updateCsPointerListener;


    /**
     * Must be non-null before onServiceConnected runs, because that callback reads it without a
     * check. Both init overloads set it before binding.
     */
    public Bundle initParams = null;
}
