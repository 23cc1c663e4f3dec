/*
 * Hosts a streamed remote session inside a FrameLayout. A video SurfaceView and a translucent
 * cursor SurfaceView are handed to SwManager as display windows, and touch, mouse, key and gamepad
 * input reaching the view is translated and forwarded through SwManager's event managers. Start,
 * stop, pause, resume, pinch-zoom steps and the long-press vibration run as messages on one
 * HandlerThread, so those calls are serialized and the isStarted/isPaused flags change only there.
 * Pinch zoom scales and shifts the video view locally, and touches and absolute mouse positions
 * are mapped back through that zoom before they are sent. A floating button toggles a toolbar
 * built from a bit mask, a resolution picker is filled from JSON, and pointer capture and pointer
 * icons follow the cursor mode the remote side reports.
 */
package com.dorvavik.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorvavik.beans.PointerInfo;
import com.dorvavik.cloudgame.WindowType;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.EventManager.IKeyboardEvent;
import com.dorvavik.sdk.EventManager.IMouseEvent;
import com.dorvavik.sdk.R;
import com.dorvavik.sdk.SwManager;
import com.dorvavik.utils.AppContext2;
import com.dorvavik.utils.KeyboardUtils;
import com.dorvavik.utils.LogUtils;
import com.dorvavik.utils.NetworkChange;
import com.dorvavik.utils.VibrateHelper;

import gamepad.DeviceType;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields (picker, surface size, bundle, device type, down-time map) belong to the
 * class, not to an instance, so with several StreamViews the last writer wins.
 */
public class StreamView extends FrameLayout {

    public static final String TAG = "SwcpVideoView";

    /**
     * Records which button code (1 or 4) each touch-style ACTION_DOWN produced, keyed by its down
     * time, so the matching ACTION_UP with the same down time can send the right release; the
     * entry is removed on that UP.
     */
    private static final Map<Long, Integer> MotionEventMap = new HashMap<>();
    /**
     * Read once when the class loads; the value 1 selects the touch-style branch in
     * handleMouseEvent and the captured-pointer listener.
     */
    private static int mDeviceType = DeviceType.getDeviceType();
    public ControlBarView mControlBarView;
    public EditText mCharacterText;
    /**
     * Static, so initSelectResolution can reach the picker without an instance; initView
     * overwrites it on every construction.
     */
    public static SelectResolutionView mSelectResolution;
    public StreamView mBaseVideoView;
    public static int startCount = 0;
    public SurfaceView mVideoView;
    public SurfaceHolder mVideoSurfaceHolder;
    public CircleLoadingView mProgressBarView;
    public FrameLayout mProgressBarViewLayout;
    public SurfaceView mCursorView;
    public SurfaceHolder mCursorSurfaceHolder;
    public Context mContext;
    /**
     * Set from VideoSurfaceCallback.surfaceChanged; until the first surface change both are 0, and
     * every layout, zoom bound and coordinate normalisation below divides or multiplies by them.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Message codes for workHandler; each case in handleMessage dispatches to one of them.
     */
    public static final int HANDLE_START = 1;
    public static final int HANDLE_STOP = 2;
    public static final int HANDLE_PAUSE = 3;
    public static final int HANDLE_RESUME = 4;
    public static final int HANDLE_SCALE = 5;
    public static final int HANDLE_VIBRATE = 6;
    /**
     * Written only from the handle*Message methods on the worker thread; they make repeated
     * start/stop/pause/resume requests no-ops.
     */
    public boolean isStarted = false;
    public boolean isPaused = false;
    public boolean enableTouch = true;
    public boolean enableTouchScale = true;
    public boolean enableMouseAuto = true;
    public boolean enableKeyBoardAuto = true;
    public boolean enableGamePadAuto = true;
    /**
     * When true the local pointer is captured and captured events are forwarded; it is written on
     * the main thread inside hideLocalCursor's posted runnable, or directly below API 26.
     */
    public boolean enableHideLocalCursor = false;
    public boolean allowInvokeStart = false;

    /**
     * Static copy of the last bundle passed to start, reused by reset.
     */
    public static Bundle mBundle;
    public NetworkChange mReceiver = null;
    public boolean enableTouchMode = false;

