/*
 * Exposes a streaming SDK to other processes through a Binder: serverStub implements ICloudServer
 * by forwarding calls to the StreamSDK singleton, and infoListener relays SDK events back through
 * the ICloudCallback a client registers. A client typically registers a callback, calls one of the
 * init methods (initialize, init or owtInit), which install infoListener, and then calls
 * startControl or startControlCustom. These record the session handle and start device monitoring
 * on success. stop and stopService undo that. The stub and listener share the callback, the
 * attached context, the log configuration and the chosen video frame rate.
 */
package app.input2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;

import com.dorvavik.beans.CustomParameters;
import com.dorvavik.beans.StartControlRet;
import com.dorvavik.beans.StreamParameters;
import com.dorvavik.cloudgame.OnInfoListener;
import com.dorvavik.cloudgame.Option;
import com.dorvavik.cloudgame.StreamSDK;
import com.dorvavik.cloudgame.WindowType;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.ICloudCallback;
import com.dorvavik.sdk.ICloudServer;
import com.dorvavik.sdk.IEventServer;
import com.dorvavik.utils.LogUtils;
import com.dorvavik.utils.CodecInfoUtil;
import com.dorvavik.utils.DeviceHelper;

import gamepad.DeviceManager;
import gamepad2.GamepadManager2;
import app.mapping.GameController;

import java.util.ArrayList;

import org.json.JSONObject;

public class CloudService {

    public static final String logTag = "";

    /**
     * Lazily created by getInstance.
     */
    public static CloudService instance;
    /**
     * Set by both startControl variants from the returned handle and used by stop to end that
     * session, so it always refers to the most recent start.
     */
    public static int sessionHandle;

    public Context context;
    /**
     * Null until regster is called; every listener method except onCppLogCallback skips relaying
     * while it is null.
     */
    public ICloudCallback callback;
    /**
     * Starts at 60 and is overwritten by each startControl variant; getInitVideoFps reports it to
     * clients.
     */
    public int videoFps = 60;

