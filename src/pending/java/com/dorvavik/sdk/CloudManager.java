/*
 * Binds to a cloud streaming service through an explicit intent and forwards the app's calls
 * (window surfaces, stream endpoint, start and stop, video transforms, business data) to the
 * resulting ICloudServer binder. Callbacks from the service come back through iCloudCallback to
 * the app's Callback, and controller input goes both ways through EventManagerImpl, which fetches
 * its own event server from the same binder once it connects. A private HandlerThread runs
 * onMessage, which reports readiness changes to ReadyCallback and, after the service drops, tries
 * to rebind every 5000 ms for up to 20 attempts. Call init first, before the other operations, and
 * wait for onReady(true): until the binder arrives, the forwarding methods return false or do
 * nothing.
 */
package com.dorvavik.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import b.a.c.b_2;

public class CloudManager {
    public static String TAG = "CloudManager";

    /**
     * Package bound when isInstalled finds it on the device; otherwise connect() binds with the
     * same action and category inside the host app's own package.
     */
    public static final String PKG_NAME = "com.cloud.server";
    /**
     * Cap on rebind attempts in one retry cycle. The counter resets to 0 on every connect or
     * disconnect callback and in uninit, so each service drop starts a fresh cycle of up to 20
     * attempts.
     */
    public static final int TRY_CONNECT_MAX = 20;
    /**
     * Delay in milliseconds before each retry. After a drop, the first attempt fires at 5 s and
     * the twentieth at 100 s; after that the loop stops until another disconnect restarts it.
     */
    public static final int TRY_CONNECT_DEALY_TIMEOUT = 5000;
    /**
     * The action and category, together with the chosen package, make up the intent in connect().
     * The target service must declare a matching intent filter for bindService to find it.
     */
    public static final String ACTION = "cloud.intent.action.SERVICE_ACTION";
    public static final String CATEGORY = "cloud.intent.category.SERVICE_CATEGORY";

    /**
     * Binder proxy for the remote service. It is null whenever unbound, and every forwarding
     * method checks it before calling, so calls made while unbound fall back to false or no-op
     * instead of throwing.
     */
    public ICloudServer mCloudServerSvr = null;
    /**
     * Monitor taken by init, uninit, connect() and the forwarding methods. Java monitors are
     * reentrant, so uninit can call disconnect while still holding it.
     */
    public Object mLock = new Object();
    public Context mContext;
    /**
     * Number of rebind attempts made in the current retry cycle. onMessage compares it against
     * TRY_CONNECT_MAX.
     */
    public int mTryConnectCnt = 0;
    public ReadyCallback mReadyCallback;
    /**
     * Set true once the binder arrives and false on disconnect or uninit. init reads it to answer
     * at once instead of binding again.
     */
    public boolean bReady = false;
    /**
     * Computed by isInstalled in init. It decides which package connect() binds to.
     */
    public boolean bInstalled = false;
    public Callback mCallback;
    /**
     * Volatile because init and uninit write it on the caller's thread while onMessage reads it on
     * the handler thread. A retry message handled after uninit sees false and does nothing.
     */
    public volatile boolean bInited = false;
    /**
     * Sent to the service as mode.getValue() by the next connect(url, key, ...) call. Changing it
     * later has no effect on an already initialised stream.
     */
    public HidConnectMode mode = HidConnectMode.HID_CONNECT_MODE_AUTO;

    public EventManagerImpl mEvnetManager = new EventManagerImpl();
    /**
     * Started in the constructor. Its looper runs onMessage, so ReadyCallback.onReady runs on this
     * background thread, not on the main thread.
     */
    public HandlerThread mHandlerThread = new HandlerThread("com.shunwang.sdk Handler");
    public Handler mHandler;
    /**
     * Lazily created singleton returned by getInstance.
     */
    public static CloudManager mManager;