    public boolean mAllowVoice = true;
    public boolean mEnablePrivacy = false;
    public boolean mEnableRemoteMouse = false;
    public boolean mEnableFlowSaving = false;
    /**
     * The single thread that snaps the zoomed video back inside its bounds after a pinch ends; a
     * new one is started only when none is alive.
     */
    public Thread scaleEndThread = null;
    public HandlerThread mHandlerThread = null;
    public Handler workHandler  = null;
    /**
     * Finger distance (pixels / 1000) at the previous two-finger move; 0 means no pinch is in
     * progress and the next two-finger move only records a base.
     */
    public float baseValue = 0;
    /**
     * Current zoom factor of the video view, kept between minScale (1) and maxScale (5) by
     * doScale.
     */
    public float currentScale = 1;
    private FloatView mFloatingLayer = null;
    /**
     * Holds whether the remote cursor uses absolute coordinates, plus the cached remote pointer
     * icon at key 0 and an invisible icon.
     */
    public PointerInfo mPointerInfo = null;
    /**
     * Per-input-source key remapping: outer key is an InputDevice source, inner map turns a local
     * key code into the code to send; read in dispatchKeyEvent.
     */
    public Map<Integer,Map<Integer,Integer>> mUserKeysConfigs = new HashMap<>();
    private boolean syncMetaStateFlg = false;
    /**
     * Forwards modifier state to the keyboard manager only while syncMetaStateFlg is set.
     */
    private void syncKeyboardMetaState(int metaState) {
        if (syncMetaStateFlg) {
            SwManager.getInstance().getEventManager().syncKeyboardMetaState(metaState);
        }
    }
    /**
     * Posts pointer-capture and pointer-icon changes to the UI thread, since updatePointerIcon and
     * hideLocalCursor can be called from other threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final  Object cursorStateLock = new Object();
    private boolean isPointerShow = true;

    static {
        DeviceType.init();
    }

    /**
     * Adds a "WxH" choice to the picker; picking it hides the picker and shows the size.
     */
    private static void addResolution(String res) {
        mSelectResolution.addResolution(res, () -> {
            mSelectResolution.setVisibility(View.INVISIBLE);
            // Splits on the first 'x': "1280x720" gives width 1280 and height 720; a string
            // without 'x' or with non-digits throws NumberFormatException.
            int width = Integer.parseInt(res.substring(0, res.indexOf("x")));
            int height = Integer.parseInt(res.substring(res.indexOf("x") + 1, res.length()));
            Toast.makeText(AppContext2.getInstance().getContext(), "select " + width + ":" + height, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Each value of the JSON object is expected to be a "WxH" string; keys are only used for
     * iteration, and choices are added in the order JSONObject yields its keys.
     */
    public static void initSelectResolution(String resolutions) {
        Log.i(TAG, "initSelectResolution: resolutions " + resolutions);
        JSONObject resolutionObj = null;
        try {
            resolutionObj = new JSONObject(resolutions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON leaves resolutionObj null, so nothing is added.
        if (resolutionObj == null) {
            return;
        }
        int count = 20;// 超时次数
        // Waits up to 20 times 100 ms for the resolution view. If the view never appears,
        // the method returns without changing the picker.
        while (mSelectResolution == null) {
            if (count-- <= 0) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mSelectResolution == null) {
            return;
        }
        // 如果后台没有支持相关分辨率，自动加入一个1080p
        Iterator<String> keys = resolutionObj.keys();
        if (!keys.hasNext()) {
            addResolution("1920x1080");

        }
        while (keys.hasNext()) {
            addResolution(resolutionObj.optString(keys.next()));
        }
        // The picker is sized from its own layout params, so this waits off the UI thread until
        // the picker has been laid out (non-zero width) and then applies the size on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 确保分辨率选择栏已经拿到宽度
                while (0 == mSelectResolution.getWidth()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mSelectResolution.post(() -> {
                    // Width is half the surface width; height is the same value unless that
                    // exceeds the surface height, then 4/5 of it. Example: 1920x1080 gives
                    // 960x960; 2400x1080 gives 1200x864.
                    mSelectResolution.getLayoutParams().width = mWidth / 2;
                    mSelectResolution.getLayoutParams().height = ((mWidth / 2) > mHeight) ? (mHeight * 4) / 5 : (mWidth / 2);
                    Log.i(TAG, "run: mSelectResolution w = " + mSelectResolution.getLayoutParams().width + " h = " + mSelectResolution.getLayoutParams().height);
                    mSelectResolution.setWidth(mSelectResolution.getLayoutParams().width);
                    mSelectResolution.setupList();
                });



            }
        }).start();
    }

    /**
     * Every constructor inflates the same layout and registers this view with SwManager.
     */
    public StreamView(Context context) {
        super(context);
        initView(context);
        SwManager.getInstance().addStreamView(this);
    }

    public StreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        SwManager.getInstance().addStreamView(this);
    }

    public StreamView(Context context, AttributeSet attrs, int defStyleAttr, SurfaceView videoSurfaceView) {
        super(context, attrs, defStyleAttr);
        initView(context);
        SwManager.getInstance().addStreamView(this);
    }

    /**
     * Wires the child views, the surface callbacks, pointer capture and the worker thread; called
     * exactly once per instance from a constructor.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.airlinks_base_video, this, true);
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mContext = context;
        int currentapiVersion = Build.VERSION.SDK_INT;
        mPointerInfo = new PointerInfo();

        LogUtils.LOGI2File(TAG, "view id = " + this.getId());
        // Pointing every focus direction at itself keeps D-pad and arrow keys from moving focus
        // away, so those key events keep arriving in dispatchKeyEvent.
        setNextFocusLeftId(this.getId());
        setNextFocusUpId(this.getId());
        setNextFocusRightId(this.getId());
        setNextFocusDownId(this.getId());

        mVideoView = findViewById(R.id.videoStream);
        mVideoSurfaceHolder = mVideoView.getHolder();
        // The video surface is attached to SwManager in VideoSurfaceCallback.surfaceChanged, which
        // also records the surface size.
        mVideoSurfaceHolder.addCallback(new VideoSurfaceCallback());
        mCursorView = findViewById(R.id.cursorStream);
        mCursorSurfaceHolder = mCursorView.getHolder();
        // The cursor surface is drawn above the video surface and with a translucent format, so
        // only the cursor pixels cover the video.
        mCursorView.setZOrderMediaOverlay(true);
        mCursorSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mCursorSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Re-attaches the cursor window on every size or format change, since the Surface
                // object can change.
                SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, holder.getSurface());
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        mControlBarView = findViewById(R.id.controlBarView);
        mSelectResolution = findViewById(R.id.select_resolution);
        mProgressBarView = findViewById(R.id.progressBarView);
        mProgressBarViewLayout = findViewById(R.id.progressBarViewLayout);
        mBaseVideoView = this;
        // 鼠标隐藏功能
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
            // Pointer capture exists only from API 26; captured events bypass normal dispatch and
            // arrive here instead.
            setOnCapturedPointerListener(new OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent event) {
                    LogUtils.LOGDHighFreq(TAG, "trigger enableHideLocalCursor:" + enableHideLocalCursor + " onCapturedPointer " + event.toString());
                    if (enableHideLocalCursor) {
                        // Device type 1 goes through the touch-style mouse translation; others
                        // hand the raw captured event to the mouse manager.
                        if (mDeviceType == 1) {
                            handleMouseEvent(event);
                        } else {
                            SwManager.getInstance().getEventManager().getMouseManager().motionEvent(event);
                        }
                    }
                    // The event is consumed even when hiding is off, so captured events never
                    // reach other listeners.
                    return true;
                }
            });
        }
        mFloatingLayer = findViewById(R.id.floatView);
        // Tapping the floating button toggles the control bar and always hides the resolution
        // picker.
        mFloatingLayer.setClickListener(() -> {
            mFloatingLayer.post(() -> {
                mControlBarView.setVisibility(mControlBarView.isShown() ? View.INVISIBLE : View.VISIBLE);
                mSelectResolution.setVisibility(View.INVISIBLE);
                if (mControlBarView.isShown()) {
                    mControlBarView.bringToFront();
                } else {
                    // With the bar hidden, the cursor view and then the video view are raised,
                    // restoring their order before the floating button is raised over both.
                    mCursorView.bringToFront();
                    mVideoView.bringToFront();
                }

                mFloatingLayer.bringToFront();

            });
        });
        mFloatingLayer.setSrc(AppContext2.getInstance().getDrawable(R.mipmap.airlinks_menu));
        // Both are null on this first call, so one worker thread named "ScheduleUtilThread" is
        // created per view; all HANDLE_* messages run on it in posting order.
        if (null == mHandlerThread && null == workHandler) {
            mHandlerThread = new HandlerThread("ScheduleUtilThread");
            mHandlerThread.start();

            workHandler = new Handler(mHandlerThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {

                        case HANDLE_START:
                            // msg.obj is the Bundle given to start.
                            handleStartMessage((Bundle) msg.obj);
                            break;
                        case HANDLE_STOP:
                            handleStopMessage();
                            break;
                        case HANDLE_PAUSE:
                            handlePauseMessage();
                            break;
                        case HANDLE_RESUME:
                            handleResumeMessage();
                            break;
                        case HANDLE_SCALE:
                            // msg.obj is the boxed float scale step from dispatchTouchEvent;
                            // isInit false means the step is added to currentScale.
                            doScale((Float) msg.obj, false);
                            break;

                        case HANDLE_VIBRATE:
                            // Long-press feedback, posted one second after a single-finger down
                            // and cancelled by a move or lift.
                            VibrateHelper.vibrate(50L);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * Builds the toolbar buttons from toolbarFlags and then sizes the bar; each set bit adds one
     * button, in the order of the checks below.
     */
    private void initControlButton(long toolbarFlags) {
        mCharacterText = findViewById(R.id.characterText);
        mCharacterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whatever was typed is sent as characters and the field is cleared; clearing
                // fires this listener again with an empty string, which the length check ignores.
                if (s.length() > 0) {
                    SwManager.getInstance().sendTransmissionCharacters(s.toString());
                    mCharacterText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Clearing first lets this method run again without duplicating buttons.
        mControlBarView.clearButtons();
        // Bit 0x1: hides the bar, opens the soft keyboard and focuses the hidden text field, so
        // typed text flows through the watcher above.
        if ((toolbarFlags & 0x1L) != 0L) {
            mControlBarView.addButton("键盘", R.mipmap.airlinks_mobile_phone_keyboard_1, 0, () -> {
                mControlBarView.setVisibility(INVISIBLE);
                KeyboardUtils.showKeyboard();
                mCharacterText.requestFocus();
                mCharacterText.performClick();
            });
        }
        // Bit 0x2 and bit 0x4 each set a cloud attribute to 1 and hide the bar.
        if ((toolbarFlags & 0x2L) != 0L) {
            mControlBarView.addButton("任务管理器", R.mipmap.airlinks_task_manager_1, 0, () -> {
                SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.kStartTaskManager, 1);
                mControlBarView.setVisibility(INVISIBLE);
            });
        }
        if ((toolbarFlags & 0x4L) != 0L) {
            mControlBarView.addButton("控制台", R.mipmap.airlinks_console_1, 0, () -> {
                SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.kStartConsole, 1);
                mControlBarView.setVisibility(INVISIBLE);
            });
        }
        if ((toolbarFlags & 0x8L) != 0L) {
            // Bit 0x8: sends ATTRIBUTE_CURSOR_SHOW through setAttribute. If the remote cursor is
            // on, 9 (0x8|0x1) hides the cursor view, clears the flag, re-attaches the cursor
            // window and sends 1; if off, 6 (0x4|0x2) shows the view, sets the flag and sends 0.
            mControlBarView.addToggleButton("远程光标", mEnableRemoteMouse, R.mipmap.airlinks_pointer_mode_2,
                    R.mipmap.airlinks_pointer_mode_1, 0,
                    () -> mBaseVideoView.setAttribute(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW,
                            mEnableRemoteMouse ? 9 : 6));
        }
        if ((toolbarFlags & 0x10L) != 0L) {
            mControlBarView.addToggleButton("声音", mAllowVoice, R.mipmap.airlinks_voice_2, R.mipmap.airlinks_voice_1, 0,
                    () -> {
                // Bit 0x10: flips the voice flag first, then passes the new state to accessControl
                // with mask 32.
                mAllowVoice ^= true;
                SwManager.getInstance().accessControl(32L, mAllowVoice);
            });
        }
        if ((toolbarFlags & 0x20L) != 0L) {
            mControlBarView.addToggleButton("隐私屏", mEnablePrivacy, R.mipmap.airlinks_privacy_screen_2,
                    R.mipmap.airlinks_privacy_screen_1, 0, () -> {
                // Bit 0x20: flips privacy first, then sends 1 for on and 0 for off.
                mEnablePrivacy ^= true;
                SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.kEnablePrivacy, mEnablePrivacy ? 1 : 0);
            });
        }
        // Bit 0x80 is checked before 0x40, so the resolution button comes ahead of the flow-saving
        // one.
        if ((toolbarFlags & 0x80L) != 0L) {
            mControlBarView.addButton("分辨率", R.mipmap.airlinks_resolution_1, 0, () -> {
                mControlBarView.setVisibility(INVISIBLE);
                mSelectResolution.setVisibility(VISIBLE);
                mSelectResolution.bringToFront();
            });
        }
        if ((toolbarFlags & 0x40L) != 0L) {
            // Bit 0x40: the branch reads the flag before it is flipped at the end. Off to on sends
            // 30 fps, bitrate 1000000, max 2000000 and QP 25 to 51; on to off sends QP 10 to 42,
            // 60 fps and 5242880 for both bitrates.
            mControlBarView.addToggleButton("省流模式", mEnableFlowSaving, R.mipmap.airlinks_flow_saving_mode_2,
                    R.mipmap.airlinks_flow_saving_mode_1, 0, () -> {
                if (!mEnableFlowSaving) {
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, 30);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, 1000000);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, 2000000);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MIN_QP, 25);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MAX_QP, 51);
                } else {
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MIN_QP, 10);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MAX_QP, 42);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, 60);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, 5242880);
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, 5242880);
                }
                mEnableFlowSaving ^= true;
            });
        }
        if ((toolbarFlags & 0x100L) != 0L) {
            // Bit 0x100: queues a stop, hides the bar one second later and reports toolbar event 1
            // to the SwManager callback if one is set.
            mControlBarView.addButton("断开串流", R.mipmap.airlinks_disconnect_1, 0, () -> {
                stop();
                mControlBarView.postDelayed(() -> mControlBarView.setVisibility(GONE), 1000L);
                if (SwManager.getInstance().getCallback() != null) {
                    SwManager.getInstance().getCallback().onTollBarEvent(1);
                }
            });
        }
        // Same pattern as the picker: wait off the UI thread for a laid-out width, then size on
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 确保控制栏已经拿到宽度
                while (mControlBarView.getWidth() == 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mControlBarView.post(() -> {
                    // A quarter of the surface width, made square unless it is taller than the
                    // surface, then 4/5 of the surface height. Example: 1920x1080 gives 480x480.
                    int width = mWidth / 4;
                    int height = width <= mHeight ? width : mHeight * 4 / 5;
                    mControlBarView.getLayoutParams().width = width;
                    mControlBarView.getLayoutParams().height = height;
                    Log.d(TAG, "surface.width :" + mWidth + " surface.height: " + mHeight);
                    Log.d(TAG, "mControlBarView.width :" + width + " height: " + height);
                    mControlBarView.setWidth(width);
                    mControlBarView.layoutButtons();
                });
            }
        }).start();
    }

    /**
     * A mask of 0 hides both the floating button and the bar; otherwise the buttons are built 100
     * ms later and the floating button is moved to (0, 80).
     */
    public void optDefaultToolbar(long toolbarFlags, boolean autoDock) {
        if (toolbarFlags == 0L) {
            mFloatingLayer.setVisibility(INVISIBLE);
            mControlBarView.setVisibility(INVISIBLE);
        } else {
            mControlBarView.postDelayed(() -> initControlButton(toolbarFlags), 100L);
            mFloatingLayer.setVisibility(VISIBLE);
            mFloatingLayer.setAutoDock(autoDock);
            mFloatingLayer.postDelayed(() -> mFloatingLayer.moveTo(0.0F, 80.0F, true), 100L);
        }
    }

    public View getSurfaceView() {
        return mVideoView;
    }

    /**
     * A Runnable that carries its own scale value, set through setScale before posting, so each
     * posted step applies the scale it was created with.
     */
    public interface ScaleRunnable extends Runnable {
        public ScaleRunnable setScale(float scale);
    }
    /**
     * Time of the current single-finger down, or 0 when no long press is pending; a hold past 1000
     * ms becomes a button press.
     */
    public long continueDownTime = 0;
    /**
     * Zoom limits used by doScale.
     */
    public final float minScale = 1, maxScale = 5;
    /**
     * Previous touch in mouse-emulation mode: position, action and pointer count decide clicks,
     * scroll direction and relative move deltas.
     */
    public class LastEvent {
        public float posX = 0;
        public float posY = 0;
        public int action;
        public int pointerCount;

         public LastEvent(float x, float y, int action, int pointerCount) {
             this.posX = x;
             this.posY = y;
             this.action = action;
             this.pointerCount = pointerCount;
         }

         public void setPosX(float x) { this.posX = x; }
         public void setPosY(float y) { this.posY = y; }
         public float getPosX() { return this.posX; }
         public float getPosY() { return this.posY; }

        @Override
        public String toString() {
             return "SwEvent{" + "x=" + posX + ", y=" + posY + ", action=" + action + ", pointerCount=" + pointerCount + '}';
        }

        public int getAction() { return action; }
        public int getPointerCount() { return pointerCount; }
        public void setAction(int action) { this.action = action; }
        public void setPointerCount(int pointerCount) { this.pointerCount = pointerCount;}
    }
    /**
     * Null until the first emulated touch, which then sends a zero move because no previous
     * position exists.
     */
    public LastEvent lastEvent = null;
    // 缩放状态下的拖动位置与偏移
    public float lastScaleMoveX = 0;
    public float lastScaleMoveY = 0;
    /**
     * Pixel shift of the zoomed video from its start position; it is kept within (currentScale -
     * 1) * size / 2 in each axis.
     */
    public float offsetScaleMoveX = 0;
    public float offsetScaleMoveY = 0;
    /**
     * Set on the UI thread by correctScalePos; the snap-back thread treats more than 100 ms since
     * this time as the end of a pinch.
     */
    public long lastScaleOptionTime = 0;
    /**
     * Applies the scale to both axes on the UI thread, since doScale runs on the worker thread.
     */
    private void postInvokeScale(float scale) {
        if (mVideoView != null) {
            mVideoView.post(new ScaleRunnable() {
                public float scale;

                @Override
                public ScaleRunnable setScale(float scale) {
                    this.scale = scale;
                    return this;
                }

                @Override
                public void run() {
                    mVideoView.setScaleX(scale);
                    mVideoView.setScaleY(scale);
                }
            }.setScale(scale));

        }
    }


    // 异步执行缩放
    private void doScale(float value, boolean isInit) {
        // Runs on the worker thread for HANDLE_SCALE, or directly with isInit true to reset the
        // zoom to 1.
        if (mVideoView == null || !enableTouchScale) {
            return;
        }
        // scaleNum keeps the old scale so the animation below starts from it while currentScale
        // jumps to the target.
        float scaleNum = currentScale;
        // Targets at or below 1 snap to 1 and targets above 5 clamp to 5, both without animation.
        currentScale = isInit ? minScale : currentScale + value;
        if (currentScale <= minScale) {
            postInvokeScale(1.0F);
            currentScale = 1.0f;
            return;
        } else if (currentScale > maxScale) {
            postInvokeScale(maxScale);
            currentScale = maxScale;
            return;
        }
        // 判断是否需要多执行几次以达到目标位置，执行间隔不能太长，太长时间延迟会太高，且步进幅度不能太大，太大操作不丝滑
        float defaultStep = 0.01f;
        defaultStep = value > 0 ? defaultStep : -defaultStep;
        // Steps of 0.01 are used, capped at 10 steps. Example: value 0.5 from 1.0 gives 50, capped
        // to 10 with step 0.05, posting 1.05, 1.10 ... 1.50 about 1 ms apart.
        int invokeCount = (int) Math.abs(value / defaultStep);
        if (invokeCount > 10) {
            invokeCount = 10;
            defaultStep = value / 10;
        }
        while (invokeCount-- > 0) {
            scaleNum += defaultStep;
            postInvokeScale(scaleNum);
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 结束后对缩放的结果进行偏移矫正
        correctScalePos();

    }


    /**
     * Pulls the offsets back to the zoom bound if they passed it by more than 20 px, and stamps
     * lastScaleOptionTime for the snap-back thread.
     */
    private void correctScalePos() {
        if (mVideoView != null) {
            mVideoView.post(new Runnable() {
                @Override
                public void run() {
                    lastScaleOptionTime = new Date().getTime();
                    // Example: scale 2 on a 1920-wide surface allows 960 px; an offset of 990
                    // passes 980, so it is set to 960 with its sign kept and applied as the view's
                    // X.
                    if (Math.abs(offsetScaleMoveX) > (currentScale - 1) * mWidth / 2 + 20) {
                        // 矫正X位置有问题,直接拉回去
                        offsetScaleMoveX = ((offsetScaleMoveX > 0 ? 1 : -1)) * (currentScale - 1) * mWidth / 2;
                        mVideoView.setX(offsetScaleMoveX);
                    }
                    if (Math.abs(offsetScaleMoveY) > (currentScale - 1) * mHeight / 2 + 20) {
                        // 矫正Y位置有问题，直接拉回去
                        offsetScaleMoveY = (!(offsetScaleMoveY > 0) ? -1 : 1) * (currentScale - 1) * mHeight / 2;
                        mVideoView.setY(offsetScaleMoveY);
                    }
                }
            });

        }
    }

    /**
     * Pans the zoomed video by the finger's movement since the last two-finger move, refusing any
     * step that would push the offset past the zoom bound.
     */
    private void doScaleMove(float nowX, float nowY) {
        if (!enableTouchScale) {
            return;
        }
        // Steps are truncated to whole pixels, so sub-pixel moves give 0.
        int xStep = (int)(nowX - lastScaleMoveX);
        int yStep = (int)(nowY - lastScaleMoveY);
        // 确保执行移动不超出边界
        if (Math.abs(offsetScaleMoveX + xStep) > (currentScale - 1) * mWidth/ 2) {
            xStep = 0;
        }
        if (Math.abs(offsetScaleMoveY + yStep) > (currentScale - 1) * mHeight / 2) {
            yStep = 0;
        }
        // The view moves only when both axes have a non-zero step, so a purely horizontal or
        // vertical drag does not pan.
        if (xStep != 0 && yStep != 0) {
            offsetScaleMoveX += xStep;
            offsetScaleMoveY += yStep;
            mVideoView.setX(mVideoView.getX() + xStep);
            mVideoView.setY(mVideoView.getY() + yStep);
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.LOGD2File(TAG, "onAttachedToWindow");
        Log.i(TAG, "handleMessage: sdk stream progress invoke attach window");
        // 注册网络变化的监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new NetworkChange();
        mContext.registerReceiver(mReceiver, filter);

    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.LOGD2File(TAG, "onDetachedFromWindow");
        // 移除网络变化监听
        mContext.unregisterReceiver(mReceiver);
        Log.i(TAG, "handleMessage: sdk stream progress invoke detach window");
    }


    /**
     * True after a touch-style down, so the first following move still sends an absolute position
     * instead of a scroll.
     */
    private boolean isFirstMultiFingerMove = true;

    //  上一次多指滑动的坐标
    private float lastMultiFingerSlidingX;
    private float lastMultiFingerSlidingY;

    /**
     * True while a down with button code 1 is held; moves are then sent as absolute positions, not
     * as scrolls.
     */
    private boolean isSignelFingerDown = false;
    /**
     * Button code of the previous event; a lift after a code-4 down sends press 4 and release 8
     * only when the event just before it also carried code 4.
     */
    private int lastButtonType = 0;

    /**
     * Turns a mouse or captured event into IMouseEvents: wheel steps of ±120, button codes 1/2 for
     * primary press/release and 4/8 for other buttons, and positions normalised to 0..1 of the
     * surface.
     */
    private void handleMouseEvent(MotionEvent event){
        int action = event.getActionMasked();
        final int flag = event.getFlags();

        // Negative vertical scroll sends -120, positive sends 120, zero sends nothing; scroll
        // events never carry a position.
        if (action == MotionEvent.ACTION_SCROLL){
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(new IMouseEvent(0, 0, -120));
            }
            else if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) > 0.0f){
                SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(new IMouseEvent(0, 0, 120));
            }
            return;
        }
        int buttonType;
        if (action == MotionEvent.ACTION_BUTTON_PRESS) {
            buttonType = event.getActionButton() == MotionEvent.BUTTON_PRIMARY ? 1 : 4;
        } else if (action == MotionEvent.ACTION_BUTTON_RELEASE) {
            buttonType = event.getActionButton() == MotionEvent.BUTTON_PRIMARY ? 2 : 8;
        } else {
            buttonType = 0;
        }
        // 是否上报带绝对坐标的鼠标事件
        boolean isDown = true;

        // Device type 1 derives buttons from plain down/up/move actions, so a touch-like device
        // can click, right-click and scroll.
        if (mDeviceType == 1) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A down with flags equal to 64 becomes code 4; any other down becomes code 1
                    // and is sent with its position.
                    buttonType = flag != 64 ? 1 : 4;

                    MotionEventMap.put(event.getDownTime(), buttonType);
                    //         第一根手指点击屏幕
                    lastMultiFingerSlidingX = event.getAxisValue(0);
                    lastMultiFingerSlidingY = event.getAxisValue(1);
                    isFirstMultiFingerMove = true;
                    isSignelFingerDown = buttonType == 1;
                    isDown = isSignelFingerDown;
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a lift whose down time is recorded produces a release, so a lift
                    // without a recorded down sends code 0.
                    if (MotionEventMap.containsKey(event.getDownTime())) {
                        int downType = MotionEventMap.get(event.getDownTime());
                        if (downType == 1) {
                            isSignelFingerDown = false;
                            buttonType = 2;
                        }
                        else if (downType == 4 && lastButtonType == 4) {
                            // Sends the press 4 here, then the release 8 goes out below with the
                            // position.
                            IMouseEvent iMouseEvent = new IMouseEvent();
                            iMouseEvent.setKey(4);
                            SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
                            buttonType = 8;
                        }
                        MotionEventMap.remove(event.getDownTime());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Axes 0 and 1 are the X and Y axes of the event.
                    float nowScrollX = event.getAxisValue(0);
                    float nowScrollY = event.getAxisValue(1);
                    // The first move after a down, or any move while a code-1 down is held, is
                    // sent as an absolute move; later moves become scrolls by their larger axis.
                    if (isFirstMultiFingerMove || isSignelFingerDown) {
                        isFirstMultiFingerMove = false;
                    }
                    else{
                        isDown = false;
                        float moveX = nowScrollX - lastMultiFingerSlidingX;
                        float moveY = nowScrollY - lastMultiFingerSlidingY;
                        if (Math.abs(moveX) > Math.abs(moveY)) {
                            if (moveX > 0) {
                                Log.d(TAG, "handleMouseEvent: 向右滚动");
                                final IMouseEvent iMouseEvent = new IMouseEvent();
                                SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
                            }
                            else {
                                Log.d(TAG, "handleMouseEvent: 向左滚动");
                                final IMouseEvent iMouseEvent = new IMouseEvent();
                                SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
                            }
                        }
                        else {
                            if (moveY > 0) {
                                Log.d(TAG, "handleMouseEvent: 向下滚动");
                                // Downward finger movement sends 120, upward sends -120, the
                                // reverse of the wheel mapping above.
                                SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(new IMouseEvent(0, 0, 120));
                            }
                            else {
                                Log.d(TAG, "handleMouseEvent: 向上滚动");
                                SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(new IMouseEvent(0, 0, -120));
                            }
                        }
                    }
                    lastMultiFingerSlidingX = nowScrollX;
                    lastMultiFingerSlidingY = nowScrollY;
                    break;
                default:
                    break;
            }
        }
        // Stored before sending so the next lift can check it.
        lastButtonType = buttonType;
        if (isDown) {
            float x = event.getX();
            float y = event.getY();
            IMouseEvent iMouseEvent = new IMouseEvent();
            iMouseEvent.setKey(buttonType);
            if (currentScale != 1) {
                // 兼容被放大的情况
                x = (event.getX() - mWidth / 2.0F - offsetScaleMoveX) / currentScale + mWidth / 2.0F;
                y = mHeight / 2.0F + (event.getY() - mHeight /2.0F - offsetScaleMoveY) / currentScale;
            }
            // Example: x 960 on a 1920 surface sends 0.5.
            iMouseEvent.setAbsoluteX(x / mWidth);
            iMouseEvent.setAbsoluteY(y / mHeight);
            SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
        }
    }

    /**
     * Handles only mouse sources; events on the floating button, the open toolbar or the open
     * picker stay local, and a press elsewhere closes the open panel before being sent.
     */
    public void onMouseEvent(MotionEvent event) {

        if (!enableMouseAuto) {
            return;
        }
        LogUtils.LOGDHighFreq(TAG, "on trigger MouseEvent : " + event.toString());
        if (event.getSource() == InputDevice.SOURCE_MOUSE || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
            // While the floating button is dragged, or the pointer is over it, nothing is sent.
            if (mFloatingLayer.getVisibility() == View.VISIBLE && ((mFloatingLayer.isDragging()) || mFloatingLayer.contains(event.getX(), event.getY()))) {
                LogUtils.LOGD2File(TAG, "onMouseEvent: not needSendRemote");
                return;
            }
            if (mControlBarView.getVisibility() == View.VISIBLE) {
                if (mControlBarView.hitTest(event.getX(), event.getY())) {
                    LogUtils.LOGD2File(TAG, "onMouseEvent: not needSendRemote");
                    return;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mControlBarView.setVisibility(View.INVISIBLE);
                }
            } else if (mSelectResolution.getVisibility() == View.VISIBLE) {
                if (mSelectResolution.isPointInside(event.getX(), event.getY())) {
                    LogUtils.LOGD2File(TAG, "onMouseEvent: not needSendRemote");
                    return;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mSelectResolution.setVisibility(View.INVISIBLE);
                }
            }

            // On API 26 and up, relative cursor mode, a hidden local cursor or missing pointer
            // info send the raw event as relative motion; otherwise absolute positions go through
            // handleMouseEvent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (enableHideLocalCursor || mPointerInfo == null || !mPointerInfo.isAbsCoordinate) {
                    LogUtils.LOGD2File(TAG, "use Relative coordinates ");
                    SwManager.getInstance().getEventManager().getMouseManager().motionEvent(event);
                    return;
                }
            }
            handleMouseEvent(event);
        }
    }

    public boolean isInvokeScroll = false;
    public PointF lastDpad = new PointF();
    /**
     * Returns true for gamepad and joystick key sources even when gamepad forwarding is off, so
     * those keys never reach the keyboard path in dispatchKeyEvent.
     */
    private boolean onGamePadEvent(final KeyEvent e) {
        if (e.getSource() != InputDevice.SOURCE_GAMEPAD
                && e.getSource() != (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_GAMEPAD)
                && e.getSource() != InputDevice.SOURCE_JOYSTICK) {
           return false;
        }
        if (enableGamePadAuto) {
            SwManager.getInstance().getEventManager().getKeyBoardManager().keyEvent(e);
        }

        return true;
    }

    private void onGamePadTouch(final MotionEvent motionEvent) {
        if (!enableGamePadAuto) {
            return;
        }
        LogUtils.LOGDHighFreq(TAG, "onGamePadTouch: mxb test today info event" + motionEvent);
        if ((motionEvent.getSource() == InputDevice.SOURCE_DPAD) ||
                (motionEvent.getSource() == InputDevice.SOURCE_JOYSTICK)) {
            float dpadX = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X);
            float dpadY = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y);
            if (Float.compare(dpadX, -1) == 0) {
                SwManager.getInstance().getEventManager().getGamepadManager().sendDpadLeft(true);
            } else if (Float.compare(dpadX, 1) == 0) {
                SwManager.getInstance().getEventManager().getGamepadManager().sendDpadRight(true);
            } else if (Float.compare(dpadY, -1) == 0) {
                SwManager.getInstance().getEventManager().getGamepadManager().sendDpadUP(true);
            } else if (Float.compare(dpadY, 1) == 0) {
                SwManager.getInstance().getEventManager().getGamepadManager().sendDpadDown(true);
            }
            if (Float.compare(dpadX, 0) == 0) {
                if (lastDpad.x < 0) {
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadLeft(false);
                } else if (lastDpad.x > 0) {
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadRight(false);
                }
            }
            if (Float.compare(dpadY, 0) == 0) {
                if (lastDpad.y < 0) {
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadUP(false);
                } else if (lastDpad.y > 0) {
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadDown(false);
                }
            }
            lastDpad.x = dpadX;
            lastDpad.y = dpadY;

        }
        if (motionEvent.getSource() == InputDevice.SOURCE_JOYSTICK &&
                motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

            float lx = motionEvent.getAxisValue(MotionEvent.AXIS_X);
            float ly = -motionEvent.getAxisValue(MotionEvent.AXIS_Y);
            float rx = motionEvent.getAxisValue(MotionEvent.AXIS_Z);
            float ry = -motionEvent.getAxisValue(MotionEvent.AXIS_RZ);
            SwManager.TincoreKeymapper.axis(true, lx, ly);
            SwManager.TincoreKeymapper.axis(false, rx, ry);
            SwManager.TincoreKeymapper.trigger(motionEvent.getAxisValue(MotionEvent.AXIS_BRAKE),
                    motionEvent.getAxisValue(MotionEvent.AXIS_GAS));
        }
    }

    private void handleTouchEvent(MotionEvent event) {
        SwManager.getInstance().getEventManager().getTouchManager().touchEvent(event);
    }

    /**
     * Non-mouse generic motion (joysticks, other devices) goes straight to the mouse manager;
     * mouse hover and scroll take the onMouseEvent path. The event is always reported as handled.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtils.LOGDHighFreq(TAG, "dispatchGenericMotionEvent event :" + event.toString());
        syncKeyboardMetaState(event.getMetaState());
        if (event.getSource() != InputDevice.SOURCE_MOUSE && event.getSource() != InputDevice.SOURCE_MOUSE_RELATIVE) {
            SwManager.getInstance().getEventManager().getMouseManager().motionEvent(event);
        } else {
            onMouseEvent(event);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        LogUtils.LOGDHighFreq(TAG, "dispatchTouchEvent event " + event.toString());
        syncKeyboardMetaState(event.getMetaState());
        // Mouse clicks that arrive as touch events are forwarded and then still passed to the
        // children.
        if ((event.getSource() == InputDevice.SOURCE_MOUSE) || (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE)) {
            onMouseEvent(event);
            return super.dispatchTouchEvent(event);
        }
        // 过滤与上次坐标几乎相同的移动事件
        if (lastEvent != null && event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(lastEvent.getPosX() - event.getX()) < 0.1f  && Math.abs(lastEvent.getPosY() - event.getY()) < 0.1F) {
            // Moves within 0.1 px of the previous emulated touch are not forwarded, but still
            // reach the children.
            return super.dispatchTouchEvent(event);
        }
        //多指触屏缩放操作：
        if (event.getSource() == InputDevice.SOURCE_TOUCHSCREEN || event.getSource() == (InputDevice.SOURCE_STYLUS | InputDevice.SOURCE_TOUCHSCREEN)) {
            // 尝试接入缩放、移动操作,之前模式保持不变还是走原有逻辑
            float distanceX = 0;
            float distanceY = 0;
            // These single-pointer coordinates are used for the relative move delta below; in a
            // pinch they are replaced with the finger-to-finger distance.
            distanceX = event.getX();
            distanceY = event.getY();
            // Pinch handling needs the flag named enableTouchMode set, a two-pointer move and zoom
            // enabled; anything else clears the pinch base.
            if (enableTouchMode && event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2 && enableTouchScale) {
                distanceX = event.getX(0) - event.getX(1);
                distanceY = event.getY(0) - event.getY(1);
                // 测算是否进行缩放处理
                float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY) / 1000;
                // 无基底说明是缩放操作收尾或没有行为进行判断
                if (baseValue != 0) {
                    // Distance change times 3, rounded to hundredths. Example: fingers spreading
                    // from 400 to 450 px give (0.45 - 0.40) * 300 = 15, so 0.15, a zoom step; a 10
                    // px change gives 0.03, under 0.05, so it pans instead.
                    float value = Math.round((distance - baseValue) * 3 * 100);
                    value = value / 100;
                    if (Math.abs(value) > 0.05) {
                        Message msg = new Message();
                        msg.what = HANDLE_SCALE;
                        msg.obj = value;
                        workHandler.sendMessage(msg);

                        // The base moves only after a zoom step, so small changes add up until
                        // they pass the threshold.
                        baseValue = distance;
                    } else {
                        // Panning follows the second finger; the first pan move only records a
                        // start point.
                        float tempX = event.getX(1);
                        float tempY = event.getY(1);
                        if (lastScaleMoveX != 0 || lastScaleMoveY != 0) {
                            // 执行滑动操作
                            doScaleMove(tempX, tempY);
                        }
                        lastScaleMoveX = tempX;
                        lastScaleMoveY = tempY;
                    }
                    // Every pinch move stamps lastScaleOptionTime through correctScalePos, which
                    // postpones the snap-back thread.
                    correctScalePos();
                    // The thread polls every 100 ms until more than 100 ms pass with no pinch
                    // move, snaps any out-of-bound offset to the bound with its sign kept, and
                    // then exits.
                    if (null == scaleEndThread || !scaleEndThread.isAlive()) {
                        // 启动归位效果线程
                        scaleEndThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (true) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // 判断结束时间是否超过系统认定时间了，如超过则执行归位操作， 如没有继续等待
                                    if ((0 != lastScaleOptionTime) && (new Date().getTime() - lastScaleOptionTime) > 100) {
                                        // Clearing the stamp makes the check fire once per pinch.
                                        lastScaleOptionTime = 0;
                                    } else {
                                        continue;
                                    }
                                    // 超时，执行归位操作
                                    if (mVideoView != null && (Math.abs(offsetScaleMoveX) > (currentScale - 1) * mWidth / 2 || Math.abs(offsetScaleMoveY) > (currentScale - 1) * mHeight / 2)) {
                                        mVideoView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 判断边界值，需要将内容回弹
                                                offsetScaleMoveX = (currentScale - 1) * mWidth / 2 * (offsetScaleMoveX > 0 ? 1 : -1);
                                                offsetScaleMoveY = (currentScale - 1) * mHeight / 2 * (offsetScaleMoveY > 0 ? 1 : -1);
                                                    mVideoView.setX(offsetScaleMoveX);
                                                    mVideoView.setY(offsetScaleMoveY);
                                            }
                                        });
                                    }
                                    // Leaves the loop after one check, whether or not a snap was
                                    // needed.
                                    break;
                                }
                            }
                        });
                        scaleEndThread.start();
                    }
                    // Pinch moves are consumed here and are not forwarded to the remote side.
                    return super.dispatchTouchEvent(event);
                } else {
                    // First two-finger move of a pinch: only records the base distance.
                    baseValue = distance;
                }
            } else {
                // touch 结束重置基底
                baseValue = 0;
                // Clearing these makes the next pinch start a new pan from its own first point.
                lastScaleMoveX = 0;
                lastScaleMoveY = 0;
            }
            if (currentScale != 1) {
                // 兼容被放大的情况
                float scaledX = (event.getX() - mWidth / 2.0F - offsetScaleMoveX) / currentScale + mWidth / 2.0F;
                // Rewrites the event's location in place, so both the forwarding below and the
                // children see un-zoomed coordinates.
                float scaledY = (event.getY() - mHeight /2.0F - offsetScaleMoveY) / currentScale + mHeight / 2.0F;
                event.setLocation(scaledX, scaledY);
            }
            // Touches on the floating button, or while it is dragged, are kept local.
            if (mFloatingLayer.isShown() && (mFloatingLayer.isDragging() || mFloatingLayer.contains(event.getX(), event.getY()))) {
                return super.dispatchTouchEvent(event);
            }
            // 选择分辨率情况不需要发errUp包
            else if (mSelectResolution.isShown() || mControlBarView.isShown()) {
                // With the picker or bar open, touches are never forwarded; a down outside both
                // closes both.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !mSelectResolution.isPointInside(event.getX(), event.getY()) && !mControlBarView.hitTest(event.getX(), event.getY())) {
                    mSelectResolution.setVisibility(View.INVISIBLE);
                    mControlBarView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (enableTouch) {
                   //判断是否为触摸屏模式
                    if (enableTouchMode) {
                        // Direct touch forwarding: the (already un-zoomed) event goes to the touch
                        // manager unchanged.
                        SwManager.getInstance().getEventManager().getTouchManager().touchEvent(event);
                    } else {
                        // Mouse emulation: the finger moves the remote cursor by deltas. Codes: 3
                        // becomes press 1 then release 2 (a tap), 12 becomes press 4 then release
                        // 8 (a two-finger tap), 128/64 scroll, 1 press and 2 release.
                        IMouseEvent iMouseEvent = new IMouseEvent();
                        // 如上次事件为抬起事件，本次事件按下坐标以本次事件坐标为准，而不是上次按下坐标
                        if (lastEvent != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (event.getPointerCount() == 1) {
                                // A new down keeps the previous action and pointer count but takes
                                // the new position, so the first move delta is measured from this
                                // down and not from the last lift.
                                lastEvent = new LastEvent(event.getX(), event.getY(), lastEvent.getAction(), lastEvent.getPointerCount());
                            } else {
                                lastEvent = new LastEvent(event.getX(1), event.getY(1), lastEvent.getAction(), lastEvent.getPointerCount());
                            }
                        }
                        int eventType = 0;
                        // Only down, up and pointer-up with one pointer left decide clicks; with
                        // more pointers the event falls through as a move.
                        if (lastEvent != null && ((event.getAction() == MotionEvent.ACTION_DOWN || (event.getAction() == MotionEvent.ACTION_UP) || event.getAction() == MotionEvent.ACTION_POINTER_UP))) {
                            if (event.getPointerCount() == 1) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    // The first down of a press starts the long-press timer and
                                    // queues the vibration one second later.
                                    if (0L == continueDownTime) {
                                        continueDownTime = new Date().getTime();
                                        workHandler.sendEmptyMessageDelayed(HANDLE_VIBRATE, 1000);
                                    }
                                } else if (lastEvent.getAction() == MotionEvent.ACTION_DOWN && event.getAction() == MotionEvent.ACTION_UP) {
                                    // 单指点击
                                    eventType = 3;
                                } else {
                                    // A lift after a two-pointer event is a two-finger tap unless
                                    // scrolling happened; a lift after a single-pointer move is a
                                    // plain release.
                                    if (lastEvent.getPointerCount() == 2 && !isInvokeScroll) {
                                        // 双指点击
                                        eventType = 12;
                                    } else if ((event.getAction() == MotionEvent.ACTION_UP) && lastEvent.getPointerCount() == 1) {
                                        eventType = 2;
                                    }
                                    isInvokeScroll = false;
                                    lastEvent.setPosX(event.getX());
                                    lastEvent.setPosY(event.getY());
                                }
                            }
                        } else if (lastEvent != null && lastEvent.getAction() == MotionEvent.ACTION_MOVE && event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
                            // 双指滑动
                            if (event.getY(1) == lastEvent.getPosY()) {
                                return super.dispatchTouchEvent(event);
                            } else if ((event.getY(1) - lastEvent.getPosY()) > 0) {
                                // Scroll direction comes from the second finger's vertical
                                // movement since the previous event: down gives 128, up gives 64,
                                // no change sends nothing.
                                eventType = 128;
                            } else if ((event.getY(1) - lastEvent.getPosY()) < 0) {
                                eventType = 64;
                            }
                        }
                        if (eventType == 0) {
                            // Holding a single finger down for more than 1000 ms turns the next
                            // ordinary event into press 1, so a later lift releases it and moves
                            // in between drag.
                            if (continueDownTime != 0 && lastEvent != null && lastEvent.getAction() == MotionEvent.ACTION_DOWN && (new Date().getTime() - continueDownTime) > 1000) {
                                // 长按超过1秒视为按下
                                eventType = 1;
                            } else {
                                iMouseEvent.setX(lastEvent == null ? 0 : (int) (distanceX - lastEvent.getPosX()));
                                iMouseEvent.setY(lastEvent == null ? 0 : (int) (distanceY - lastEvent.getPosY()));
                            }
                        } else if (eventType == 3) {
                            // Tap: press 1 is sent here, release 2 goes out at the end.
                            iMouseEvent.setKey(1);
                            SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
                            eventType = 2;
                        } else if (eventType == 12) {
                            // Two-finger tap: press 4 here, release 8 at the end.
                            iMouseEvent.setKey(4);
                            SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
                            eventType = 8;
                        }
                        // 移动或抬起时取消长按判定
                        if (event.getAction() == MotionEvent.ACTION_MOVE || MotionEvent.ACTION_UP == event.getAction()) {
                            // Runs after the event type is chosen, so the move that triggered a
                            // long press still sends it before the timer resets.
                            continueDownTime = 0;
                            workHandler.removeMessages(HANDLE_VIBRATE);
                        }
                        //判断是否为滑动事件
                        if (eventType == 128 || eventType == 64){
                            isInvokeScroll = true;
                            // Code 128 scrolls -60 and 64 scrolls +60, half the wheel step used
                            // for mouse wheels.
                            SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(new IMouseEvent(0, 0, (eventType == 128) ? -60 : 60));

                            // A zero coordinate falls back to the previous position, so a missing
                            // reading does not make the next delta jump.
                            float upX2 = (event.getX(1) == 0) ? lastEvent.getPosX() : event.getX(1);
                            float upY2 = (event.getY(1) == 0) ? lastEvent.getPosY() : event.getY(1);
                            lastEvent = new LastEvent(upX2, upY2, event.getAction(), event.getPointerCount());
                        }
                        else{
                            iMouseEvent.setKey(eventType);
                            SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
                            // The last position is taken from the (possibly rewritten) event,
                            // which is the base for the next relative delta.
                            float upX = (event.getX() == 0) ? (lastEvent != null ? lastEvent.getPosX() : 0) : event.getX();
                            float upY = (event.getY() == 0) ? (lastEvent != null ? lastEvent.getPosY() : 0) : event.getY();
                            lastEvent = new LastEvent(upX, upY, event.getAction(), event.getPointerCount());
                        }

                    }
                    }
                }
        }
            // Every touch path ends by letting the children see the event, so the floating button,
            // bar and picker stay usable.
            return super.dispatchTouchEvent(event);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.LOGDHighFreq(TAG, "dispatchKeyEvent event: " + event);
        syncKeyboardMetaState(event.getMetaState());

        if (onGamePadEvent(event)) {
            return true;
        }

        if (enableKeyBoardAuto) {
            // 按用户配置的按键映射上报相应事件
            boolean UserSetting = mUserKeysConfigs.containsKey(event.getSource());
            int keyCode = 0;
            // A remapped code is used only for mouse and keyboard sources; for other sources the
            // original key code is sent below.
            if (UserSetting) {
                Map<Integer, Integer> userKey = mUserKeysConfigs.get(event.getSource());
                if (userKey.containsKey(event.getKeyCode())) {
                    keyCode = userKey.get(event.getKeyCode());
                    if (event.getSource() == InputDevice.SOURCE_MOUSE || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
                        int eventType = keyCode;
                        // Mouse-source keys become button codes: the mapped code on down and the
                        // code shifted left by one otherwise, so 1 becomes 2 and 4 becomes 8,
                        // matching the press/release pairs used elsewhere.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            eventType = eventType << 1;
                        }
                        IMouseEvent iMouseEvent = new IMouseEvent();
                        iMouseEvent.setKey(eventType);
                        LogUtils.LOGDHighFreq(TAG, "dispatchKeyEvent, source from mouse: " + event);
                        SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
                        return true;
                    }
                    // 自定义触发原始按键码
                    else if (event.getSource() == InputDevice.SOURCE_KEYBOARD) {

                        // Action 0 is KeyEvent.ACTION_DOWN, sent as 1; every other action is sent
                        // as 0.
                        IKeyboardEvent IKeyboardEvent = new IKeyboardEvent(keyCode, event.getAction() == 0 ? 1 : 0);
                        SwManager.getInstance().getEventManager().getKeyBoardManager().keyboardEvent(IKeyboardEvent);
                        return true;
                    }

                }
            }
            // Default path: the local key code with 1 for down and 0 otherwise.
            IKeyboardEvent IKeyboardEvent = new IKeyboardEvent(event.getKeyCode(), event.getAction() == 0 ? 1 : 0);
            SwManager.getInstance().getEventManager().getKeyBoardManager().keyboardEvent(IKeyboardEvent);
        }
        return true;
    }

    /**
     * Runs on the worker thread; a second start before a stop is ignored.
     */
    private void handleStartMessage(Bundle bundle) {
        if (isStarted) {
            Log.i(TAG, "already start");
            return;
        }
        Log.i(TAG, "handleStartMessage: " + bundle.toString());
        // Surfaces that are already valid are attached now; ones created later are attached by the
        // surface callbacks.
        if (mVideoSurfaceHolder.getSurface().isValid())
            SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_VIDEO, mVideoSurfaceHolder.getSurface());
        if (mCursorSurfaceHolder.getSurface().isValid())
            SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, mCursorSurfaceHolder.getSurface());
        // A non-empty "custom_verify" entry chooses startCustom; a missing or empty one chooses
        // start.
        if (bundle.getString("custom_verify", "").isEmpty()) {
            SwManager.getInstance().start(mContext, bundle);
        } else {
            SwManager.getInstance().startCustom(mContext, bundle);
        }
        isStarted = true;
        return;
    }

    /**
     * Restores the local pointer on the UI thread: pointer capture is released and the system
     * default icon is set, or the cached remote icon if no default is returned; exceptions there
     * are discarded.
     */
    private void handleStopMessage() {
        if (!isStarted) {
            Log.i(TAG, "already stop");
            return;
        }
        // 停止时恢复本地鼠标指针
        post(new Runnable() {
            @Override
            public void run() {
                try{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        releasePointerCapture();
                    }


                    PointerIcon download = PointerIcon.getSystemIcon(StreamView.this.getContext(), PointerIcon.TYPE_DEFAULT);
                    LogUtils.LOGD2File(TAG,"default icon : "+download);
                    if (download == null && mPointerInfo != null && mPointerInfo.mPointerIcons.size() > 0){
                        download = mPointerInfo.mPointerIcons.get(0);
                        LogUtils.LOGD2File(TAG,"remote icon : "+download);
                    }
                    if (download != null){
                        LogUtils.LOGD2File(TAG,"reocver icon : "+download);
                        setPointerIcon(download);
                    }

                } catch (Exception e){

                }

            }
        });

        // The stream is stopped on the worker thread without waiting for the posted pointer
        // restore.
        SwManager.getInstance().stop(true);

        isStarted = false;
        Log.i(TAG, "stop success");
    }

    /**
     * Pause and resume do nothing unless started, and each only acts when the paused flag differs,
     * so repeated calls send nothing more.
     */
    private void handlePauseMessage() {
        if (!isStarted) {
            Log.i(TAG, "stream  stoped. do nothing.");
            return;
        }
        if (!isPaused) {
            SwManager.getInstance().pauseStream();
            isPaused = true;
        }
    }

    private void handleResumeMessage() {
        if (!isStarted) {
            Log.i(TAG, "stream  stoped. do nothing.");
            return;
        }
        if (isPaused) {
            SwManager.getInstance().resumeStream();
            isPaused = false;
        }
    }

    /**
     * Only queues the start; isStarted changes later on the worker thread. The bundle is kept for
     * reset.
     */
    public void start(Bundle bundle) {
        Log.i(TAG, "start: start stream with bundle: " + bundle.toString());

        mBundle = bundle;
        workHandler.sendMessage(workHandler.obtainMessage(HANDLE_START, bundle));
    }

    /**
     * Stop and start are queued in order on the same thread, so the stop runs before the restart;
     * without an earlier start, reset does nothing.
     */
    public void reset(){
        Log.i(TAG, "invoke reset stream");
        if (mBundle != null) {
            stop();
            start(mBundle);
        }
        else{
            Log.i(TAG, "bundle is null, ignore reset");
        }
    }

    public void stop() {
        workHandler.sendMessage(workHandler.obtainMessage(HANDLE_STOP));
    }

    public void pause() {
        workHandler.sendMessage(workHandler.obtainMessage(HANDLE_PAUSE));
    }

    public void resume() {
        workHandler.sendMessage(workHandler.obtainMessage(HANDLE_RESUME));
    }

    /**
     * Both loading methods run on the UI thread through post, so they can be called from any
     * thread.
     */
    public void startLoading() {
        mProgressBarViewLayout.post(() -> {
            mProgressBarViewLayout.setVisibility(VISIBLE);
            mProgressBarView.startAnimation();
        });
    }

    public void stopLoading() {
        mProgressBarViewLayout.post(() -> {
            mProgressBarView.stopAnimation();
            mProgressBarViewLayout.setVisibility(GONE);
        });
    }

    /**
     * Two attributes are handled locally and return true; any other is forwarded to SwManager and
     * its result returned.
     */
    public boolean setAttribute(Common.StreamAttrId attrId, int attrVal) {
        boolean ret = false;
        switch (attrId) {
            case ATTRIBUTE_SHOW_LOCAL_CURSOR:
                // Value 0 hides the local cursor; any non-zero value shows it.
                hideLocalCursor(!(0 != attrVal));
                ret = true;
                break;
            // 光标窗口前后移动的同时属性置一致
            case ATTRIBUTE_CURSOR_SHOW:
                // Bits act independently: 0x4 shows the cursor view, 0x8 hides it, 0x1 attaches
                // the cursor window and tells the remote side 1, 0x2 tells it 0. With both 0x4 and
                // 0x8 set, 0x8 wins because it is checked second.
                if ((attrVal & 0x4) != 0) {
                    mEnableRemoteMouse = true;
                    mCursorView.setVisibility(View.VISIBLE);
                }
                if ((attrVal & 0x8) != 0) {
                    mEnableRemoteMouse = false;
                    mCursorView.setVisibility(View.INVISIBLE);
                }

                if ((attrVal & 0x1) != 0) {
                    SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, mCursorSurfaceHolder.getSurface());
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW,0x1);
                }
                if ((attrVal & 0x2) != 0) {
                    SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW,0);                }

                ret = true;
                break;
            default:
                return SwManager.getInstance().setCloudAttrs(attrId, attrVal);
        }
        return ret;
    }

    /**
     * Drives the video surface: makes the view focusable when the surface appears, and on every
     * size change records the size and attaches the surface.
     */
    public class VideoSurfaceCallback implements SurfaceHolder.Callback {
        private VideoSurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "video surfaceCreated");
            // Focusable in touch mode lets the view take key focus, so dispatchKeyEvent receives
            // keys.
            mBaseVideoView.setFocusable(true);
            mBaseVideoView.setFocusableInTouchMode(true);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Width in the upper 16 bits and height in the lower. Example: 1920x1080 gives 1920 *
            // 65536 + 1080 = 125830200.
            int size = (width << 0x10) + height;
            Log.i(TAG, "video surfaceChanged, width: " + width + ", height: " + height + ", size: " + size + ", surface = " + holder.getSurface());

            mWidth = width;
            mHeight = height;
            // Re-applies the current cursor hiding so pointer capture matches the setting after
            // the surface changes.
            hideLocalCursor(enableHideLocalCursor);
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE, size);
            SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_VIDEO, holder.getSurface());
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "video surfaceDestroyed");
        }
    }


    /**
     * On API 26 and up the flag and the capture change together on the main thread, so the flag
     * updates only after the posted runnable runs; below API 26 hiding is always off.
     */
    public void hideLocalCursor(boolean enable){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            synchronized (cursorStateLock) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        enableHideLocalCursor = enable;
                        LogUtils.LOGD2File(TAG, "handle local cursor to " + (enable ? "hide":"show"));
                        if (enableHideLocalCursor) {
                            Log.i(TAG,"LocalCursor: hide local pointer");
                            // Capturing hides the system pointer and routes mouse events to the
                            // captured-pointer listener set in initView.
                            StreamView.this.requestPointerCapture();
                        }
                        else {
                            Log.i(TAG,"LocalCursor: show local pointer");
                            StreamView.this.releasePointerCapture();
                        }
                    }
                });
            }
        }
        else{
            enableHideLocalCursor = false;
        }

    }

    /**
     * Passing true resets the zoom to 1, re-attaches the cursor window, shows the remote cursor
     * and clears enableTouchMode (mouse emulation); passing false hides the remote cursor and sets
     * enableTouchMode (direct touch forwarding).
     */
    public void selectTouchMode(boolean enable) {
        if (enable) {
            // 切换触屏恢复到原始大小状态
            doScale(0, true);
            // 光标开启，需要移动到当前播放层级，否则会被吃掉看不见
            SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, mCursorSurfaceHolder.getSurface());
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW, 0x1);
            enableTouchMode = false;
        } else {
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW, 0x0);
            enableTouchMode = true;
        }
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
         return super.onResolvePointerIcon(event, pointerIndex);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus){
            if (enableHideLocalCursor){
                LogUtils.LOGI2File(TAG,"onWindowFocusChanged: hide local pointer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestPointerCapture();
                }

            }
            else{
                LogUtils.LOGI2File(TAG,"onWindowFocusChanged: show local pointer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    releasePointerCapture();
                }

            }
        }
    }



    /**
     * Takes the cursor state from the remote side: the low byte of hotSpot is the coordinate mode,
     * bits 8 to 15 the hotspot X and bits 16 to 23 the hotspot Y.
     */
    public void updatePointerIcon(final boolean visible, final int hotSpot, final byte[] pixels) {
        isPointerShow = visible;
        int coordinateMode = hotSpot & 0xFF;
        boolean isAbs = coordinateMode != 0;
        // Only a change of mode touches capture: absolute mode shows the local pointer, relative
        // mode hides and captures it.
        if (isAbs != mPointerInfo.isAbsCoordinate) {
            if (isAbs){
                hideLocalCursor(false);
            }
            else{
                hideLocalCursor(true);
            }
        }

        mPointerInfo.isAbsCoordinate =isAbs;
        //加入判断，大尺寸才处理
        if (visible && pixels.length > 16) {
            // The buffer is treated as a square ARGB_8888 image. Example: 4096 bytes give 1024
            // pixels, a 32x32 icon; 16 bytes or fewer keep the previous icon.
            int PointSize = (int) Math.sqrt(pixels.length / 4);
            Bitmap bitmap = Bitmap.createBitmap(PointSize, PointSize, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
            // The hotspot bytes give the icon's hotspot in pixels, and the new icon replaces the
            // cached one at key 0.
            PointerIcon pointerIcon = PointerIcon.create(bitmap, (hotSpot >> 8) & 0xFF, (hotSpot >> 16) & 0xFF);
            mPointerInfo.mPointerIcons.put(0, pointerIcon);
        }
        // Icon changes are applied on the UI thread; a hidden cursor uses the invisible icon from
        // mPointerInfo.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    StreamView.this.setPointerIcon(mPointerInfo.mPointerIcons.get(0));
                } else {
                    StreamView.this.setPointerIcon(mPointerInfo.invisibleIcon);
                }

            }
        });
    }

}
