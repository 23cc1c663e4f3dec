/*
 * Singleton bridge from the app to a native streaming library. The first getInstance call loads
 * four native libraries, and the public methods pass key, mouse, gamepad, touch and option calls
 * on to native methods. Touch records are packed into the reusable direct buffer mInputBuffer by
 * fillBuffer, then handed to nativeOnTouchEvent with a count; the buffer is then cleared for the
 * next batch. setOption rewrites the surface-size and display-resolution options before passing
 * them on. Its isForce1K flag links the two, so the surface size must be set before the display
 * resolution for the cap to apply.
 */
package com.dorvavik.cloudgame;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import gamepad.GamepadController;
import gamepad.GamepadState;
import gamepad.InputEventEmitter;
import gamepad.KeyboardAdapter2;

import com.dorvavik.beans.CustomParameters;
import com.dorvavik.beans.QueryStreamConnectedInfoRet;
import com.dorvavik.beans.StartControlRet;
import com.dorvavik.beans.StreamParameters;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.EventManager.ITouchEvent;
import com.dorvavik.utils.LogUtils;
import com.dorvavik.utils.NetInfoUtil;
import com.dorvavik.utils.CodecInfoUtil;

import app.input.InputDeviceHandler;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StreamSDK {
    private static final String TAG = "StreamSDK";
    private static StreamSDK mInstance;
    /**
     * Direct buffer passed to native code, with ITouchEvent.size() * 10 bytes of room at first.
     * fillBuffer replaces it with a larger one for a batch of more events.
     */
    private ByteBuffer mInputBuffer = ByteBuffer.allocateDirect(ITouchEvent.size() * 10); // room for 10 touch events
    /**
     * Set by the surface-size option when no HEVC decoder is found, and read by the
     * display-resolution option to cap that size at 1920x1080.
     */
    private boolean isForce1K = false;

    /**
     * Runs once, through getInstance, and loads the libraries in this order before any instance
     * method can reach native code.
     */
    private StreamSDK() {
        Log.d(TAG, "sdk version : " + Build.VERSION.SDK_INT);
        System.loadLibrary("c++_shared");
        System.loadLibrary("socketio");
        System.loadLibrary("owt_net");
        System.loadLibrary("desktop_dispatcher");
    }

    /**
     * Creates the object under the class lock; every call after the first returns that same
     * object.
     */
    public static StreamSDK getInstance() {
        if (mInstance == null) {
            synchronized (StreamSDK.class) {
                if (mInstance == null) {
                    mInstance = new StreamSDK();
                }
            }
        }
        return mInstance;
    }

    public boolean init(String corpId, short roomId, String uid, int userFlag, byte[] announcement, int encodeType, String appid) {
        String sn = NetInfoUtil.getMac();
        byte[] snBs = sn.getBytes(StandardCharsets.UTF_8);
        return false;
    }

    public boolean owtInit(String token, int roomId, byte[] announcement, String serviceId, String clientId, int encodeType, boolean freeStream, String appId) {
        String sn = NetInfoUtil.getMac();
        String id = UUID.randomUUID().toString().replaceAll("-","z");
        LogUtils.LOGI2File("dbg","mac = " + id);
        if(id.length() >= 8) {
            id = id.substring(id.length()-8);
        }
        LogUtils.LOGD2File(TAG, "sdk get mac : " + id);

        LogUtils.LOGD2File(TAG, "owtinit token:" + (token == null ? "null" : "***") + "serciceId:" + serviceId + "clientId:" + clientId + "appid : " + appId);
        return false;
    }

    public native int nativeUninitialize();

    public native int nativeInitialize(long javaVM, String problemsLoggerPath, String recordLogPath);

    public native int nativeUnInitWebAgent();

    // stream controller api
    public native StartControlRet nativeStartControl(StreamParameters params);

    public native StartControlRet nativeStartControlCustom(CustomParameters params);

    public native void nativeStopControl(int streamId);

    public native boolean nativePauseStream(int streamId);

    public native boolean nativeResumeStream(int streamId);

    public native QueryStreamConnectedInfoRet nativeQueryStreamConnectedInfo(int streamId);

    public native int nativeUpdateControlAccess(int streamId, long tick, boolean supportVideo);

    private native boolean nativeSetOption(int optionId,Object value);

    private native boolean nativeSendBusinessData(byte[] buffer, int length);
    // keyboard
    public native void nativeOnKeyEvent(int down, int keyCode);
    public native void nativeOnKeyboardMetaStateEvent(int metaState);
    // mouse
    private native void nativeOnMouseEvent(int message, int flags, int x, int y);
    private native void nativeOnMouseEventEx(int message, int flags, int x, int y, int horizontal);
    private native void nativeOnMouseAbsolutePos(float x, float y);
    // gamepad
    private native void nativeOnGamepadEvent(int controllerNumber,
            int buttonFlags,
            byte leftTrigger,
            byte rightTrigger,
            short leftThumbX,
            short leftThumbY,
            short rightThumbX,
            short rightThumbY);
    private native void nativeOnTouchEvent(ByteBuffer buffer, int count);

    private native void nativeSetListener(OnInfoListener listener);

    public void enableNativeDefaultLog(String path) {
    }

    /**
     * The two size options take a String holding width << 16 | height and are rewritten before
     * being sent; every other option goes to native code unchanged.
     */
    public boolean setOption(int type, Object value) {
        // Class.getTypeName exists only from API 26, hence the version check. On those versions a
        // null value throws here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtils.LOGI2File(TAG, "setAttribute,  option : value = [" + type + ":" + value + " ] " + value.getClass().getTypeName());
        }

        if (type == Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE.getValue() && value instanceof String) {
            // Unpacks the size. For example, "125830200" is 1920 << 16 | 1080, giving width 1920
            // and height 1080. This parse runs outside the try, so a non-numeric String throws
            // NumberFormatException to the caller.
            int width = (Integer.parseInt((String) value) >> 16);
            int height = (Integer.parseInt((String) value) & 0x0000ffff);
            // Touch normalization gets the requested surface size, not the stream size chosen
            // below, which may be capped.
            SWTouchEventParser.setWidthAndHeight(width, height);
            Log.i(TAG, "setAttribute: dbg test ATTRIBUTE_SURFACE_SIZE width : height = " + width + ":" + height);
            try {
                LogUtils.LOGI2File(TAG, "set ATTRIBUTE_SURFACE_SIZE, setWidth " + width + " setHeight " + height);
                int codecTypes = getDecodecAbilityBySize(width, height);
                int targetWidth;
                int targetHeight;
                // codecTypes is a bit set. When no decoder is found it is 0, which also counts as
                // having no HEVC and selects AVC.
                boolean noHevc = (codecTypes & CodecInfoUtil.HEVC) == 0;
                // without an HEVC decoder the stream is capped at 1920x1080
                if (noHevc) {
                    targetWidth = 1920;
                    targetHeight = 1080;
                    isForce1K = true;
                } else {
                    targetWidth = width;
                    targetHeight = height;
                    isForce1K = false;
                }
                // Repacks the target size the way it arrived. For example, 2560x1440 without HEVC
                // is sent as 1920 << 16 | 1080.
                int wh = (targetWidth << 16) | (targetHeight & 0x0000ffff);
                int codecType = noHevc ? CodecInfoUtil.AVC : codecTypes;
                LogUtils.LOGI2File(TAG, "condition —> targetWidth " + targetWidth + " targetHeight " + targetHeight + ", Get codecTypes = " + codecTypes + " setCodec " + codecType);
                // The codec choice is sent under option id 18 before the size. Its result is
                // ignored; only the size call's result is returned.
                nativeSetOption(18, String.valueOf(codecType));
                return nativeSetOption(type, String.valueOf(wh));
            } catch (Exception e) {
                LogUtils.LOGE2File(TAG, "set ATTRIBUTE_SURFACE_SIZE err " + e);
                return false;
            }
        } else if (type == Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION.getValue() && value instanceof String) {
            // Here parsing happens inside the try, so a non-numeric String makes this branch
            // return false.
            try {
                int width = (Integer.parseInt((String) value) >> 16);
                int height = (Integer.parseInt((String) value) & 0x0000ffff);
                LogUtils.LOGI2File(TAG, "set ATTRIBUTE_DISPLAY_RESOLUTION, setWidth " + width + " setHeight " + height);
                int targetWidth;
                int targetHeight;
                // Caps only when the last surface-size call found no HEVC. Either dimension over
                // the limit replaces both, so 2560x1080 becomes 1920x1080, while 1280x720 passes
                // through unchanged.
                if (isForce1K && (width > 1920 || height > 1080)) {
                    targetWidth = 1920;
                    targetHeight = 1080;
                } else {
                    targetWidth = width;
                    targetHeight = height;
                }
                LogUtils.LOGI2File(TAG, "finally —> targetWidth " + targetWidth + " targetHeight " + targetHeight);
                int wh = (targetWidth << 16) | (targetHeight & 0x0000ffff);
                return nativeSetOption(type, String.valueOf(wh));
            } catch (Exception e) {
                LogUtils.LOGE2File(TAG, "set ATTRIBUTE_DISPLAY_RESOLUTION err " + e);
                return false;
            }
        } else if (type == 19 && value instanceof String) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = dateFormat.format(new Date());
        }
        // Types not matched above, and size options whose value is not a String, reach native code
        // exactly as given.
        return nativeSetOption(type, value);
    }

    private void OnMouseAbsolutePos(float x, float y) {
        // Drops positions outside 0..1, allowing 1e-7 of slack at each end for rounding. For
        // example, 1.00000005 is sent but 1.001 is dropped.
        if (x > -0.0000001 && x < 1.0000001 && y > -0.0000001 && y < 1.0000001) {
            nativeOnMouseAbsolutePos(x, y);
        }
    }

    /**
     * Sets the CodecInfoUtil.HEVC or AVC bit when the map for this width and height holds a
     * non-empty list for that MIME type. Returns 0 when neither type has a list.
     */
    private int getDecodecAbilityBySize(int width, int height) {
        int codecType = 0;
        Map<String, List<String>> map = CodecInfoUtil.getSupportedCodecs(width, height);
        LogUtils.LOGI2File(TAG, "========== 解码器检查完成 ==========");

        // Only logs the map's contents; the result comes from the two checks below.
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String mimeType = entry.getKey();
            List<String> subTypes = entry.getValue();
            LogUtils.LOGI2File(TAG, "MimeType——> " + mimeType);
            for (String subType : subTypes) {
                LogUtils.LOGI2File(TAG, "Sub codecType: " + subType);
            }
        }
        if (map.get("video/hevc") != null && !map.get("video/hevc").isEmpty()) {
            codecType |= CodecInfoUtil.HEVC;
        }
        if (map.get("video/avc") != null && !map.get("video/avc").isEmpty()) {
            codecType |= CodecInfoUtil.AVC;
        }
        return codecType;
    }

    public boolean start() {
        return false;
    }

    public void stop() {
        bStart = false;
    }


    public void uninit() {
        nativeUninitialize();
    }

    public void unInitWebAgent() {
        nativeUnInitWebAgent();
    }

    // outer interface
    public void sendKeyEvent(int down, int keyCode) {
        nativeOnKeyEvent(down, keyCode);
    }

    /**
     * Only a width of 0 sends anything; any other value drops the event. An event that yields no
     * records still calls native code, with a count of 0.
     */
    public void sendMotionEvent(MotionEvent ev, int width) {
        if(width == 0) {
            List<ITouchEvent> events = SWTouchEventParser.convertTouchEvent(ev);
            // Copied because fillBuffer takes an ArrayList.
            ArrayList<ITouchEvent> eventlist = new ArrayList<>(events);
            fillBuffer(eventlist);
            nativeOnTouchEvent(mInputBuffer, eventlist.size());
            // clear resets the position to 0 so the next fillBuffer writes from the start; the old
            // bytes stay until they are overwritten.
            mInputBuffer.clear();
        }
    }

    /**
     * Writes big-endian (the buffer's default), as the native side reads: id, area, x, y, action,
     * orientation, pressure, timestamp, pointer type. That is 36 bytes per event.
     */
    private void fillBuffer(ArrayList<ITouchEvent> events) {
        // Grows to exactly size × count when too small and never shrinks. Writing starts at the
        // current position, which callers reset with clear after each send.
        if (mInputBuffer.capacity() < ITouchEvent.size() * events.size()) {
            mInputBuffer = ByteBuffer.allocateDirect(ITouchEvent.size() * events.size());
        }
        for(ITouchEvent event : events) {
            mInputBuffer.putInt(event.getPointerID());
            mInputBuffer.putFloat(event.getArea());
            mInputBuffer.putFloat(event.getCoordinateX());
            mInputBuffer.putFloat(event.getCoordinateY());
            mInputBuffer.putInt(event.getAction());
            mInputBuffer.putInt(event.getOrientation());
            mInputBuffer.putFloat(event.getPressure());
            mInputBuffer.putInt(event.getTimeStamp());
            mInputBuffer.putInt(event.getPointerType());
        }
    }

    /**
     * Same packing and send path as sendMotionEvent, for records built elsewhere.
     */
    public void sendTouchEvent(List<ITouchEvent> events) {
        ArrayList<ITouchEvent> eventlist = new ArrayList<>(events);
        fillBuffer(eventlist);
        nativeOnTouchEvent(mInputBuffer, eventlist.size());
        mInputBuffer.clear();
    }

    public void sendMotionEventEx(MotionEvent ev, int cursorType) {

    }

    public void sendMouseEvent(int message, int flags, int x, int y) {
        nativeOnMouseEvent(message, flags, x, y);
    }

    public void setKeyboardAdapter(final KeyboardAdapter2 adapter) {
        if (adapter == null) {
            return;
        }
        adapter.setListener(new KeyboardAdapter2.KeyListener() {
            @Override
            public void onEvent(KeyboardAdapter2 pad) {
                onKeyEvent(pad.event.keyCode,pad.event.action);
            }
        });
    }

    private void onKeyEvent(int down, int keyCode) {
        nativeOnKeyEvent(down,keyCode);
    }

    public void setMouseAdapter(final InputEventEmitter emitter) {
        if (emitter == null) {
            return;
        }
        emitter.setListener(new InputEventEmitter.InputListener() {
            @Override
            public void onEvent(InputEventEmitter.InputEvent2 event) {
                // If either coordinate is above 1e-7, the event is an absolute 0..1 position. Only
                // when both are at or below that, including a pointer exactly at (0, 0), is it
                // sent as a mouse message. In that case value1, value2, value3, extra and type
                // fill message, flags, x, y and the native horizontal argument by position.
                if(event.x > 0.0000001 || event.y > 0.0000001) {
                    OnMouseAbsolutePos(event.x, event.y);
                } else{
                    onMouseEvent(event.value1,event.value2,event.value3,event.extra, event.type);
                }
            }
        });
    }

    private void onMouseEvent(int message, int flags, int x, int y,int extra) {
           nativeOnMouseEventEx(message, flags, x, y ,extra);
    }

    public void setGamepadAdpter(InputDeviceHandler inputHandler) {
        if (inputHandler == null) {
            return;
        }
        // Each reported gamepad state is logged, then sent with the player index as the controller
        // number.
        inputHandler.dispatch(new GamepadController.StateListener() {
            @Override
            public void onState(int playerIndex, GamepadState state) {
                LogUtils.LOGD2File(TAG, "GameAdapter call Native onPadEvent: " + state);
                onGamepadEvent(playerIndex,state.buttons, state.leftTrigger,
                        state.rightTrigger,
                        state.leftThumbX,
                        state.leftThumbY,
                        state.rightThumbX,
                        state.rightThumbY);
            }
        });
    }

    public void onGamepadEvent(int controllerNumber,int buttonFlags,byte leftTrigger,byte rightTrigger,short lthumbx,short lthumby,short rthumbx,short rthumby) {
        nativeOnGamepadEvent(controllerNumber,buttonFlags,leftTrigger,rightTrigger,lthumbx,lthumby,rthumbx,rthumby);
    }

    private boolean bStart = false;

    /**
     * Sends the whole array; a null buffer throws NullPointerException at buffer.length.
     */
    public boolean sendBusinessData(byte[] buffer) {
        return nativeSendBusinessData(buffer, buffer.length);
    }
    public void onCamera(int width, int height, byte[] data, int cameraType, boolean flip,int frameType,int rotateType) {

    }

    /**
     * The listener is passed to native code as it is.
     */
    public void setOnInfoListener(OnInfoListener listener) {
        nativeSetListener(listener);
    }
}