    /**
     * Registered with the service in onServiceConnected. Each incoming call runs on a binder
     * thread and is forwarded to mCallback only if one is set; events arriving before setCallback
     * are dropped.
     */
    public ICloudCallback iCloudCallback = new ICloudCallback.Stub() {
        @Override
        public void onInputState(int inputMode) {
            if (mCallback != null) {
                mCallback.onInputState(inputMode);
            }
        }

        @Override
        public void onVideoState(int videoState) {
            if (mCallback != null) {
                mCallback.onVideoState(videoState);
            }
        }

        @Override
        public void onAudioState(int audioState) {
            if (mCallback != null) {
                mCallback.onAudioState(audioState);
            }
        }

        @Override
        public void onNetRoundTripTime(int rtt) {
            if (mCallback != null) {
                mCallback.onNetRoundTripTime(rtt);
            }
        }

        @Override
        public void onStatsInfo(String statsInfo) {
            if (mCallback != null) {
                mCallback.onStatsInfo(statsInfo);
            }
        }

        @Override
        public void onSystemEvent(int state, int arg1, int arg2) {
            if (mCallback != null) {
                mCallback.onSystemEvent(state, arg1, arg2);
            }
        }

        @Override
        public void onDataNotify(byte[] data) {
            if (mCallback != null) {
                mCallback.onDataNotify(data);
            }
        }

        // The boolean result travels back to the service. Without an app callback, the service
        // receives false.
        @Override
        public boolean onControllerFeedBack(int id, byte leftTrigger, byte rightTrigger) throws RemoteException {
            if(mCallback != null) {
                return mCallback.onControllerFeedBack(id, leftTrigger, rightTrigger);
            } else {
                b_2.c(TAG, "onControllerFeedBack ret : false");
                return false;
            }
        }

        @Override
        public void onNetState(int netState) {
            if(mCallback != null) {
                mCallback.onNetState(netState);
            }
        }
    };

    /**
     * Receives true after the service binds, or when init is called while already bound, and false
     * when the service disconnects. It is always invoked on the handler thread.
     */
    public static abstract class ReadyCallback {
        public abstract void onReady(boolean isReady);
    }

    /**
     * Listener for service state, installed with setCallback. Each method receives the service's
     * values unchanged through iCloudCallback.
     */
    public static abstract class Callback {

        public abstract boolean onControllerFeedBack(int id, byte leftTrigger, byte rightTrigger);
        /**
         * 输入设备连接状态改变
         *
         * @param inputMode
         *            输入模式<br>
         *            SensorsStatus.SENSOR_ONE_CON_SUC <br>
         *            SensorsStatus.SENSOR_ONE_CON_FAIL <br>
         *            SensorsStatus.SENSOR_ONE_DIS_SUC <br>
         *            SensorsStatus.SENSOR_TWO_CON_SUC <br>
         *            SensorsStatus.SENSOR_TWO_CON_FAIL <br>
         *            SensorsStatus.SENSOR_TWO_DIS_SUC <br>
         *            SensorsStatus.SENSOR_DISCON_ALL <br>
         *            SensorsStatus.SENSOR_DISABLE <br>
         *            SensorsStatus.SENSOR_ENABLE <br>
         *            SensorsStatus.UnKnown <br>
         */
        public abstract void onInputState(int inputMode);

        /**
         * 视频状态 <br>
         *
         * videoState: <br>
         * &nbsp;&nbsp;&nbsp;VideoState.VIDEO_STATE_START <br>
         * &nbsp;&nbsp;&nbsp;VideoState.VIDEO_STATE_EXCEPTION banrate
         * reduce(降低) <br>
         * &nbsp;&nbsp;&nbsp;VideoState.VIDEO_STATE_STOP <br>
         * &nbsp;&nbsp;&nbsp;VideoState.VIDEO_STATE_CLOSE <br>
         * &nbsp;&nbsp;&nbsp;VideoState.VIDEO_STATE_NOTIFY_WIDTH_HEIGHT <br>
         * &nbsp;&nbsp;&nbsp;VideoState.VIDEO_STATE_FIRST_FRAME <br>
         *
         * @param videoState
         *            视频模式<br>
         *            1.VideoState.VIDEO_STATE_START 视频开始 <br>
         *            2.VideoState.VIDEO_STATE_NOTIFY_WIDTH_HEIGHT <br>
         *            发送宽高 <br>
         *            3.VideoState.VIDEO_STATE_FIRST_FRAME <br>
         *            收到视频第一帧 <br>
         */
        public abstract void onVideoState(int videoState);