    /**
     * Filled by setLogParams and read by initServiceLog, so setLogParams must come before
     * initialize for these settings to reach LogUtils.initialize.
     */
    public LogUtils.Config logConfig = new LogUtils.Config();

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * replacing an instance another thread has just created.
     */
    public static CloudService getInstance() {
        if (instance == null) {
            synchronized (CloudService.class) {
                if (instance == null) {
                    instance = new CloudService();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before initialize and the startControl variants, because DeviceManager.init,
     * the frame-rate lookup and log setup all read this field.
     */
    public void attachContext(Context context) {
        this.context = context;
        Log.d(logTag, "cloudServiceimpl init context: " + context);
    }

    /**
     * Turns on the native C++ log callback (attribute value 1) through the service's own stub, so
     * native log lines arrive at onCppLogCallback. File logging is set up only once a context is
     * attached.
     */
    public final void initServiceLog() {
        if (serverStub != null) {
            try {
                serverStub.setAttribute(
                        Common.StreamAttrId.kIsCppLogCallback.getValue(),
                        1
                );
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(logTag, "initServiceLog mContext " + context);
        if (context != null) {
            Log.d(logTag, "will initialize log Sub_Service");
            LogUtils.initialize(context, logConfig, "service");
        }
    }

    /**
     * Binder stub; most methods are thin forwards to StreamSDK and return its result unchanged.
     */
    public ICloudServer serverStub = new ICloudServer.Stub() {

        @Override
        public boolean start() throws RemoteException {
            // The codec type chosen by CodecInfoUtil is set before start() so it is already in
            // place when the stream begins.
            LogUtils.LOGD2File(logTag, "set OPTION_SET_CODEC_TYPE");
            StreamSDK.getInstance().setOption(
                    Option.OPTION_SET_CODEC_TYPE,
                    String.valueOf(CodecInfoUtil.getCodecType())
            );
            LogUtils.LOGD2File(logTag, "start");
            boolean ret = StreamSDK.getInstance().start();
            LogUtils.LOGD2File(logTag, "nativeStart ret : " + ret);
            // Input device monitoring begins only when the native start reports success.
            if (ret) {
                LogUtils.LOGD2File(logTag, "DeviceManager.start ");
                DeviceManager.getInstance().startMonitor(7);
                LogUtils.LOGD2File(logTag, "DeviceManager.start ...");
            }
            return ret;
        }

        @Override
        public void stop() throws RemoteException {
            LogUtils.LOGD2File(logTag, "stop...");
            Log.i(logTag, "stop: invoke stop");
            // Ends the session whose handle was stored by the last startControl or
            // startControlCustom.
            StreamSDK.getInstance().nativeStopControl(sessionHandle);
            DeviceManager.getInstance().stopMonitor(7);
        }

        @Override
        public void captureScreenshot(int win) throws RemoteException {
        }

        @Override
        public boolean pauseStream() throws RemoteException {
            return StreamSDK.getInstance().nativePauseStream(0);
        }

        @Override
        public boolean resumeStream() throws RemoteException {
            return StreamSDK.getInstance().nativeResumeStream(0);
        }

        @Override
        public int initialize(long peerHandle, String extra, String log_params) throws RemoteException {
            // The listener is installed before native initialization so events raised during it
            // reach the callback. Logging is set up before the native call too.
            DeviceManager.getInstance().init(context);
            StreamSDK.getInstance().setOnInfoListener(infoListener);
            initServiceLog();
            return StreamSDK.getInstance().nativeInitialize(peerHandle, extra, log_params);
        }

        @Override
        public void uninit() throws RemoteException {
            StreamSDK.getInstance().uninit();
            LogUtils.flushLog();
        }

        @Override
        public int startControl(String identity_code, String verify_code, String token,
                                long timestamp, String region, boolean security) throws RemoteException {
            Log.e(logTag, "startControl identity_code : " + identity_code);
            // The device rate is raised to at least 60: a display reporting 50 gives 60, while one
            // reporting 90 keeps 90.
            videoFps = DeviceHelper.getCurrentFrameRate(context);
            LogUtils.LOGI2File(logTag, "~cloud service,startControl, device current fps " + videoFps);
            videoFps = Math.max(videoFps, 60);
            LogUtils.LOGI2File(logTag, "~cloud service,startControl, initVideoFps " + videoFps);

            StartControlRet ret = StreamSDK.getInstance().nativeStartControl(
                    new StreamParameters(identity_code, verify_code, token, timestamp, region, security, videoFps));
            // A null result becomes -1. Otherwise rdc_result is returned, and only 0 starts device
            // monitoring.
            if (ret == null) {
                return -1;
            }
            // The handle is stored even when rdc_result is non-zero.
            sessionHandle = ret.handle;
            if (ret.rdc_result == 0) {
                LogUtils.LOGD2File(logTag, "DeviceManager.start ");
                DeviceManager.getInstance().startMonitor(7);
                LogUtils.LOGD2File(logTag, "DeviceManager.start ...");
            }
            return ret.rdc_result;
        }

        @Override
        public void sendKeyEvent(int down, int code) throws RemoteException {
            StreamSDK.getInstance().nativeOnKeyEvent(down, code);
        }

        @Override
        public boolean sendBusinessData(byte[] data) throws RemoteException {
            // Reports true whatever sendBusinessData does with the data.
            StreamSDK.getInstance().sendBusinessData(data);
            return true;
        }

        @Override
        public boolean init(String app_id, int token_type, String key,
                            int timestamp, byte[] token, int token_length, String webId) throws RemoteException {
            StreamSDK.getInstance().setOnInfoListener(infoListener);
            // token_type is narrowed to short, so values outside its range wrap; for example,
            // 70000 becomes 4464.
            return StreamSDK.getInstance().init(
                    app_id, (short) token_type, key, timestamp, token, token_length, webId);
        }

        @Override
        public void updateControlAccess(long dstUid, boolean isOpen) throws RemoteException {
            StreamSDK.getInstance().nativeUpdateControlAccess(0, dstUid, isOpen);
        }

        @Override
        public boolean attachWindow(int windowType, Surface surface) throws RemoteException {
            LogUtils.LOGD2File(logTag, "attachWindow surface ");
            // The cursor window maps to OPTION_SET_CURSOR and the video window to
            // OPTION_SET_SURFACE. Any other type is logged and answered with false.
            if (WindowType.DISPLAY_WINDOW_CURSOR.getValue() == windowType) {
                return StreamSDK.getInstance().setOption(Option.OPTION_SET_CURSOR, surface);
            } else {
                if (WindowType.DISPLAY_WINDOW_VIDEO.getValue() == windowType) {
                    return StreamSDK.getInstance().setOption(Option.OPTION_SET_SURFACE, surface);
                }
            }
            Log.e(logTag, "not support this type surface : " + windowType);
            return false;
        }

        @Override
        public boolean detachWindow(int windowType, Surface surface) throws RemoteException {
            return false;
        }

        @Override
        public boolean regster(ICloudCallback callback) throws RemoteException {
            // Replaces any earlier callback, so only the last registered client receives events.
            CloudService.this.callback = callback;
            return true;
        }

        @Override
        public boolean setAttribute(int key, int value) throws RemoteException {
            // The integer is passed as its decimal string; for example, 1 becomes "1".
            return StreamSDK.getInstance().setOption(key, String.valueOf(value));
        }

        @Override
        public boolean setAttributeBundle(int key, Bundle bundle) throws RemoteException {
            // Only the render-scale key is handled. Each of the three values is applied only if
            // present, because a missing key reads as the -1.0 default, so a stored value of
            // exactly -1.0 is also treated as absent.
            if (key == Common.StreamAttrId.ATTRIBUTE_RENDER_SCALE.getValue()) {
                float scale = bundle.getFloat("scale", -1.0f);
                float leftOffset = bundle.getFloat("leftOffset", -1.0f);
                float topOffset = bundle.getFloat("topOffset", -1.0f);
                if (-1.0f != scale) {
                    StreamSDK.getInstance().setOption(
                            Common.StreamAttrId.ATTRIBUTE_RENDER_SCALE.getValue(),
                            String.valueOf(scale));
                }
                if (-1.0f != leftOffset) {
                    StreamSDK.getInstance().setOption(
                            Common.StreamAttrId.ATTRIBUTE_RENDER_LEFT_OFFSET.getValue(),
                            String.valueOf(leftOffset));
                }
                if (-1.0f != topOffset) {
                    StreamSDK.getInstance().setOption(
                            Common.StreamAttrId.ATTRIBUTE_RENDER_TOP_OFFSET.getValue(),
                            String.valueOf(topOffset));
                }
            }
            return false;
        }

        @Override
        public boolean sendTransmissionCharacters(String what) throws RemoteException {
            return StreamSDK.getInstance().setOption(
                    Common.StreamAttrId.kTransmissionCharacters.getValue(), what);
        }

        @Override
        public int startControlCustom(String custom_verify, String verify_code,
                                      long timestamp, String region, boolean security) throws RemoteException {
            Log.e(logTag, "startControlCustom");
            // Same frame-rate floor as startControl: the device rate, but never below 60.
            videoFps = DeviceHelper.getCurrentFrameRate(context);
            LogUtils.LOGI2File(logTag, "~cloud service,startControlCustom, device current fps " + videoFps);
            videoFps = Math.max(videoFps, 60);
            LogUtils.LOGI2File(logTag, "~cloud service,startControlCustom, initVideoFps " + videoFps);

            StartControlRet ret = StreamSDK.getInstance().nativeStartControlCustom(
                    new CustomParameters(custom_verify, verify_code, timestamp, region, security, videoFps));
            if (ret == null) {
                return -1;
            }
            // As in startControl, the handle is kept whenever a result comes back, and monitoring
            // starts only when rdc_result is 0.
            sessionHandle = ret.handle;
            if (ret.rdc_result == 0) {
                LogUtils.LOGD2File(logTag, "DeviceManager.start ");
                DeviceManager.getInstance().startMonitor(7);
                LogUtils.LOGD2File(logTag, "DeviceManager.start ...");
            }
            return ret.rdc_result;
        }

        @Override
        public boolean owtInit(String apiUrl, int timestamp, byte[] token, String userId,
                               String peerId, boolean security, String tag) throws RemoteException {
            // owtInit installs the listener too, and passes the device codec type directly instead
            // of setting it as an option first.
            StreamSDK.getInstance().setOnInfoListener(infoListener);
            return StreamSDK.getInstance().owtInit(
                    apiUrl, timestamp, token, userId, peerId,
                    CodecInfoUtil.getCodecType(), security, tag);
        }

        @Override
        public void updateClipboard(String text) {
            StreamSDK.getInstance().setOption(Option.OPTION_UPDATE_CLIPBOARD, text);
        }

        @Override
        public void setSignalAddress(String value) {
            StreamSDK.getInstance().setOption(Option.OPTION_SET_SIGNAL_ADDRESS, value);
        }

        @Override
        public void addIceAddress(String value) {
            StreamSDK.getInstance().setOption(Option.OPTION_ADD_ICE_ADDRESS, value);
        }

        @Override
        public void unInitWebAgent() {
            StreamSDK.getInstance().unInitWebAgent();
        }

        @Override
        public int getInitVideoFps() throws RemoteException {
            // Returns 60 until a startControl variant has run; after that it returns the rate that
            // variant chose.
            return videoFps;
        }

        @Override
        public boolean setLogParams(String file_dir, boolean enable_file_log,
                                    int console_log_strategy, boolean enable_debug_high_freq) throws RemoteException {
            // Only the directory and console strategy are sent to the native side below. Both
            // enable flags stay in logConfig for initServiceLog.
            logConfig.rootDirPath = file_dir;
            logConfig.open_file_log = enable_file_log;
            logConfig.consoleLogStrategy = console_log_strategy;
            logConfig.enable_debug_high_freq = enable_debug_high_freq;

            JSONObject jobject;
            try {
                // Builds a JSON object such as {"file_dir":"/logs","console_log_strategy":2}. Any
                // exception while building or sending it makes the method return false.
                jobject = new JSONObject();
                jobject.put("file_dir", file_dir);
                jobject.put("console_log_strategy", console_log_strategy);
                return StreamSDK.getInstance().setOption(
                        Option.OPTION_SET_LOGFILE_PATH_NAME,
                        jobject.toString()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void videoScale(float v1) {
            StreamSDK.getInstance().setOption(Option.OPTION_RENDER_SCALE, String.valueOf(v1));
        }

        @Override
        public void enableNativeDefaultLog(String path) throws RemoteException {
            StreamSDK.getInstance().enableNativeDefaultLog(path);
        }

        @Override
        public void setSDKLogFile(String path) {
            // Sends the bare path under the same option that setLogParams fills with JSON.
            StreamSDK.getInstance().setOption(Option.OPTION_SET_LOGFILE_PATH_NAME, path);
        }

        @Override
        public void videoTranslate(int v1, int v2) {
            // Packs the offset as a two-element list; for example, (10, -5) becomes [10, -5].
            ArrayList<Integer> point = new ArrayList<>();
            point.add(v1);
            point.add(v2);
            StreamSDK.getInstance().setOption(Option.OPTION_RENDER_TRANSLATE, point);
        }

        @Override
        public void enableInputDeviceVibration(boolean enable) throws RemoteException {
            Log.d(logTag, "do enableInputDeviceVibration " + enable);
            DeviceManager.getInstance().setVibrationEnabled(enable);
        }

        @Override
        public IEventServer getEventServer() throws RemoteException {
            return InputEventBridge.getInstance().getServer();
        }
    };

    /**
     * Each relayed call swallows RemoteException, such as from a client process that has died, so
     * the SDK's calling thread continues.
     */
    public OnInfoListener infoListener = new OnInfoListener() {

        @Override
        public void onEvent(int code, int level, String event) {
            if (callback != null) {
                try {
                    callback.onEvent(code, level, event);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStreamInfo(final int what, final int level, final String info) {
            if (callback != null) {
                try {
                    callback.onStreamInfo(what, level, info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onControllerFeedback(int controllerId, int enableMask, int rumbleMask) {
            if (callback != null) {
                try {
                    // The SDK identifies a controller by its index. The loop finds the map key
                    // whose GameController has that index. With {3 → index 0, 5 → index 1},
                    // controllerId 1 reports 5, and controllerId 2 reports -1.
                    ArrayMap<Integer, GameController> controllers =
                            GamepadManager2.getInstance().getControllers();
                    // map the native controller index back to its key, -1 if none matches
                    int controller = -1;
                    for (int i = 0; i < controllers.size(); i++) {
                        int key = controllers.keyAt(i);
                        if (controllerId == controllers.valueAt(i).index) {
                            controller = key;
                            break;
                        }
                    }
                    callback.onControllerFeedback(controller, enableMask, rumbleMask);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHostDataReceived(int type, byte[] buffer, int len) {
            if (callback != null) {
                try {
                    callback.onHostDataReceived(type, buffer, len);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCursorChange(boolean hidden, int cursorId, byte[] cursorBuffer) {
            if (callback != null) {
                try {
                    callback.onCursorChange(hidden, cursorId, cursorBuffer);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onVideoState(int state) {
            if (callback != null) {
                try {
                    callback.onVideoState(state);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onAudioState(int state) {
            if (callback != null) {
                try {
                    callback.onAudioState(state);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onInputState(int state) {
            if (callback != null) {
                try {
                    callback.onInputState(state);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCppLogCallback(String value) {
            // Native log lines go only to the log file and are never forwarded to the client. They
            // arrive only after initServiceLog has enabled the callback.
            LogUtils.cppLog2File("airlink_Cpp_Log", value);
        }

        @Override
        public void onDispatchState(int state) {
            if (callback != null) {
                try {
                    callback.onDispatchState(state);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Teardown order: stop device monitoring, detach the listener so no events are relayed during
     * shutdown, stop the session through the stub, then uninit the SDK. A RemoteException from
     * stop is rethrown unchecked.
     */
    public void stopService() {
        LogUtils.LOGD2File(logTag, "uinit stop 1");
        DeviceManager.getInstance().stopMonitor(7);
        StreamSDK.getInstance().setOnInfoListener(null);
        if (serverStub != null) {
            try {
                serverStub.stop();
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        LogUtils.LOGD2File(logTag, "uinit stop 2");
        StreamSDK.getInstance().uninit();
        LogUtils.LOGD2File(logTag, "uinit unint end");
    }

    /**
     * The Binder handed to clients, backed by serverStub.
     */
    public IBinder getBinder() {
        return serverStub.asBinder();
    }
}
