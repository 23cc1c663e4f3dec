/*
 * Runs one cloud-streaming session on screen. It sets up SwManager, sizes the video and cursor
 * surfaces and attaches them, then starts or resumes the stream and reacts to SDK callbacks
 * through onInfoListener. When the first frame decodes, initStream cancels the 30-second
 * connection timeout and applies the cached resolution, bitrate, frame rate, DPI and audio
 * settings. Touch, captured-pointer and mouse input go either to the current ITouch implementation
 * or to SwManager's mouse manager as mouse events. Lost connections are kept as bit flags in
 * currentNetwork: a warning overlay shows while any flag is set, and a disconnect report follows
 * 20 s later; almost all deferred work runs on one Handler that onDestroy clears.
 */
package com.renrivia.game.ui.game;

import static com.renrivia.game.util.LogUtils.LOGD;
import static com.renrivia.game.util.LogUtils.LOGE;
import static com.renrivia.game.util.LogUtils.LOGI;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.bean.location.CityCodeBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.databinding.FragmentStreamBinding;
import com.renrivia.game.event.ChargeRuleChangeEvent;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EdgesManager;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.LogManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.DetectDisconnectApi;
import com.renrivia.game.net.api.GetCityIdApi;
import com.renrivia.game.net.api.GetFrameRateApi;
import com.renrivia.game.net.api.GetStorageBenefitsApi;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.floatball.ExternalDeviceManager;
import com.renrivia.game.ui.game.comm.OnStateInfoRunnable;
import com.renrivia.game.ui.game.comm.OnVideoStateRunnable;
import com.renrivia.game.ui.game.keyboard.KbdToggleEvent;
import com.renrivia.game.ui.game.keyboard.view.MouseSwitchView;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.settings.controller.DisplayController;
import com.renrivia.game.ui.game.stream.CheckManager;
import com.renrivia.game.ui.game.stream.DataNotifyRunnable;
import com.renrivia.game.ui.game.stream.HotKey;
import com.renrivia.game.ui.game.touch.ITouch;
import com.renrivia.game.ui.game.touch.TouchMouseTest;
import com.renrivia.game.ui.game.touch.TouchScale;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticePersonStroageDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ComponentLifeCircle;
import com.renrivia.game.ui.home.dialog.ChargRuleChangePopupWindow;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.setting.presenter.SettingItemDataHelper;
import com.renrivia.game.ui.me.topup.adapter.GoodsUtils;
import com.renrivia.game.ui.view.DraggableViewGroup;
import com.renrivia.game.ui.webview.presenter.WebViewPresenter;
import com.renrivia.game.util.KeyboardUtil;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;
import com.renrivia.game.util.guidepage.GuidePageController;
import com.dorvavik.cloudgame.HidConnectMode;
import com.dorvavik.cloudgame.WindowType;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.EventManager.IMouseEvent;
import com.dorvavik.sdk.SwManager;
import com.dorvavik.utils.NetInfoUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.DensityUtil;

/**
 * 推流的主界面的fragment
 */
public class StreamFragment extends BaseFragment<FragmentStreamBinding> implements View.OnTouchListener {
    private static final String TAG = "StreamFragment";
    /**
     * Set when the video surface is destroyed and the stream is paused. The video surfaceChanged
     * callback reads it to resume the stream instead of starting it again, and startCloudCpc
     * clears it.
     */
    private boolean isPausedStream = false;
    /**
     * Filled asynchronously by GetCityIdApi in onCreate and passed to every DataNotifyRunnable. It
     * stays null until that request succeeds, so host data that arrives earlier is forwarded with
     * a null city code.
     */
    private String mCityCode;

    /**
     * onCreate reads both parcelables from the arguments without a null check. The stream bean
     * under STREAM_BEAN_KEY is dereferenced at once, so a caller must supply it; the start-game
     * bean is optional.
     */
    public static final String STREAM_BEAN_KEY = "STREAM_BEAN_KEY";
    public static final String STREAM_GAME_KEY = "STREAM_GAME_KEY";
    public static final String SP_FIRST_STREAM = "FIRST_STREAM_KEY";
    private StreamBean bean;
    /**
     * stream_bundle holds the identity and verify codes that SwManager.start needs. init_bundle
     * configures SwManager.init and is replaced by AppConfig.getAirlinkConfig() in onCreate, so
     * the empty Bundle first assigned to it is discarded.
     */
    private Bundle stream_bundle;
    private Bundle init_bundle;
    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * fragment. Timeouts, warning runnables, surface reattachment and delayed mouse flags are all
     * posted here, which is why a single removeCallbacksAndMessages in onDestroy cancels them
     * together.
     */
    private Handler handler = new Handler();
    private NetDelayRunnable mNetDelayRunnable;
    //触摸相关判断
    private float mDownX;
    private float mDownY;

    /**
     * Stays true until the first decoded frame. While it is true, disconnect events only set bits
     * in currentNetwork and never show the warning overlay.
     */
    private boolean isLoading = true;
    /**
     * Makes sure the start-game bean is scheduled at most once for each fragment instance.
     */
    private volatile boolean haveSendData = false;
    private boolean is_rdc_ready = false;// 推流服务已连接
    /**
     * Static, so every instance shares it. The background branch of onViewCreated resumes the
     * stream when it is false and starts afresh when it is true, and startCloudCpc clears it.
     */
    private static boolean needResetStream;
    GamePresenter gamePresenter;
    public ITouch touch;
    float kx;
    float ky;
    private boolean isShowReconnect = false;
    private boolean hadConnected = false;
    /**
     * Distinct bits so the states can be OR-ed into currentNetwork. Example: the service and the
     * stream both drop, giving 2 | 4 = 6. A service reconnect leaves 4, and the overlay is hidden
     * only when a stream reconnect brings the value to 0.
     */
    private final int NETWORK_ERROR = 1;
    private final int AIRLINK_SERVER_DISCONNECT = 2;
    private final int CPCSTREAM_DISCONNECT = 4;
    private int currentNetwork = 0;
    /**
     * Counts how many times the connection-timeout dialog has run. It is only ever incremented, so
     * from the fourth dialog onward the extra hint about ending the order is shown.
     */
    private int tryStartCount = 0;

    /**
     * Built lazily once by showAdaptScreenDialog and reused afterwards. While it is visible,
     * startCloudTimeoutRunnable returns without showing its own dialog.
     */
    private BaseFragmentDialog adaptScreenDialog;

    /**
     * Registered with ExternalDeviceManager in setInputDevice and unregistered in onDestroy. A
     * connect opens the input-device pop; a disconnect closes it and shows a message naming the
     * removed device.
     */
    ExternalDeviceManager.OnExternalDeviceListener externalDeviceListener = new ExternalDeviceManager.OnExternalDeviceListener() {
        @Override
        public void onDeviceConnect(ExternalDeviceManager.InputDeviceInfo connectInputDeviceInfo, ExternalDeviceManager.AllDevice allDeviceInfo) {
            d.inputDeviceView.showPop(true);
        }

        @Override
        public void onDeviceDisconnect(ExternalDeviceManager.InputDeviceInfo disConnectInputDeviceInfo, ExternalDeviceManager.AllDevice allDeviceInfo) {
            d.inputDeviceView.showPop(false);
            d.inputDeviceView.showMessage(disConnectInputDeviceInfo.getDevice(), false);
        }
    };

    private NoticePersonStroageDialog stroageDialog;
    /**
     * Receives the GetStorageBenefitsApi result requested in initStream. On success it marks the
     * bean so the request is not repeated and caches the response in LoginManager. Both outcomes
     * call gamePresenter.checkStorageDispatcher, so the flow goes on even when the request fails;
     * gamePresenter must already be set.
     */
    BaseHttpListener<PersonalStorageBean> personStorageListener = new BaseHttpListener<PersonalStorageBean>() {
        @Override
        public void onSuccess(PersonalStorageBean response) {
            bean.setShowedStorageDialog(true);
            LoginManager.updatePersonalStorageBean(response);
            gamePresenter.checkStorageDispatcher();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            gamePresenter.checkStorageDispatcher();
        }
    };

    /**
     * Sets only the layout resource id. All other setup happens in onCreate and onViewCreated.
     */
    public StreamFragment() {
        mLayoutId = R.layout.fragment_stream;
    }