        /**
         * 音频状态<br>
         *
         * audioState: <br>
         * &nbsp;&nbsp;&nbsp;AudioState.AUD_STATE_START <br>
         * &nbsp;&nbsp;&nbsp;AudioState.AUD_STATE_NOTIFY_WIDTH_HEIGHT <br>
         * &nbsp;&nbsp;&nbsp;AudioState.AUD_STATE_STOP <br>
         * &nbsp;&nbsp;&nbsp;AudioState.AUD_STATE_CLOSE <br>
         *
         * @param audioState
         *            音频模式<br>
         *            1.AudioState.AUD_STATE_START 音频开始 <br>
         *            2.AudioState.AUD_STATE_STOP 音频停止 <br>
         */
        public abstract void onAudioState(int audioState);

        /**
         * 连接成功 网络往返时间, 单位 ms <br>
         *
         * @param rtt
         *            网络往返时间, 单位 ms <br>
         */
        public abstract void onNetRoundTripTime(int rtt);

        /**
         *
         * 网络质量数据收集
         *
         * @param statsInfo
         *            stats info
         *            数据格式如下:<br>
         *            netLatency：时延 ，单位：ms<br/>
         *            netLossRate: 丢包率 ，单位：%<br/>
         *            sumBytesRead： 总接收字节数（这个从NetStreamInitStart命令后算起）<br/>
         *            sumBytesWrite： 总发送字节数（这个从NetStreamConnect后算起）<br/>
         * 
         */
        public abstract void onStatsInfo(String statsInfo);

        /**
         * 系统事件处理
         *
         * @param eventState
         *            事件状态<br>
         *            eventState:<br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_CONNECT_STARTING <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_CONNECT_ERROR <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_CONNECT_START <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_CLONE_TO_APP_LOGIN <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_EXIT <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_ERROR <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_ENTER_BACKGROUND <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_ENTER_FOREGROUND <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_INIT_PRE <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_INIT <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_UNINIT <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_UNINIT_COMPLETE <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_CLOUD_APP_START_SUC <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_CLOUD_APP_START_FAIL <br>
         * &nbsp;&nbsp;&nbsp; SystemEvent.SYS_STATE_UNKNOWN <br>
         * @param accelValue1
         *            传感器x轴值 <br>
         *            eventState==SYS_STATE_INIT 返回：SDK状态 <br>
         *            0：准备 1：初始化 2：退出 <br>
         * @param accelValue2
         *            传感器Y轴值<br>
         *            eventState==SYS_STATE_INIT 返回：SDK状态：char数组<br>
         */
        public abstract void onSystemEvent(int eventState, int accelValue1, int accelValue2);

        /**
         * 通用数据回调<br>
         *       dataCategory<br>
         *       1:点赞服务<br>
         *        JSON:data_content为thumbsUp <br>
         *        thumbsUp的值为0时:页面点赞样式未亮 <br>
         *        thumbsUp的值为1时:页面点赞样式已亮 <br>
         *       2:后台app启动成功通知<br>
         * @param data
         *            后台数据通知
         */
        public abstract void onDataNotify(byte[] data);
        /**
         * Receives the network state value from the service unchanged.
         */
        public abstract void onNetState(int netState);
    }