    /**
     * Reads the arguments, builds the connection bundles, starts the city lookup and arms the 30 s
     * connection timeout. That timeout is cancelled only by initStream after the first decoded
     * frame, by showAdaptScreenDialog, by hideStreamWarringRunnable or by onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LOGD(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        bean = getArguments().getParcelable(STREAM_BEAN_KEY);
        mStartGamebean = getArguments().getParcelable(STREAM_GAME_KEY);
        LogManager.getInstance().onCreate();
        stream_bundle = new Bundle();
        init_bundle = new Bundle();
        stream_bundle.putString("identity_code", bean.getIdentityCode());
        stream_bundle.putString("verify_code", bean.getVerifyCode());
        stream_bundle.putString("user_data", "android-cloudpcp");
        // Replaces the empty Bundle created two lines above.
        init_bundle = AppConfig.getAirlinkConfig();
        LOGD(TAG, "当前大区是否支持磁盘 : " + bean.getSupportStorage());
        // Armed before the view or the SDK exists, so the 30 s budget has to cover SDK init,
        // surface attachment and the first decoded frame.
        handler.postDelayed(startCloudTimeoutRunnable, 30 * 1000);
        // mCityCode is null on a new instance, so the lookup runs here. The listener has no
        // onError override of its own, and a failed request leaves the code null.
        if (mCityCode == null || mCityCode.isEmpty()) {
            LOGI(TAG, "get cityCode begin");
            new GetCityIdApi(Zalrilor.currentActivity(), new BaseHttpListener<CityCodeBean>() {
                @Override
                public void onSuccess(CityCodeBean response) {
                    if (response != null) {
                        mCityCode = String.valueOf(response.getCityId());
                    }
                    LOGI(TAG, "get cityCode success " + mCityCode);
                }
            }).doAction();
        }
        SwLog.push(SwLog.Site.Stream.connection(
                WebViewPresenter.getInstance().getEnterCode(),
                WebViewPresenter.getInstance().getComputingRegionConfigId(),
                WebViewPresenter.getInstance().getPkgID()));

    }

    /**
     * The pop opens at once only when the cached setting enables it. The listener is registered in
     * every case, so device connects and disconnects still open and close the pop later.
     */
    private void setInputDevice() {
        if (SettingControl.getInstance().getCacheData().getEnableInputDeviceShow()) {
            setInputDevicePopShow(true);
        }
        ExternalDeviceManager.getInstance().setExternalDeviceListener(externalDeviceListener);
    }

    public void setInputDevicePopShow(boolean show) {
        if (show) {
            d.inputDeviceView.showPop();
        } else {
            d.inputDeviceView.hidePop();
        }
    }

    /**
     * A cold start passes stream_bundle and the application context to SwManager.start; a resume
     * calls resumeStream. Both flags are cleared before either call, so a later surfaceChanged
     * does not resume a second time.
     */
    private void startCloudCpc(boolean isResume) {
        isPausedStream = false;
        needResetStream = false;
        Log.w(TAG, "startCloudcpc resume : " + isResume);
        if (!isResume) {
            SwManager.getInstance().start(mContext.getApplicationContext(), stream_bundle);
        } else {
            SwManager.getInstance().resumeStream();
        }
    }