    /**
     * Non-static inner class, so onConnected can read the outer mCloudServerSvr. Its private
     * constructor means only CloudManager creates it, and apps reach it through getEventManager.
     * Every send or query method does nothing while mEventServerSvr is null. Remote failures are
     * printed and swallowed, and methods with a boolean result return false in those cases.
     */
    public class EventManagerImpl extends EventManager {
        /**
         * Obtained from the cloud server in onConnected and cleared in onDisconnected. Its null
         * state is what turns the input methods into no-ops.
         */
        public IEventServer mEventServerSvr;
        public EventCallback mEventCallback;
        /**
         * Handed to the event server in onConnected. Each method reads mEventCallback at the
         * moment an event arrives, so a callback set later still receives later events.
         */
        public IEventCallback mIEventCallback = new IEventCallback.Stub() {
            @Override
            public void onEventButtonA(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonA(isPre);
            }

            @Override
            public void onEventButtonB(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonB(isPre);
            }

            @Override
            public void onEventButtonHome(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonHome(isPre);
            }

            @Override
            public void onEventButtonBack(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonBack(isPre);
            }

            @Override
            public void onEventButtonStart(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonStart(isPre);
            }

            @Override
            public void onEventButtonX(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonX(isPre);
            }

            @Override
            public void onEventButtonY(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonY(isPre);
            }

            @Override
            public void onEventButtonL1(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonL1(isPre);
            }

            @Override
            public void onEventButtonR1(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventButtonR1(isPre);
            }

            @Override
            public void onEventTrigger(byte tLeft, byte tRight) {
                if (mEventCallback != null)
                    mEventCallback.onEventTrigger(tLeft, tRight);
            }

            @Override
            public void onEventDpadUp(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventDpadUp(isPre);
            }

            @Override
            public void onEventDpadDown(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventDpadDown(isPre);
            }

            @Override
            public void onEventDpadLeft(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventDpadLeft(isPre);
            }

            @Override
            public void onEventDpadRight(boolean isPre) {
                if (mEventCallback != null)
                    mEventCallback.onEventDpadRight(isPre);
            }

            @Override
            public void onEventLeftThumb(int x, int y) {
                if (mEventCallback != null)
                    mEventCallback.onEventLeftThumb(x, y);
            }

            @Override
            public void onEventRightThumb(int x, int y) {
                if (mEventCallback != null)
                    mEventCallback.onEventRightThumb(x, y);
            }

            @Override
            public void onControllerVoltage(int deviceId, float value) {
                if (mEventCallback != null)
                    mEventCallback.onControllerVoltage(deviceId, value);
            }

            // Returns the app's answer to the service, or false when no event callback is set.
            @Override
            public boolean onUsbRequestPermissionFail(int deviceId, int productId) throws RemoteException {
                if (mEventCallback != null)
                    return mEventCallback.onUsbRequestPermissionFail(deviceId, productId);
                else
                    return false;
            }

            @Override
            public void onCustomKey(int keyCode, int action) throws RemoteException {
                if (mEventCallback != null)
                    mEventCallback.onCustomKey(keyCode, action);
            }
        };

        private EventManagerImpl() {}

        /**
         * Only stores the callback locally and reports true in every case. It works before the
         * service is bound because mIEventCallback reads the field per event.
         */
        @Override
        public boolean setEventCallBack(EventCallback callback) {
            this.mEventCallback = callback;
            return true;
        }