    /**
     * Cleanup goes in this order: reset external devices, stop the delay runnable (which also
     * drops its fragment reference), clear the handler and detach the display controller. Last,
     * SettingItemDataHelper.haveOrder is refreshed from GetStreamOrderApi: a non-null order gives
     * true, a null one gives false, and an error leaves it unchanged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ExternalDeviceManager.getInstance().reset();
        if (mNetDelayRunnable != null) {
            mNetDelayRunnable.onDestroy();
        }
        if (handler != null) {
            // Passing null drops every pending runnable and message: timeouts, warnings, reconnect
            // posts and the second half of a simulated click. None of them can touch the view
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        handler.removeCallbacks(streamWarringRunnable);
        handler.removeCallbacks(hideStreamWarringRunnable);
        handler.removeCallbacks(startCloudTimeoutRunnable);
        DisplayController.getInstance().onDetach();
        LogManager.getInstance().onDestroy();
        EventBusManager.unregister(this);
        new GetStreamOrderApi(new BaseHttpListener<StreamOrderBean>() {
            @Override
            public void onSuccess(StreamOrderBean response) {
                LOGE(TAG, "o111nSuccess: " + response);
                if (response != null) {
                    SettingItemDataHelper.haveOrder = true;
                } else {
                    SettingItemDataHelper.haveOrder = false;

                }

            }

            @Override
            public void onError(Throwable e) {
            }
        }, null).doAction();
        ExternalDeviceManager.getInstance().unregisterListener(externalDeviceListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Default touch handling and both surface callbacks are wired first, then one of two branches
     * runs. A fresh session initializes the SDK and starts the stream from onReady; a session
     * coming back from the background reattaches the surfaces to the running SDK and resumes.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LOGD(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        setInputDevice();
        if (mContext != null) {
            LOGD(TAG, "本机的FrameRate : " + DensityUtil.getFrameRate(mContext));
        }

        // Temporary touch handler. loadTouchMode replaces it with the stored mode once the SDK is
        // ready.
        touch = new TouchScale(d, false);
        DisplayController.getInstance().init(touch, d, true);

        // The cursor surface sits on top with a translucent format, so only cursor pixels cover
        // the video. The video surface uses media-overlay order, which places it below the cursor
        // surface and above the window.
        d.cursor.setZOrderOnTop(true);
        d.cursor.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        d.cursor.getHolder().addCallback(cursorCallback);

        d.surfaceView.setOnTouchListener(this);
        d.surfaceView.getHolder().addCallback(videoCallback);
        d.surfaceView.setZOrderMediaOverlay(true);
        // OnCapturedPointerListener and setDefaultFocusHighlightEnabled need API 26. On older
        // devices captured-pointer input is not wired at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            d.surfaceView.setFocusable(true);
            d.surfaceView.setDefaultFocusHighlightEnabled(false);
            d.surfaceView.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent event) {
                    // Captured pointer events carry relative motion. They are passed on unchanged,
                    // and returning true consumes them.
                    SwManager.getInstance().getEventManager().getMouseManager().motionEvent(event);
                    return true;
                }
            });
        }
        // Created before the SDK starts, so the first delay and loss callbacks already find a
        // target.
        mNetDelayRunnable = new NetDelayRunnable(this);
        // Read once here. The SDK surface size and setOptionForCache use these values; before this
        // point both are 0.
        screenWidth = DensityUtil.getScreenWidth(getActivity());
        screenHeight = DensityUtil.getScreenHeight(getActivity());
        LOGD(TAG, "onViewCreate stream isbackground " + bean.isBackground());
        if (!bean.isBackground()) {
            // The MAC is set only when NetInfoUtil has none yet.
            if (TextUtils.isEmpty(NetInfoUtil.getMac())) {
                NetInfoUtil.setMac(NetUtil.getMacAddress());
            }
            LOGD(TAG, "SwManager.getInstance().init start");
            // onReady posts its work to handler, so surface checks and view access run on the
            // handler's thread whichever thread calls onReady.
            SwManager.getInstance().init(init_bundle,
                    mContext.getApplicationContext(),
                    new SwManager.ReadyCallback() {
                        @Override
                        public void onReady(boolean success) {
                            LOGD(TAG, "串流初始化结果： " + success);
                            if (success) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Caps the surface size at 2560x1600. The capped side is
                                        // set to its limit and the other side is divided by the
                                        // same factor. Example: a 2400x1800 screen exceeds the
                                        // height limit; 1800/1600 is 1 and 2400/2560 is 0, so the
                                        // first branch gives a width of 2400/1.125 = 2133 and a
                                        // height of 1600.
                                        int finalHeight = 1600;
                                        int finalWidth = 2560;
                                        if (screenHeight > 1600 || screenWidth > 2560) {
                                            if ((float) (screenHeight / 1600) > (float) (screenWidth / 2560)) {//这里主要防止超出分辨率的上限
                                                finalWidth = (int) ((float) screenWidth / (screenHeight / (float) 1600));
                                            } else {
                                                finalHeight = (int) ((float) screenHeight / (screenWidth / (float) 2560));
                                            }
                                            // Width goes in the upper 16 bits and height in the
                                            // lower 16. Example: 2560 << 16 | 1600 = 167773760.
                                            SwManager.getInstance().setCloudAttrs(
                                                    Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE,
                                                    finalWidth << 16 | finalHeight);
                                            LOGE(TAG, "onViewCreated : final size " + finalWidth + " " + finalHeight);
                                        } else {
                                            SwManager.getInstance().setCloudAttrs(
                                                    Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE,
                                                    screenWidth << 16 | screenHeight);
                                        }
                                        LOGE(TAG, "onViewCreated : size " + screenHeight + " " + screenWidth);

                                        // The touch mode is applied right away by loadTouchMode
                                        // below and again 2 s later by this call.
                                        delayLoadTouchMode();

                                        // Only surfaces that are already valid are attached here.
                                        // A surface that becomes ready later is attached by its
                                        // surfaceChanged callback once the SDK reports ready.
                                        if (d.cursor.getHolder().getSurface().isValid()) {
                                            SwManager.getInstance().attachWindow(
                                                    WindowType.DISPLAY_WINDOW_CURSOR,
                                                    d.cursor.getHolder().getSurface());
                                        }
                                        if (d.surfaceView.getHolder().getSurface().isValid()) {
                                            SwManager.getInstance().attachWindow(
                                                    WindowType.DISPLAY_WINDOW_VIDEO,
                                                    d.surfaceView.getHolder().getSurface());
                                        }
                                        // The stream starts after both windows are attached, so
                                        // the first frames have a target.
                                        startCloudCpc(false);
                                        GuidePageController.getInstance().showTouchScaleDialog();
                                        loadTouchMode();
                                    }
                                });
                            }
                        }
                    }).setHidConnectMode(HidConnectMode.HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT);
            // Runs as soon as init is called, without waiting for onReady.
            CheckManager.getInstance().initCheck();
            LOGD(TAG, "SwManager.getInstance().init end");
        } else {
            // Background return: the SDK is not initialized again, the surfaces are reattached and
            // the loading view is hidden at once.
            if (d.cursor.getHolder().getSurface().isValid()) {
                SwManager.getInstance().attachWindow(
                        WindowType.DISPLAY_WINDOW_CURSOR,
                        d.cursor.getHolder().getSurface());
            }
            if (d.surfaceView.getHolder().getSurface().isValid()) {
                SwManager.getInstance().attachWindow(
                        WindowType.DISPLAY_WINDOW_VIDEO,
                        d.surfaceView.getHolder().getSurface());
            }
            d.loading.setVisibility(View.GONE);
            LOGD(TAG, "needResetStream : " + needResetStream + "isbackground : " + bean.isBackground());
            // needResetStream false resumes the stream; true starts it afresh.
            startCloudCpc(!needResetStream);
            // Cleared so that a recreated view takes the init branch.
            bean.setBackground(false);
        }
        EventBusManager.register(this);
    }

    /**
     * Posts a second loadTouchMode 2 s later, so the stored touch mode is applied again once the
     * stream has been running for a moment.
     */
    private void delayLoadTouchMode() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTouchMode();
            }
        }, 2 * 1000);
    }

    /**
     * NaN marks the baseline as not yet captured. It is captured on the first toggle, so repeated
     * shows always move relative to the same baseline and offsets never stack.
     */
    private float originalTranslationY = Float.NaN;

    /**
     * Handles only type 1000. The stream layout is shifted up by the keyboard height plus the
     * top-bar height.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKbdToggleEvent(KbdToggleEvent event) {
        if (event.type == 1000) {
            LOGD("xulm_test", "onKbdToggleEvent = " + event);
            toggleStreamContent(event.show, event.kbdHeight + event.topBarHeight);
        }
    }

    /**
     * Animates over 100 ms from the current translation, so a toggle during a running animation
     * carries on from where it is. Example: with a baseline of 0, a keyboard of 600 and a top bar
     * of 80, show moves the layout to -680 and hide moves it back to 0.
     */
    private void toggleStreamContent(boolean show, float contentHeight) {
        if (Float.isNaN(originalTranslationY)) {
            originalTranslationY = d.streamSurfaceLayout.getTranslationY();
        }
        ObjectAnimator animator;
        if (show) {
            animator = ObjectAnimator.ofFloat(d.streamSurfaceLayout, "translationY",
                    d.streamSurfaceLayout.getTranslationY(), originalTranslationY - contentHeight);
        } else {
            animator = ObjectAnimator.ofFloat(d.streamSurfaceLayout, "translationY",
                    d.streamSurfaceLayout.getTranslationY(), originalTranslationY);
        }
        animator.setDuration(100);
        animator.start();
    }

    //刘海屏计算
    public void resetLayout() {
        // The top and bottom safe insets are used, negated, as left and right padding. This
        // stretches the root horizontally into the inset areas.
        EdgesManager em = EdgesManager.getInstance();
        d.streamRoot.setPadding(-em.getSafeInsetTop(), 0, -em.getSafeInsetBottom(), 0);
    }

    /**
     * Sets bitrate and QP limits, then applies the cached options. The 5242880 max bitrate is 5 *
     * 1024 * 1024 and lasts only until setQualityFromCache, which runs once the frame-rate request
     * returns, overwrites it. Always returns true.
     */
    private boolean initConfig() {
        //设置最大码率
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, 5242880);
        //设置编码qp最小值
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MIN_QP, 15);
        //设置编码qp最大值
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MAX_QP, 50);
        setOptionForCache();
        return true;
    }

    /**
     * A computing config id that is null or not numeric is sent as null. Both outcomes lead to
     * setOptionForFps; an error stores an empty list, which sends the frame-rate choice down the
     * branch without high-frame-rate support.
     */
    private void requestFpsConfig(SettingCacheBean cacheData) {
        Integer computing_id = null;
        try {
            computing_id = Integer.parseInt(bean.getComputingConfigId());
        } catch (Exception ignore) {
        }
        new GetFrameRateApi(new BaseHttpListener<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> response) {
                SettingControl.getInstance().setEnableHighFps(response);
                setOptionForFps(cacheData);
            }

            @Override
            public void onError(Throwable e) {
                SettingControl.getInstance().setEnableHighFps(new ArrayList<>());
                setOptionForFps(cacheData);
            }
        }, computing_id).doAction();
    }

    /**
     * Applies quality first, then picks a frame rate. With high-frame-rate support the cached
     * choice is used when it is 30, 60 or in the server list; otherwise the fallback is 90 on
     * mobile data, 120 elsewhere, or the smallest listed rate. Example: list [90, 120], cached
     * "144", on Wi-Fi gives 120. The applied value is the smaller of the level and
     * SettingControl's initial stream fps.
     */
    private void setOptionForFps(SettingCacheBean cacheData) {
        int level = 30;
        List<Integer> fpsList = SettingControl.getInstance().getEnableHighFps();
        // An empty list means the server offers no high frame rates for this computing config.
        boolean supportHighFps = !fpsList.isEmpty();
        setQualityFromCache(cacheData);
        if (supportHighFps) {
            if (Objects.equals("30", cacheData.getFarme())) {
                level = 30;
            } else if (Objects.equals("60", cacheData.getFarme())) {
                level = 60;
            } else if (Objects.equals("90", cacheData.getFarme()) && fpsList.contains(90)) {
                level = 90;
            } else if (Objects.equals("120", cacheData.getFarme()) && fpsList.contains(120)) {
                level = 120;
            } else if (Objects.equals("144", cacheData.getFarme()) && fpsList.contains(144)) {
                level = 144;
            } else {
                if (getActivity() == null) {
                    if (!fpsList.contains(120)) {
                        // This branch runs only when the list is non-empty, so get() always has a
                        // value.
                        level = fpsList.stream().min(Integer::compareTo).get();
                    } else {
                        level = 120;
                    }
                } else {
                    if (NetUtil.isUsingMobileData(getActivity())) {
                        if (fpsList.contains(90)) {
                            level = 90;
                        } else {
                            level = fpsList.stream().min(Integer::compareTo).get();
                        }
                    } else {
                        if (!fpsList.contains(120)) {
                            level = fpsList.stream().min(Integer::compareTo).get();
                        } else {
                            level = 120;
                        }
                    }
                }
            }
        } else {
            // Without high-frame-rate support only 30 or 60 can be set. Any other cached value
            // falls back to 60 when no activity is attached, to 60 when not on mobile data, and to
            // 30 on mobile data unless the cached quality is 原画, which keeps 60.
            if (Objects.equals("30", cacheData.getFarme())) {
                level = 30;
            } else if (Objects.equals("60", cacheData.getFarme())) {
                level = 60;
            } else {
                if (getActivity() == null) {
                    level = 60;
                } else {
                    if (NetUtil.isUsingMobileData(getActivity())) {
                        level = 30;
                        if (Objects.equals(SettingControl.getInstance().getCacheData().getQuality(), "原画")) {//原画状态下关闭弱网30帧
                            level = 60;
                        }
                    } else {
                        level = 60;
                    }
                }
            }
        }
        LOGD(TAG, "Frame Setting ->" + level);
        if (mContext != null) {
            // Applied only when mContext is non-null. Example: level 120 with an initial stream
            // fps of 60 sets 60, and 60 is what SettingControl records as the current fps.
            int setFps = Math.min(level, SettingControl.getInstance().getStreamInitFps());
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, setFps);
            SettingControl.getInstance().setCurrentFps(setFps);
        }
    }

    /**
     * Chooses a bitrate in units of 1024*1024 and writes it as both bitrate and max bitrate.
     * Example: 超清 on mobile data with high fps checked gives 3 * 2 = 6, that is 6291456. 自动 also
     * sends an auto-bitrate notice with 3 and starts from 2. An unknown quality string with high
     * fps behaves like 超清; without high fps it gives 2.
     */
    private void setQualityFromCache(SettingCacheBean cacheData) {
        int level = 2;
        boolean isHighFps = SettingControl.getInstance().isCheckedHighFps();
        if ("流畅".equals(cacheData.getQuality())) {
            if (isHighFps) {
                level = 2;
            } else {
                level = 1;
            }
        } else if ("超清".equals(cacheData.getQuality())) {
            if (getActivity() != null && NetUtil.isUsingMobileData(getActivity())) {
                level = 3;
            } else {
                level = 5;
            }
            if (isHighFps) {
                level = 2 * level;
            }
        } else if ("原画".equals(cacheData.getQuality())) {
            if (getActivity() != null && NetUtil.isUsingMobileData(getActivity())) {
                level = 5;
            } else {
                level = 10;
            }
            if (isHighFps) {
                level = 2 * level;
            }
        } else if ("自动".equals(cacheData.getQuality())) {
            // 自动码率策略，先初始化一个基础码率
            StreamNotifyManager.sendAutoBitrate(true, 3);
            level = 2;
        } else if (isHighFps) {
            if (getActivity() != null && NetUtil.isUsingMobileData(getActivity())) {
                level = 3;
            } else {
                level = 5;
            }
            level = 2 * level;
        } else {
            level = 2;
        }
        level = 1024 * 1024 * level;
        LOGD(TAG, "Quality Setting ->" + level / 1024 / 1024);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, level);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, level);
        SettingControl.getInstance().setCurrentQuality(level);
    }

    /**
     * The last resolution computed by setOptionForCache. It is used to find the matching entry in
     * mResolutionList.
     */
    private int mCacheWidth = 0;
    private int mCacheHeight = 0;

    /**
     * Maps the cached resolution name to a width and height, clamps the result to the screen, and
     * sends it packed as width << 16 | height. It then syncs the selected position, DPI, frame
     * rate, status view, audio mutes and controller vibration. A missing resolution is first
     * written back to the cache as "1K".
     */
    private void setOptionForCache() {
        final SettingCacheBean cacheData = SettingControl.getInstance().getCacheData();
        SettingControl.getInstance().setEnableScale(cacheData.enableStreamScale());
        LOGE(TAG, "setOptionForCache: " + cacheData.getResolution());
        if (TextUtils.isEmpty(cacheData.getResolution())) {
            SettingControl.getInstance().getCacheData().setResolution("1K");
        }
        boolean needSetHighIndex = false;
        LOGE(TAG, "setOptionForCache 1: " + screenHeight + " " + screenWidth);
        // Fixed presets: 720P is 1280x720, 1K is 1920x1080, 2K is 3840x2160. 跟随本机 and any other
        // value take the screen size capped at 2560x1600 in the same way as the surface size, and
        // 跟随本机 also marks position 0 to be selected.
        switch (cacheData.getResolution()) {
            case "720P":
                mCacheWidth = 1280;
                mCacheHeight = 720;
                break;
            case "1K":
                mCacheWidth = 1920;
                mCacheHeight = 1080;
                break;
            case "2K":
                mCacheWidth = 3840;
                mCacheHeight = 2160;
                break;
            case "跟随本机":
                needSetHighIndex = true;
                if (screenHeight > 1600 || screenWidth > 2560) {//这里主要防止超出分辨率的上限
                    if ((float) (screenHeight / 1600) > (float) (screenWidth / 2560)) {
                        mCacheWidth = (int) ((float) screenWidth / (screenHeight / (float) 1600));
                        mCacheHeight = 1600;
                    } else {
                        mCacheHeight = (int) ((float) screenHeight / (screenWidth / (float) 2560));
                        mCacheWidth = 2560;
                    }
                    LOGI(TAG, "setOptionForCache: mxb test final resolution 1 "
                            + mCacheWidth + " " + mCacheHeight);
                } else {
                    mCacheWidth = screenWidth;
                    mCacheHeight = screenHeight;
                }
                break;
            default:
                LOGE(TAG, "setOptionForCache 2: " + screenHeight + " " + screenWidth);
                if (screenHeight > 1600 || screenWidth > 2560) {
                    if ((float) (screenHeight / 1600) > (float) (screenWidth / 2560)) {
                        mCacheWidth = (int) ((float) screenWidth / (screenHeight / (float) 1600));
                        mCacheHeight = 1600;
                    } else {
                        mCacheHeight = (int) ((float) screenHeight / (screenWidth / (float) 2560));
                        mCacheWidth = 2560;
                    }
                    LOGI(TAG, "setOptionForCache: mxb test final resolution 2 "
                            + mCacheWidth + " " + mCacheHeight);
                } else {
                    mCacheWidth = screenWidth;
                    mCacheHeight = screenHeight;
                }
                break;
        }
        // A result larger than the screen in either dimension is replaced by the screen size in
        // both branches, because the float ratio cast to int is 1. Example: 2K on a 2400x1080
        // screen becomes 2400x1080.
        if (mCacheWidth > screenWidth || mCacheHeight > screenHeight) {
            if ((float) (mCacheWidth / screenWidth) > (float) (mCacheHeight / screenHeight)) {
                mCacheWidth = screenWidth;
                mCacheHeight = (int) (((float) screenWidth / screenWidth)) * screenHeight;
            } else {
                mCacheHeight = screenHeight;
                mCacheWidth = (int) (((float) screenHeight / screenHeight)) * screenWidth;
            }
        }
        LOGE(TAG, "setOptionForCache final width:height = " + screenHeight + ":" + screenWidth);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION,
                mCacheWidth << 16 | mCacheHeight);
        DisplayController.getInstance().realRateByReal(mCacheWidth, mCacheHeight);
        // Follow-device selects position 0. Otherwise the matching list entry is selected at its
        // index plus one, which keeps 0 for the follow-device choice. If the list has not arrived
        // yet or no entry matches, the selection is left unchanged.
        if (needSetHighIndex) {
            gamePresenter.setSelectPosition(0);
        } else {
            if (mResolutionList != null) {
                for (int i = 0; i < mResolutionList.size(); i++) {
                    String res = mResolutionList.get(i);
                    // The list entries had "x" replaced by "*" when parsed, so 1920x1080 is
                    // matched as "1920*1080".
                    if (res.equals(String.format("%d*%d", mCacheWidth, mCacheHeight))) {
                        int index = i + 1;
                        LOGE(TAG, "setOptionForCache: set select position:" + index);
                        gamePresenter.setSelectPosition(index);
                        break;
                    }
                }
            }
        }

        // Only 100 and 150 are sent as they are; any other or missing value sends 125.
        if ("100".equals(cacheData.getDpi())) {
            StreamNotifyManager.sendDpiSetting(100);
        } else if ("150".equals(cacheData.getDpi())) {
            StreamNotifyManager.sendDpiSetting(150);
        } else {
            StreamNotifyManager.sendDpiSetting(125);
        }

        // Asynchronous: quality and frame rate are applied when the request returns, after
        // everything else in this method.
        requestFpsConfig(cacheData);

        SettingControl.getInstance().getCacheData().setEnableNetStatus(cacheData.getEnableNetStatus());
        updateNetStatusView(cacheData.getEnableNetStatus() == 1);

        // setStreamMute and setMicrophoneMute change device-wide audio state. The cached enable
        // flags are inverted into mute flags.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, !cacheData.getEnableVoice());
            audioManager.setMicrophoneMute(!cacheData.getEnableMicrophone());
        }
        //手柄震动开关设置
        SwManager.getInstance().enableInputDeviceVibration(SettingControl.getInstance().getCacheData().getEnableHandleShock());
    }

    /**
     * TV builds always use mouse mode. Elsewhere 滑鼠 selects mouse and 触屏 selects touch; missing
     * settings, an empty mode or any other value fall back to original touch.
     */
    private void loadTouchMode() {
        LogUtils.LOGE(TAG, "loadTouchMode: ");
        if (AppConfig.IS_TV) {
            switchMouse();
        } else {
            SettingCacheBean settingCacheBean = SettingControl.getInstance().getCacheData();
            if (settingCacheBean == null) {
                switchOriginTouch();
            } else {
                String mode = settingCacheBean.getTouchMode();
                if (TextUtils.isEmpty(mode)) {
                    switchOriginTouch();
                } else {
                    if ("滑鼠".equals(mode)) {
                        switchMouse();
                    } else if ("触屏".equals(mode)) {
                        switchTouch();
                    } else {
                        switchOriginTouch();
                    }
                }
            }
        }
    }

    /**
     * Only logs.
     */
    public void onNetworkChanged() {
        Log.w(TAG, "onNetworkChanged do nothing.");
    }

    public void reset() {
        Log.w(TAG, "reset do nothing.");
    }

    public void onNetworkError() {
        LOGD(TAG, "onNetworkError doNothing");
    }

    /**
     * The keyboard is hidden unless the touched view is an EditText. Returning true for
     * ACTION_DOWN even when doTouch did not consume it keeps the rest of the gesture coming to
     * this listener, because Android sends later events only after the down is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //云电脑里面有搜索框，用软键盘会导致无法输入，先做兼容处理，显式触摸，隐藏软键盘
        if (!(v instanceof EditText)) {
            KeyboardUtil.hideKeyboard(v);
        }
        return doTouch(v, event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Touchscreen and stylus-on-touchscreen events go to the current touch handler. The first
     * mouse event only clears mouseflag and is not sent. Later ones send the difference from the
     * previous position, multiplied by kx or ky and rounded; example: x from 100 to 103 with kx 2
     * sends 6. Other sources return false.
     */
    private boolean doTouch(View v, MotionEvent event) {
        LogUtils.LOGD("##", "doTouch: " + event);
        switch (event.getSource()) {
            case InputDevice.SOURCE_TOUCHSCREEN:
                return touch.doTouch(v, event);
            case InputDevice.SOURCE_STYLUS | InputDevice.SOURCE_TOUCHSCREEN:
                return touch.doTouch(v, event);
            case InputDevice.SOURCE_MOUSE: {
                if (mouseflag) {
                    mouseflag = false;
                    return false;
                }
                int x = Math.round((event.getX() - last_mouseX) * kx);
                int y = Math.round((event.getY() - last_mouseY) * ky);
                last_mouseX = event.getX();
                last_mouseY = event.getY();
                sendMousState(x, y, 0, 0);
                return true;
            }
        }
        return false;
    }

    /**
     * Posted to the stream layout, so the correction window is emptied after the pending layout
     * pass.
     */
    private void correctionSurfacePos() {
        d.streamSurfaceLayout.post(new Runnable() {
            @Override
            public void run() {
                SoftReference<ViewGroup> softReferenceParent = new SoftReference<>(d.correctionWindow);
                softReferenceParent.get().removeAllViews();
            }
        });

    }

    /**
     * 设置Surface大小
     *
     * @param view   控件
     * @param width  宽
     * @param height 高
     */
    void setSurfaceViewSize(SurfaceView view, int width, int height) {
        // The new params replace the old ones completely, so any layout rules or margins the view
        // had are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(params);
    }

    /**
     * Original touch: a TouchScale created with true, a false event return value for
     * DraggableViewGroup, the touch layout visible, the remote cursor hidden, and the host told
     * the mode is original touch.
     */
    public void switchOriginTouch() {
        touch = new TouchScale(d, true);
        DraggableViewGroup.setmEventRetValue(false);
        DisplayController.getInstance().init(touch, d, false);
        correctionSurfacePos();
        d.mouseMoveLayout.setVisibility(View.INVISIBLE);
        d.touchMoveLayout.setVisibility(View.VISIBLE);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW, 0);
        StreamNotifyManager.sendIsOriginTouch(true);
    }

    /**
     * Same steps as original touch, but with a TouchScale created with false, a true event return
     * value, and the host told the mode is not original touch.
     */
    public void switchTouch() {
        touch = new TouchScale(d, false);
        DraggableViewGroup.setmEventRetValue(true);
        DisplayController.getInstance().init(touch, d, false);
        correctionSurfacePos();
        d.mouseMoveLayout.setVisibility(View.INVISIBLE);
        d.touchMoveLayout.setVisibility(View.VISIBLE);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW, 0);
        StreamNotifyManager.sendIsOriginTouch(false);
    }

    /**
     * Mouse mode: a TouchMouseTest handler, the scale-recover button hidden, the mouse layout
     * visible instead of the touch layout, and the remote cursor shown.
     */
    public void switchMouse() {
        touch = new TouchMouseTest(d, this);
        DraggableViewGroup.setmEventRetValue(true);
        DisplayController.getInstance().init(touch, d, false);
        correctionSurfacePos();
        d.scaleRecover.setVisibility(View.GONE);
        d.mouseMoveLayout.setVisibility(View.VISIBLE);
        d.touchMoveLayout.setVisibility(View.INVISIBLE);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW, 1);
        StreamNotifyManager.sendIsOriginTouch(false);
    }

    /**
     * Previous mouse position, used by doTouch to compute deltas. mouseflag causes the first mouse
     * event to be skipped.
     */
    float last_mouseX = 0;
    float last_mouseY = 0;
    boolean mouseflag = true;

    /**
     * -1 means no pointer is tracked; mTouchSlop stays -1 until canMove first computes it.
     */
    private int mPointerID = -1;
    private boolean mIsSingleClick = false;
    private float mTouchSlop = -1;

    /**
     * Tracks a second finger. Pointer-down records it and its start point and marks a possible tap
     * when isSingleTouch is true. Moving past the slop cancels the tap and, with two or more
     * pointers and scaling enabled, pans through touch.move. A tap still pending at pointer-up
     * sends a pair of mouse flags 16 ms apart; a full ACTION_UP clears all tracking.
     */
    public void onTouchEventCompact(MotionEvent event, boolean isSingleTouch) {
        LOGD(TAG, "streamFragment onTouchEventCompact " + event.toString());
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            mPointerID = event.getPointerId(event.getActionIndex()); //pointerID
            int pointerIndex = event.findPointerIndex(mPointerID);
            mDownX = event.getX(pointerIndex);
            mDownY = event.getY(pointerIndex);
            if (isSingleTouch) {
                mIsSingleClick = true;
            } else {
                mIsSingleClick = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // With scaling disabled, multi-finger moves are ignored completely, including tap
            // cancellation.
            if (event.getPointerCount() >= 2 && mPointerID >= 0) {
                //如果记录的手指已经抬起，且有至少两根手指，则改用最后一根手指的坐标
                if (!SettingControl.getInstance().isEnableScale()) {
                    return;
                }
                // If the tracked id is no longer among the pointers, the last pointer takes over;
                // the loop stops as soon as the tracked id is found. Example: tracked id 1 with
                // pointers [0, 2] switches to 2.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (event.getPointerId(i) == mPointerID) {
                        break;
                    } else if (i == event.getPointerCount() - 1) {
                        mPointerID = event.getPointerId(event.getPointerCount() - 1); //pointerID
                    }
                }
                int pointerIndex = event.findPointerIndex(mPointerID);
                final float moveX = event.getX(pointerIndex);
                final float moveY = event.getY(pointerIndex);
                if (canMove(moveX, moveY)) {
                    mIsSingleClick = false;
                    touch.move(moveX, moveY);
                    gamePresenter.isCompactMoving = true;
                }
            } else {
                // Once a compact pan has started, a single remaining finger keeps panning.
                if (gamePresenter.isCompactMoving && event.getPointerCount() == 1) {
                    float moveX = event.getX();
                    float moveY = event.getY();
                    if (canMove(moveX, moveY)) {
                        mIsSingleClick = false;
                        touch.move(moveX, moveY);
                    }
                } else {
                    // Without panning, moving past the slop only cancels the pending tap.
                    if (canMove(event.getX(), event.getY())) {
                        mIsSingleClick = false;
                    }
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            if (event.getPointerCount() > 1) mPointerID = event.getPointerId(event.getActionIndex()); //pointerID
            else mPointerID = -1;
            if (mIsSingleClick) {
                // The pair depends on MouseSwitchView.isSwitch: 4 then 8 when it is set, 1 then 2
                // when it is not. The second flag is posted to handler 16 ms after the first.
                sendMousState(0, 0, 0, MouseSwitchView.isSwitch ? 4 : 1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendMousState(0, 0, 0, MouseSwitchView.isSwitch ? 8 : 2);
                    }
                }, 16);
            }
            mIsSingleClick = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mPointerID = -1;
            mIsSingleClick = false;
        }
    }

    /**
     * The slop is computed once, as twice the system's scaled touch slop. Example: a scaled slop
     * of 8 gives 16, so a move from (100,100) to (110,117) passes on the y axis.
     */
    private boolean canMove(float moveX, float moveY) {
        if (mTouchSlop == -1) {
            mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            mTouchSlop = mTouchSlop + mTouchSlop;
        }
        return (Math.abs(moveX - mDownX) >= mTouchSlop || Math.abs(moveY - mDownY) >= mTouchSlop);
    }

    /**
     * x and y are relative deltas and flag is set as the event key. A new IMouseEvent is built for
     * every call.
     */
    public void sendMousState(int x, int y, int scroll, int flag) {
        IMouseEvent iMouseEvent = new IMouseEvent(x, y, scroll);
        iMouseEvent.setKey(flag);
        SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
    }

    /**
     * Runs 30 s after it is armed unless cancelled, or at once on a start-interface failure. It
     * shows a new dialog each time unless the adapt-screen dialog is visible. Reconnect restarts
     * the stream cold after 3 s and rearms this timeout; cancel exits through StreamManager.
     */
    private Runnable startCloudTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (adaptScreenDialog != null && adaptScreenDialog.isVisible()) {
                return;
            }
            // Pre-increment: runs 1 to 3 give false and run 4 gives 4 > 3, which adds the hint.
            boolean isShowTip = ++tryStartCount > 3;
            new BaseFragmentDialog()
                    .setLogoRes(R.mipmap.ic_stream_error)
                    .setTitle("")
                    .setContent("连接失败，请重新连接")
                    .setContentBold(true)
                    .setContentHint(isShowTip ? "已重新连接超3次，建议结束订单重新运行云电脑" : null)
                    .setConfirmButton("重新连接")
                    .setCancelButton("结束订单")
                    .setOnCallback(new BaseFragmentDialog.OnCallback() {
                        @Override
                        public void onClickConfirm() {
                            // The timeout is rearmed at the tap, so its 30 s include the 3 s
                            // restart delay.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startCloudCpc(false);
                                }
                            }, 3000);
                            handler.postDelayed(startCloudTimeoutRunnable, 30 * 1000);
                            WebViewPresenter.getInstance().setEnterCode(3);
                            //重新连接
                            SwLog.push(SwLog.Site.Stream.start(
                                    3,
                                    WebViewPresenter.getInstance().getComputingRegionConfigId(),
                                    WebViewPresenter.getInstance().getPkgID()
                            ));
                        }

                        @Override
                        public void onClickCancel() {
                            StreamManager.getInstance().exit();
                        }
                    })
                    .show(mActivity);
        }
    };

    /**
     * Runs its body only once, on the first decoded frame: isStreamInit is cleared here and set
     * nowhere else. It cancels the connection timeout, sets up hot keys and checks storage
     * benefits, then schedules settings and the start-game bean.
     */
    private void initStream() {
        if (isStreamInit) {
            handler.removeCallbacks(startCloudTimeoutRunnable);
            isStreamInit = false;
            new HotKey().init();
            // Requested only when the region supports storage and the dialog has not been shown;
            // personStorageListener marks it shown on success.
            if (bean.getSupportStorage() && !bean.getShowedStorageDialog()) {
                LOGD(TAG, "on video success. check region support storage : " + bean.getSupportStorage());
                new GetStorageBenefitsApi(personStorageListener).doAction();
            }
            // Runs 88 ms after the first decoded frame. initConfig comes last, so settings are
            // applied after StreamManager is initialized and the business token is sent.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.post(new OnVideoStateRunnable(d));
                    StreamManager.getInstance().init(getActivity(), bean);
                    StreamNotifyManager.sendBusinessToken(bean);
                    onStreamConnected();
                    initConfig();
                }
            }, 88);

            // The start-game bean is sent 2 s later, and only if one was passed in the arguments.
            if (!haveSendData) {
                haveSendData = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mStartGamebean) {
                            StreamNotifyManager.sendStartGameBean(mStartGamebean);
                        }
                    }
                }, 2000);
            }
            //云应用渲染成功
            SwLog.push(SwLog.Site.Stream.renderSuccess(
                    WebViewPresenter.getInstance().getEnterCode(),
                    WebViewPresenter.getInstance().getComputingRegionConfigId(),
                    WebViewPresenter.getInstance().getPkgID()
            ));
        }
    }

    /**
     * Registers with EventBus from attach onward; onDetach unregisters.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
        EventBusManager.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
        EventBusManager.unregister(this);
    }

    /**
     * Only an action that turns the setting on refreshes pointer capture; turning it off does
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStreamSettingsEvent(StreamSettingsEvent event) {
        // 5: SHOW_OR_HIDE_ACTION
        if (event.getAction() == 5) {
            if (event.isOn_off()) {
                Log.d(TAG, "StreamSettingsEvent.SHOW_OR_HIDE_ACTION");
                refreshCapturePointer();
            }
        }

    }

    private ChargRuleChangePopupWindow chargRuleChangePopupWindow;


    /**
     * The popup is built once, and its text is passed only at construction, so later events show
     * it with the first event's time and price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeRuleEvent(ChargeRuleChangeEvent event) {
        String content;

        content = "请注意，当前计价从" + event.getTime() + "开始变化成" + event.getPrice() + "云币/小时";

        if (chargRuleChangePopupWindow == null && mActivity != null) {
            chargRuleChangePopupWindow = new ChargRuleChangePopupWindow(mActivity, content);
        }
        chargRuleChangePopupWindow.show(getView());
    }

    /**
     * Pointer capture is lost when the window leaves the foreground, so it is requested again on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        refreshCapturePointer();
    }

    /**
     * Fragments get no window-focus callback of their own, so this runs only when a caller
     * forwards it. A focus gain asks for pointer capture again.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged focus " + hasFocus);
        if (hasFocus) {
            refreshCapturePointer();
        }
    }

    /**
     * Focus is requested after 200 ms and capture after 550 ms, so capture is asked for after the
     * surface has had time to take focus. Android grants pointer capture only to a focused view in
     * a focused window.
     */
    public void refreshCapturePointer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gameViewRequestFocus();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    d.surfaceView.requestPointerCapture();
                }
            }, 550);
        }
    }

    /**
     * All four next-focus ids point at the surface itself, so directional navigation cannot move
     * focus away. Focusable-in-touch-mode lets it take focus even in touch mode.
     */
    public void gameViewRequestFocus() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                d.surfaceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Log.d(TAG, "v onFocusChange " + hasFocus);
                    }
                });
                d.surfaceView.setNextFocusDownId(d.surfaceView.getId());
                d.surfaceView.setNextFocusLeftId(d.surfaceView.getId());
                d.surfaceView.setNextFocusUpId(d.surfaceView.getId());
                d.surfaceView.setNextFocusRightId(d.surfaceView.getId());
                d.surfaceView.setFocusable(true);
                d.surfaceView.setFocusableInTouchMode(true);
                Log.d(TAG, "v will requestFocus ");
                d.surfaceView.requestFocus();
            }
        }, 200);
    }

    /**
     * True until initStream has run once.
     */
    boolean isStreamInit = true;

    /**
     * Set in onViewCreated; 0 before that.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Posted 20 s after the warning overlay appears and cancelled when the connection comes back.
     * The disconnect report is sent only if the connection stays lost for that long.
     */
    private Runnable offlineReportRunnable = new Runnable() {
        @Override
        public void run() {
            new DetectDisconnectApi(new BaseHttpListener<Object>() {
                @Override
                public void onSuccess(Object response) {
                    Log.d(TAG, "DetectDisconnect Success");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }).doAction();
        }
    };
    /**
     * Does nothing when detached or when the overlay is already showing, so repeated disconnect
     * events neither schedule the report again nor increase the count twice. Unset fps or quality
     * values are logged as 0.
     */
    private Runnable streamWarringRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() != null) {
                if (d.streamWarringLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                handler.postDelayed(offlineReportRunnable, 20 * 1000);
                d.streamWarringLayout.setVisibility(View.VISIBLE);
                Animation tipAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ring);
                LinearInterpolator lin = new LinearInterpolator();
                tipAnim.setInterpolator(lin);
                d.ring.startAnimation(tipAnim);

                streamWarringCount++;

                int fps = SettingControl.getInstance().getCurrentFps() == null ? 0 : SettingControl.getInstance().getCurrentFps();

                int quality = SettingControl.getInstance().getCurrentQuality() == null ? 0 : SettingControl.getInstance().getCurrentQuality();

                SwLog.push(SwLog.Site.Stream.streamFailureRetry(
                        WebViewPresenter.getInstance().getEnterCode(),
                        1,
                        streamWarringCount,
                        30 * 1000,
                        WebViewPresenter.getInstance().getComputingRegionConfigId(),
                        WebViewPresenter.getInstance().getPkgID(),
                        fps,
                        quality
                ));
            }
        }
    };
    /**
     * Static and only incremented, so it counts warnings across all instances in the process.
     */
    static int streamWarringCount;
    /**
     * Posted only when currentNetwork returns to 0. It cancels both the pending disconnect report
     * and the connection timeout.
     */
    private Runnable hideStreamWarringRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(offlineReportRunnable);
            handler.removeCallbacks(startCloudTimeoutRunnable);
            d.streamWarringLayout.setVisibility(View.GONE);
        }
    };
    //视频画面的surface回调
    SurfaceHolder.Callback videoCallback = new SurfaceHolder.Callback() {
        // Setting the SDK callback when the video surface is created means stream callbacks start
        // only once that surface exists. Backgrounding destroys the surface and pauses the stream;
        // on return, surfaceChanged reattaches the surface and resumes because isPausedStream is
        // set.
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            SwManager.getInstance().setCallback(onInfoListener);
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            LOGD(TAG, "video surfaceChanged");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Skipped while the SDK is not ready; in that case onReady attaches the
                    // surface itself.
                    if (SwManager.getInstance().isReady()) {
                        SwManager.getInstance().attachWindow(
                                WindowType.DISPLAY_WINDOW_VIDEO,
                                d.surfaceView.getHolder().getSurface());
                        if (isPausedStream) {
                            startCloudCpc(true);
                        }
                    }
                }
            });
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            SwManager.getInstance().pauseStream();
            isPausedStream = true;
        }
    };


    //光标
    SurfaceHolder.Callback cursorCallback = new SurfaceHolder.Callback() {
        // Only size changes reattach the cursor surface. Creating or destroying it does not pause
        // the stream, unlike the video surface.
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            if (SwManager.getInstance().isReady()) {
                SwManager.getInstance().attachWindow(
                        WindowType.DISPLAY_WINDOW_CURSOR,
                        holder.getSurface());
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        }
    };

    private void onStreamConnected() {
    }

    /**
     * The delay/loss view and its background are always shown or hidden together.
     */
    public void updateNetStatusView(boolean isShow) {
        d.delayLossLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        d.delayLossLayoutBg.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    private void showTouchScaleDialog() {
        GuidePageController.getInstance().showTouchScaleDialog();
    }

    private void ifReportEventLog2(int state, String token) {
    }

    private void ifReportEventLog1(int state) {
    }

    /**
     * The local bean shadows the StreamBean field: the first check is on the stream bean, the
     * second on the unlimited-time card info. A toast appears at the top when GoodsUtils reports
     * the card time as out.
     */
    private void checkUserInfiniteTime() {
        if (bean == null) {
            return;
        }
        UserInfiniteCardInfoBean bean = LoginManager.getInfiniteInfoBean();
        if (bean != null) {
            if (GoodsUtils.userInfiniteTimeIsOut(bean.getExpDate())) {
                Toast toast = Toast.makeText(mActivity, "您的无限时长卡即将到期，请尽快续费费", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Hides the overlay and restarts a 15 s countdown, so each call pushes the warning back; it
     * appears only after 15 s with no further call.
     */
    private void checkStreamWarring() {
        if (d != null) {
            d.streamWarringLayout.post(new Runnable() {
                @Override
                public void run() {
                    d.streamWarringLayout.setVisibility(View.GONE);
                }
            });
        }
        handler.removeCallbacks(streamWarringRunnable);
        handler.postDelayed(streamWarringRunnable, 15000);
    }

    /**
     * Built once and shown only when not already visible. The connection timeout is cancelled
     * while it shows, because resetScreen arms a new one after the user confirms.
     */
    private void showAdaptScreenDialog() {
        if (adaptScreenDialog == null) {
            adaptScreenDialog = new BaseFragmentDialog()
                    .setLogoRes(R.mipmap.ic_stream_error)
                    .setTitle("")
                    .setContent("跟随本机分辨率异常，请手动刷新重连")
                    .setContentBold(true)
                    .setConfirmButton("重新连接")
                    .setCancelButton("结束订单")
                    .setOnCallback(new BaseFragmentDialog.OnCallback() {
                        @Override
                        public void onClickConfirm() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resetScreen();
                                }
                            }, 3000);
                            WebViewPresenter.getInstance().setEnterCode(3);
                        }

                        @Override
                        public void onClickCancel() {
                            StreamManager.getInstance().exit();
                        }
                    });
        }
        if (!adaptScreenDialog.isVisible()) {
            handler.removeCallbacks(startCloudTimeoutRunnable);
            adaptScreenDialog.show(mActivity);
        }
    }

    /**
     * Stops the stream, sets a fixed surface size of 1920 << 16 | 1080 = 125830200, and lowers fps
     * to 60 when high fps is checked. After 3 s it reattaches any valid surfaces and starts cold.
     * The timeout is armed at once, so its 30 s include that wait.
     */
    public void resetScreen() {
        SwManager.getInstance().stop(true);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE, 1920 << 16 | 1080);
        if (SettingControl.getInstance().isCheckedHighFps()) {
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, 60);
        }
        handler.postDelayed(() -> {
            if (d.cursor.getHolder().getSurface().isValid()) {
                SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, d.cursor.getHolder().getSurface());
            }
            if (d.surfaceView.getHolder().getSurface().isValid()) {
                SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_VIDEO, d.surfaceView.getHolder().getSurface());
            }
            startCloudCpc(false);
        }, 3000);

        handler.postDelayed(startCloudTimeoutRunnable, 30 * 1000);
    }

    /**
     * Static, so it holds the fragment only through an explicit reference, which onDestroy clears.
     * Delay and loss text are each refreshed at most once every 5 s. The first delay report starts
     * a loop in which run() publishes the delay and reschedules itself every 5 s.
     */
    private static class NetDelayRunnable implements Runnable, ComponentLifeCircle {
        private static final long UPDATE_INTERVAL = 5000;

        /**
         * -1 until the first delay report. volatile so values written in the update methods are
         * seen by the posted lambdas and by run().
         */
        private volatile int mCurrentNetDelay = -1;
        private volatile int mCurrentLoss = 0;
        private long lastUpdateDelayTime = 0;
        private long lastUpdateLossTime = 0;
        private boolean mPreSend = true;
        private StreamFragment streamFragment;

        private NetDelayRunnable(StreamFragment streamFragment) {
            this.streamFragment = streamFragment;
        }

        /**
         * The value is stored even when the update is throttled, so run() always publishes the
         * latest one. The shown value is netDelay / 1000, truncated: red above 300 and yellow
         * above 40. Example: 85000 shows 85 in yellow.
         */
        public NetDelayRunnable updateDelay(int netDelay) {
            mCurrentNetDelay = netDelay;
            // One-shot: the first report schedules run() with no delay.
            if (mPreSend && streamFragment != null) {
                mPreSend = false;
                streamFragment.startSendNetDelay(false);
            }
            long now = System.currentTimeMillis();
            // Example: after a display at t = 0, a report at 3000 ms only stores the value, and
            // one at 5200 ms is displayed.
            if (now - lastUpdateDelayTime < UPDATE_INTERVAL) {
                return this;
            }
            lastUpdateDelayTime = now;
            mCurrentNetDelay = netDelay;
            if (streamFragment != null && streamFragment.d != null) {
                streamFragment.d.delay.post(() -> {
                    int delayMS = (int) (mCurrentNetDelay / (double) 1000);
                    String delayStart = String.format("延迟:%2d", delayMS);
                    SpannableString delayString = new SpannableString(delayStart);
                    if (delayMS > 300) {
                        delayString.setSpan(new ForegroundColorSpan(Color.RED), delayStart.indexOf(String.valueOf(delayMS)), delayStart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (delayMS > 40) {
                        delayString.setSpan(new ForegroundColorSpan(Color.YELLOW), delayStart.indexOf(String.valueOf(delayMS)), delayStart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    this.streamFragment.d.delay.setText(delayString);
                });
            }
            return this;
        }

        /**
         * Throttled the same way as the delay. The LogManager loss value is updated only when the
         * text is. Any loss above 1 is colored yellow; example: 3 shows in yellow.
         */
        public NetDelayRunnable updateLoss(int loss) {
            mCurrentLoss = loss;
            long now = System.currentTimeMillis();
            if (now - lastUpdateLossTime < UPDATE_INTERVAL) {
                return this;
            }
            lastUpdateLossTime = now;
            LogManager.StreamInfo.lossPackage = mCurrentLoss;
            if (streamFragment != null && streamFragment.d != null) {
                streamFragment.d.loss.post(() -> {
                    String delayStart = String.format("丢包:%2d%%", mCurrentLoss);
                    SpannableString delayString = new SpannableString(delayStart);
                    if (mCurrentLoss > 1) {
                        delayString.setSpan(new ForegroundColorSpan(Color.YELLOW), delayStart.indexOf(String.valueOf(mCurrentLoss)), delayStart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (streamFragment.d != null) {
                        streamFragment.d.loss.setText(delayString);
                    }
                });
            }
            return this;
        }

        /**
         * Publishes delay / 1000 both as settings event 4 and to SettingControl, then reschedules
         * itself 5 s later.
         */
        @Override
        public void run() {
            // 4: 网络延迟上报
            EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(4, mCurrentNetDelay / 1000));
            SettingControl.getInstance().updateNetDelay(mCurrentNetDelay / 1000);
            streamFragment.startSendNetDelay(true);
        }

        /**
         * Pending runs are removed before the reference is dropped, so this object no longer keeps
         * the fragment alive.
         */
        @Override
        public void onDestroy() {
            LOGD(TAG, "onDestroy");
            if (streamFragment.handler != null) {
                streamFragment.handler.removeCallbacks(this);
            }
            streamFragment = null;
        }
    }

    /**
     * The first send goes out at once; repeats wait UPDATE_INTERVAL.
     */
    private void startSendNetDelay(boolean isRepeat) {
        handler.postDelayed(mNetDelayRunnable, isRepeat ? NetDelayRunnable.UPDATE_INTERVAL : 0);
    }

    /**
     * Optional; when present it is sent 2 s after the first decoded frame.
     */
    private GameToPcBean mStartGamebean;

    /**
     * Must be called before the stream reaches the resolution list, storage check or compact touch
     * moves, since those use gamePresenter without a null check. Only onHostDataReceived handles a
     * null presenter.
     */
    public void setGamePresenter(GamePresenter gamePresenter) {
        this.gamePresenter = gamePresenter;
    }

    /**
     * null until the SDK sends a resolution list through onStreamInfo; each new list replaces the
     * old one.
     */
    List<String> mResolutionList;


    /**
     * SDK callbacks. UI work is posted to handler, while disconnect and reconnect events update
     * currentNetwork directly.
     */
    Common.Callback onInfoListener = new Common.Callback() {
        @Override
        public void onStreamInfo(int type, String value) {
            if (type == 1) { // 统计信息
                // OnStateInfoRunnable parses the statistics on the handler; only the loss figure
                // is passed on here.
                handler.post(new OnStateInfoRunnable(value, streamStatsInfo -> {
                    if (null != mNetDelayRunnable) {
                        mNetDelayRunnable.updateLoss((int) streamStatsInfo.loss);
                    }
                }));
            } else if (type == 2) { // 分辨率列表
                // Each comma piece is split at ":" and its second part kept, with quotes and "}"
                // removed. Example: {"a":"1920x1080","b":"1280x720"} yields "1920*1080" and
                // "1280*720". Pieces without a colon are skipped.
                String[] resolutionArr = value.replaceAll("x", "*").split(",");
                mResolutionList = new ArrayList<>();
                for (String res : resolutionArr) {
                    String[] resolutionItem = res.split(":");
                    if (resolutionItem.length >= 2) {
                        String item = resolutionItem[1].replaceAll("\"", "").trim();
                        if (item.contains("}")) {
                            item = item.replace("}", "").trim();
                        }
                        mResolutionList.add(item);
                    }
                }
                gamePresenter.setResolutionList(mResolutionList);
            } else if (type == 3) { // kHostOutputFormatChanged
                Log.d(TAG, "kHostOutputFormatChanged " + value);
            }
        }

        @Override
        public void onEvent(int type, String value) {
            ifReportEventLog2(type, value);
            if (type == 4) { // kEvtServiceDisConnected
                Log.d(TAG, "onEvent: kEvtServiceDisConnected");
                // The bit is set even while loading, so a later reconnect event still clears it.
                currentNetwork = currentNetwork | AIRLINK_SERVER_DISCONNECT;
                if (!isLoading) {
                    handler.post(streamWarringRunnable);
                }
            } else if (type == 3) { // kEvtServiceConnected
                Log.d(TAG, "onEvent: kEvtServiceConnected");
                // The bit is cleared, but the overlay hides only when no other loss bit remains.
                if ((currentNetwork & AIRLINK_SERVER_DISCONNECT) != 0) {
                    currentNetwork = currentNetwork & (~AIRLINK_SERVER_DISCONNECT);
                    if (currentNetwork == 0) {
                        handler.post(hideStreamWarringRunnable);
                    }
                }
            } else if (type == 5) { // kEvtStreamConnected
                Log.d(TAG, "onEvent: kEvtStreamConnected");
                if ((currentNetwork & CPCSTREAM_DISCONNECT) != 0) {
                    currentNetwork = currentNetwork & (~CPCSTREAM_DISCONNECT);
                    if (currentNetwork == 0) {
                        handler.post(hideStreamWarringRunnable);
                    }
                }
                SwLog.push(SwLog.Site.Stream.connectSuccess(
                        WebViewPresenter.getInstance().getEnterCode(),
                        WebViewPresenter.getInstance().getComputingRegionConfigId(),
                        WebViewPresenter.getInstance().getPkgID()
                ));
            } else if (type == 6) { // kEvtStreamDisConnected
                Log.d(TAG, "onEvent: kEvtStreamDisConnected");
                currentNetwork = currentNetwork | CPCSTREAM_DISCONNECT;
                if (!isLoading) {
                    handler.post(streamWarringRunnable);
                }

                SwLog.push(SwLog.Site.Stream.connectFailure(
                        WebViewPresenter.getInstance().getEnterCode(),
                        2,
                        WebViewPresenter.getInstance().getComputingRegionConfigId(),
                        WebViewPresenter.getInstance().getPkgID()
                ));
            } else if (type == 12) { // kEvtStreamStop
                Log.d(TAG, "onEvent: kEvtStreamStop");
            } else if (type == 8) { // kEvtStreamAuthFailed
                //推流鉴权失败
                LOGE(TAG, "Common.RdcEvent.kEvtStreamAuthFailed");
            } else if (type == 13) { // 延迟更新
                if (mNetDelayRunnable != null) {
                    // Integer.parseInt throws on a non-numeric value.
                    mNetDelayRunnable.updateDelay(Integer.parseInt(value));
                }
            } else if (type == 1001) { // kEvtStartInterfaceFailed
                Log.d(TAG, "onEvent: kEvtStartInterfaceFailed");
                LOGD(TAG, "recv kEvtStartInterfaceFailed : " + value);
                // Removing the armed timeout first leaves one pending copy, which shows the dialog
                // at once.
                handler.removeCallbacks(startCloudTimeoutRunnable);
                handler.post(startCloudTimeoutRunnable);
            }
        }

        @Override
        public void onInputState(int i) {

        }

        @Override
        public void onVideoState(int type) {
            LOGD(TAG, "onVideoState: " + type);
            if (type == 0) { // 解码成功
                LOGD(TAG, "视频解码成功");
                // initStream runs before isLoading is cleared, so disconnect warnings can appear
                // only after the settings have been scheduled. initStream's own guard makes later
                // decode successes skip its body.
                initStream();
                isLoading = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            LOGD(TAG, "视频可见，当前的focus " + activity.getCurrentFocus() + "\nSurface isFocused:" + d.surfaceView.isFocused());
                        } else {
                            LOGE(TAG, "视频可见，当前activity null 异常状态");
                        }
                    }
                });
            } else if (type == 1) { // VIDEO_STATE_DECODE_FAILED
                LOGE(TAG, "Common.VideoState.VIDEO_STATE_DECODE_FAILED");
                LogManager.getInstance().pushStreamInfo(SwLog.Site.StreamInfo.decode_error);
            } else if (type == 2) { // 跳帧
                LogManager.getInstance().onSkipFrame();
            } else if (type == 7 || type == 8) { // 7: surface无效, 8: 解码器设置失败
                // Both types log and show the adapt-screen dialog. An invalid surface also
                // reattaches any valid surfaces 1 s later.
                if (type == 7) {
                    LOGD(TAG, "video_surface_invalid");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (d.cursor.getHolder().getSurface().isValid()) {
                                SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, d.cursor.getHolder().getSurface());
                            }
                            if (d.surfaceView.getHolder().getSurface().isValid()) {
                                SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_VIDEO, d.surfaceView.getHolder().getSurface());
                            }
                        }
                    }, 1000);
                }
                LOGE(TAG, "解码器设置错误");
                SwLog.push(SwLog.Site.Stream.decodeVideoError(
                        7,
                        SettingControl.getInstance().getCurrentFps() == null ? 0 : SettingControl.getInstance().getCurrentFps(),
                        SettingControl.getInstance().getCurrentQuality() == null ? 0 : SettingControl.getInstance().getCurrentQuality()
                ));
                SwLog.push(SwLog.Site.StreamExit.streamingEndReasonStr(7));
                showAdaptScreenDialog();
            }
        }

        @Override
        public void onAudioState(int i) {

        }

        @Override
        public void onTollBarEvent(int i) {

        }

        @Override
        public void onDispatchState(int type) {
            ifReportEventLog1(type);
        }

        @Override
        public void onHostDataReceived(byte[] bytes, int i) {
            // Every payload is forwarded with the stream bean and city code. The presenter's view
            // is added when a presenter is set, otherwise null.
            if (null == gamePresenter) {
                handler.post(new DataNotifyRunnable(bytes, bean, mCityCode, null));
            } else {
                handler.post(new DataNotifyRunnable(bytes, bean, mCityCode, gamePresenter.getView().getD()));
            }
        }
    };
}