        /**
         * Returns the event server's result, or false when unbound or when the remote call throws.
         */
        @Override
        public boolean controllerFeedback(int id, byte leftTrigger, byte rightTrigger) {
            if (mEventServerSvr != null) {
                try {
                    return mEventServerSvr.controllerFeedback(id, leftTrigger, rightTrigger);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            return false;
        }

        /**
         * The button methods that follow share this pattern: they forward the pressed flag as is,
         * return nothing, and give the caller no sign of failure or of an unbound service.
         */
        @Override
        public void sendA(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendA(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendB(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendB(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendGuide(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendGuide(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendBack(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendBack(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendStart(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendStart(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendX(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendX(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendY(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendY(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendLeftShoulder(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendLeftShoulder(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendRightShoulder(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendRightShoulder(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Trigger values are passed through as raw bytes; no scaling or clamping happens here.
         */
        @Override
        public void sendTrigger(byte tLeft, byte tRight) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendTrigger(tLeft, tRight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendDpadUP(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendDpadUP(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendDpadDown(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendDpadDown(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendDpadLeft(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendDpadLeft(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendDpadRight(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendDpadRight(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Stick coordinates are forwarded unchanged; any range the server expects is not checked
         * here.
         */
        @Override
        public void sendLeftThumbXAndY(int leftThumbX, int leftThumbY) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendLeftThumbXAndY(leftThumbX, leftThumbY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendRightThumbXAndY(int rightThumbX, int rightThumbY) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendRightThumbXAndY(rightThumbX, rightThumbY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendLeftThumb(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendLeftThumb(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void sendRightThumb(boolean isPre) {
            if (mEventServerSvr != null) {
                try {
                    mEventServerSvr.sendRightThumb(isPre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * MotionEvent is Parcelable, so it is marshalled to the service process. The result is the
         * server's answer, or false when unbound or on failure.
         */
        @Override
        public boolean motionEvent(MotionEvent motionEvent) {
            if (mEventServerSvr != null) {
                try {
                    b_2.a(TAG, "motionEvent");
                    return mEventServerSvr.motionEvent(motionEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        /**
         * filterMode is passed through unchanged. The result is the server's, or false when
         * unbound or on failure.
         */
        @Override
        public boolean startUsbMonitor(int filterMode) {
            if (mEventServerSvr != null) {
                try {
                    return mEventServerSvr.startUsbMonitor(filterMode);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean stopUsbMonitor(int filterMode) {
            if (mEventServerSvr != null) {
                try {
                    return mEventServerSvr.stopUsbMonitor(filterMode);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean mouseEvent(IMouseEvent iMouseEvent) {
            if (mEventServerSvr != null) {
                try {
                    return mEventServerSvr.mouseEvent(iMouseEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean keyboardEvent(IKeyboardEvent iKeyboardEvent) {
            if (mEventServerSvr != null) {
                try {
                    return mEventServerSvr.keyboardEvent(iKeyboardEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        /**
         * Key registration is handled entirely by the event server. This method only reports the
         * server's result, or false when unbound or on failure.
         */
        @Override
        public boolean registerCustomKey(int keyCode, int action) {
            if (mEventServerSvr != null) {
                try {
                    return  mEventServerSvr.registerCustomKey(keyCode, action);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean clearCustomKey(int keyCode) {
            if (mEventServerSvr != null) {
                try {
                    return  mEventServerSvr.clearCustomKey(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean unregisterCustomKey(int keyCode, int action) {
            if (mEventServerSvr != null) {
                try {
                    return  mEventServerSvr.unregisterCustomKey(keyCode, action);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean keyEvent(KeyEvent keyEvent) {
            if (mEventServerSvr != null) {
                try {
                    return mEventServerSvr.keyEvent(keyEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        /**
         * Called from onServiceDisconnected and from uninit. After it runs, all input methods
         * become no-ops until the next onConnected.
         */
        public void onDisconnected() {
            mEventServerSvr = null;
        }

        /**
         * Must run after mCloudServerSvr is assigned, which onServiceConnected ensures. If
         * getEventServer throws, the field keeps its previous value. If only the callback
         * registration throws, the server is kept but no events come back.
         */
        public void onConnected() {
            try {
                mEventServerSvr = mCloudServerSvr.getEventServer();
                mEventServerSvr.setEventCallBack(mIEventCallback);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passed to bindService in connect() and to unbindService in uninit. The system invokes its
     * methods on the main thread.
     */
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            b_2.a(TAG, "onServiceConnected");
            // Resetting the counter and removing any queued retry ends the retry loop as soon as a
            // bind succeeds.
            mTryConnectCnt = 0;
            mHandler.removeMessages(CloudManager.HandleMsgWhat.CLOUDSERVICE_TRY_CONNECT);
            // Assigned before mEvnetManager.onConnected, because onConnected reads this field to
            // fetch the event server.
            mCloudServerSvr = ICloudServer.Stub.asInterface(binder);
            mEvnetManager.onConnected();
            // arg1 set to 1 becomes onReady(true) in onMessage; the handler thread delivers it.
            mHandler.sendMessage(mHandler.obtainMessage(CloudManager.HandleMsgWhat.CLOUDSERVICE_ON_READY, 1, 0));
            try {
                // Registers iCloudCallback so service state reaches mCallback. A failure here is
                // only printed, and the binder is still kept and treated as ready.
                mCloudServerSvr.regster(iCloudCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            bReady = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            b_2.a(TAG, "onServiceDisconnected: " + name + " will be try connect");
            // Clears every reference to the dead binder, so all forwarding methods return false or
            // no-op until a rebind.
            bReady = false;
            mCloudServerSvr = null;
            mTryConnectCnt = 0;
            mEvnetManager.onDisconnected();
            // Removing any pending retry before scheduling a new one keeps at most one retry
            // message in the queue.
            mHandler.removeMessages(CloudManager.HandleMsgWhat.CLOUDSERVICE_TRY_CONNECT);
            // arg1 set to 0 becomes onReady(false).
            mHandler.sendMessage(mHandler.obtainMessage(CloudManager.HandleMsgWhat.CLOUDSERVICE_ON_READY, 0, 0));
            // Starts the retry cycle 5000 ms from now. If the system restores the binding on its
            // own first, onServiceConnected sets mCloudServerSvr, and the queued retry then finds
            // it non-null and stops.
            mHandler.sendEmptyMessageDelayed(CloudManager.HandleMsgWhat.CLOUDSERVICE_TRY_CONNECT,
                    CloudManager.TRY_CONNECT_DEALY_TIMEOUT);
        }
    };

    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                b_2.a(TAG, "requestPermissions record");
                ((Activity) mContext).requestPermissions(new String[] { "android.permission.RECORD_AUDIO" }, 2);
            }
        }
        return true;
    }
    /**
     * Every new instance starts its own HandlerThread, so this constructor is normally reached
     * only through getInstance.
     */
    public CloudManager(){
        mHandlerThread.start();
        // Overriding dispatchMessage routes every message on this looper, including any posted
        // Runnable, straight to onMessage.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message message) {
                CloudManager.this.onMessage(message);
            }
        };
    }

    /**
     * Creates the instance on first use, checking again inside the class lock so that two racing
     * callers do not both construct one. It does not bind; init(context) must still be called.
     */
    public static CloudManager getInstance() {
        if (mManager == null) {
            synchronized (CloudManager.class) {
                if (mManager == null) {
                    mManager = new CloudManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Returns true when the package manager knows PKG_NAME. NameNotFoundException yields false,
     * which makes connect() bind inside the host app's own package instead.
     */
    private boolean isInstalled() {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = mContext.getPackageManager().getPackageInfo(PKG_NAME, PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        b_2.a(TAG, "pkginfo : " + pkgInfo);
        b_2.a(TAG, "package name : " + ((pkgInfo != null) ? pkgInfo.packageName : "null"));

        return ( pkgInfo != null);
    }

    public EventManager getEventManager() {
        return mEvnetManager;
    }

    /**
     * Runs on the handler thread. Message codes other than the two handled here, NOTIFY_MSG
     * included, are ignored.
     */
    private void onMessage(Message msg) {
        switch (msg.what) {
        case HandleMsgWhat.CLOUDSERVICE_TRY_CONNECT:
            // Retries only while unbound and still inited. After uninit, or once a bind succeeds,
            // a queued retry falls through without doing anything.
            if (mCloudServerSvr == null && bInited) {
                connect();
                // Counts each attempt. Starting from 0, the attempt that raises the count to 20
                // stops rescheduling, so one cycle binds at most 20 times.
                mTryConnectCnt++;
                if (mTryConnectCnt < TRY_CONNECT_MAX) {
                    mHandler.sendEmptyMessageDelayed(HandleMsgWhat.CLOUDSERVICE_TRY_CONNECT, TRY_CONNECT_DEALY_TIMEOUT);
                } else {
                    b_2.b(TAG, "try connect count >= 20 cancel connect");
                }
            }
            break;
        // msg.arg1 == 1 maps to true and any other value to false. When no ready callback is
        // registered, the message is simply consumed.
        case HandleMsgWhat.CLOUDSERVICE_ON_READY:
            if (mReadyCallback != null) {
                mReadyCallback.onReady(msg.arg1 == 1);
            }

            break;
        }
    }

    /**
     * Same as init(context, null): binds without a ready callback, so readiness can only be polled
     * through isReady.
     */
    public CloudManager init(Context context) {
        return init(context, null);
    }
    public boolean isReady() {
        return bReady;
    }
    /**
     * Binds to PKG_NAME when that package is installed, otherwise to the host app's own package.
     * BIND_AUTO_CREATE starts the service if it is not running. The bindService result is
     * returned, but init and onMessage ignore it and rely on the connection callbacks.
     */
    private boolean connect() {
        synchronized (mLock) {
            String pkgName = "";
            if (bInstalled) {
                pkgName = PKG_NAME;
            } else {
                pkgName = mContext.getApplicationInfo().packageName;
            }
            b_2.a(TAG, "connect packageName : " + pkgName + " Action : " + ACTION + " catecory :  " + CATEGORY);
            Intent intent = new Intent(ACTION);
            intent.addCategory(CATEGORY);

            intent.setPackage(pkgName);
            return mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * id.getValue() is sent as the attribute key. Returns the server's result, or false when
     * unbound or when the remote call fails.
     */
    public boolean setCloudAttrs(StreamAttrId id, int attr) {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    return mCloudServerSvr.setAttribute(id.getValue(), attr);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Repeated calls are allowed. If already bound, only the context and ready callback are
     * replaced, and onReady(true) is queued at once. Otherwise it checks installation and binds,
     * and the ready callback fires later from onServiceConnected.
     */
    public CloudManager init(Context context, ReadyCallback readyCallback) {
        b_2.a(TAG, "init ...");

        synchronized (mLock) {
            // Set first so that retry messages handled on the handler thread are allowed to
            // rebind.
            bInited = true;
            mContext = context;
            mReadyCallback = readyCallback;
            if (bReady) {
                mHandler.sendMessage(mHandler.obtainMessage(HandleMsgWhat.CLOUDSERVICE_ON_READY, 1, 0));
                return this;
            }
            // Installation is checked before connect(), because connect() reads bInstalled to pick
            // the target package.
            bInstalled = isInstalled();
            if (mCloudServerSvr == null) {
                connect();
            }
        }
        return this;

    }

    /**
     * The Surface is Parcelable and is handed to the service together with the window type's int
     * value. Returns false when unbound or when the remote call fails.
     */
    public boolean attachWindow(WindowType t ,
            Surface surface) {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    return mCloudServerSvr.attachWindow(t.getValue(), surface);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Counterpart of attachWindow with the same argument conversion and the same false result when
     * unbound or failing.
     */
    public boolean detachWindow(WindowType t ,
            Surface surface) {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    return mCloudServerSvr.detachWindow(t.getValue(), surface);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }
    /**
     * Not guarded by mLock. Only later connect(url, key, ...) calls pick up the new mode.
     */
    public void setHidConnectMode(HidConnectMode mode) {
        b_2.a(TAG, " setHidConnectMode mode : " + mode);
        this.mode = mode;
    }
    public boolean connect(String url, String key, byte[] extDataBytes, int extDatalen) {
        synchronized (mLock) {
            // A null or empty URL or key is rejected before any parsing.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
                return false;
            }

            if (url.startsWith("udp://")) {
                Log.e(TAG, "current sdk version not support udp");
                return false;
            } else if (url.startsWith("tcp://")) {
                url = url.substring(6);
            } else {
                Log.e(TAG, "current sdk version only support tcp");
                return false;
            }

            // Exactly one colon must remain. A value such as "host:80:1" splits into three parts
            // and is rejected, and so is a host with no port.
            String[] ipAndPort = url.split(":");
            if (ipAndPort == null || ipAndPort.length != 2) {
                Log.e(TAG, "url format error");
                return false;
            }

            // When no service is bound, the result comes from validation alone and no remote init
            // is made.
            if (mCloudServerSvr != null) {
                try {
                    b_2.a(TAG, "ip:" + ipAndPort[0] + " port : " + ipAndPort[1] + "hidMode : " + mode);
                    // Integer.valueOf turns the port text into a number. A non-numeric port throws
                    // NumberFormatException, which is caught below and gives false; the value is
                    // not checked against a port range.
                    mCloudServerSvr.init(ipAndPort[0], Integer.valueOf(ipAndPort[1]), key, mode.getValue(), extDataBytes, extDatalen);
                } catch (RemoteException | NumberFormatException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            return true;

        }
    }

    /**
     * Calls the full overload with an empty byte array and length 0 as the extra data.
     */
    public boolean connect(String url, String key) {
        return connect(url, key, "".getBytes(), 0);
    }

    /**
     * Asks the service to uninit the stream but keeps the binding, so connect(url, key) can be
     * called again. Returns false only when the remote call throws, and true when unbound.
     */
    public boolean disconnect() {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    mCloudServerSvr.uninit();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * Not guarded by mLock. iCloudCallback reads the field per event, so the new listener applies
     * from the next incoming call.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;

    }

    /**
     * Returns the service's start result, or false when unbound or when the remote call throws.
     */
    public boolean startCloud() {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    return mCloudServerSvr.start();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Fire-and-forget stop. Remote failures are printed, and nothing happens when unbound.
     */
    public void stopCloud() {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    mCloudServerSvr.stop();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears bInited first so that queued retry messages become no-ops. When bound, it stops the
     * stream, unbinds, and clears all connection state. unbindService does not trigger
     * onServiceDisconnected, so no onReady(false) is sent and no retry cycle starts. Always
     * returns true.
     */
    public boolean uninit() {
        synchronized (mLock) {
            bInited = false;
            if (mCloudServerSvr != null) {
                disconnect();
                // The nested disconnect() above runs inside the same monitor, which Java allows
                // because synchronized locks are reentrant.
                mContext.unbindService(connection);
                mEvnetManager.onDisconnected();
                bReady = false;
                mCloudServerSvr = null;
                mTryConnectCnt = 0;
            }
            return true;
        }

    }

    /**
     * Forwards the scale ratio unchanged. Nothing happens when unbound, and failures are only
     * printed.
     */
    public void videoScale(float scaleRatio) {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    mCloudServerSvr.videoScale(scaleRatio);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Forwards the offsets unchanged with the same unbound and failure handling as videoScale.
     */
    public void videoTranslate(int x, int y) {
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    mCloudServerSvr.videoTranslate(x, y);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送通用数据 <br>
     *  dataCategory<br>
     *   1:点赞服务<br>
     *   JSON:在data_content字段里填写上传下来的"content" <br>
     *   2:后台app启动成功通知<br>
     *   JSON:在data_content字段里填写Json
     *  data_content:Json
     *  
     * @param data
     *            json数据
     * @return true 发送成功<br>
     *         false 发送失败<br>
     */

    public boolean sendBussinessData(byte[] data) {
        // Bytes go to the service's sendBusinessData as given. The result is the service's, or
        // false when unbound or when the remote call throws.
        synchronized (mLock) {
            if (mCloudServerSvr != null) {
                try {
                    return mCloudServerSvr.sendBusinessData(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }
    /**
     * Message codes for mHandler: 0 triggers a rebind attempt and 1 delivers readiness, with arg1
     * 1 meaning ready. onMessage has no case for NOTIFY_MSG.
     */
    public static class HandleMsgWhat {
        public static final int CLOUDSERVICE_ON_READY = 1;
        public static final int CLOUDSERVICE_TRY_CONNECT = 0;
        public static final int NOTIFY_MSG = 100; 
    }
}
