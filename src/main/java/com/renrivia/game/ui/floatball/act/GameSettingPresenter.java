/*
 * Presenter for a settings screen opened over a running stream, with display settings (frame rate,
 * quality, dpi) and operate settings (control mode, keyboards, sound, vibration, transparency).
 * onViewCreated registers it with the SettingControl singleton and asks for storage info.
 * handlerCacheData fills the switches and radio groups from SettingControl's cached bean, and the
 * frame-rate part waits until the server's list of allowed high frame rates comes back. Closing by
 * back key or finish posts a StreamSettingsEvent and undoes the registration.
 * resetQualityFromCacheByFps turns the cached quality into a bitrate for SwManager, and
 * onHookStream chains a charge-rule request, a time-and-coin request and a dialog that can end the
 * stream.
 */
package com.renrivia.game.ui.floatball.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.hjq.permissions.XXPermissions;
import com.renrivia.game.bean.ChargeRuleBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TestInfo;
import com.renrivia.game.bean.TimeAndCoinBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.databinding.ViewFloatDisplaySettingBinding;
import com.renrivia.game.databinding.ViewFloatOperateSettingBinding;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetFrameRateApi;
import com.renrivia.game.net.api.GetOrderChargeRuleApi;
import com.renrivia.game.net.api.GetStorageOnDispatch;
import com.renrivia.game.net.api.GetUserAvailableTimeAndCoinApi;
import com.renrivia.game.ui.game.dialog.GameOnHookDialog;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.settings.presenter.GameSettingApi;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.ui.view.floatball.permission.FloatPermissionManager;
import com.renrivia.game.util.HandlerUtils;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;
import com.renrivia.game.util.TimeCalculator;
import com.renrivia.game.util.guidepage.GuidePageController;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.SwManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameSettingPresenter extends BasePresenter<GameSettingView> implements GameSettingApi {

    private static final String TAG = "GameSettingPresenter";
    /**
     * Read once in the constructor from the delegate; requestFpsConfig makes no request while it
     * is null.
     */
    public StreamBean mCurrentStreamBean;
    /**
     * True from onViewCreated until recycleData, and storage responses reach the view only while
     * it is true. A response that arrives after the screen has closed is dropped.
     */
    private boolean mIsRelayCreate = false;
    private FloatPermissionManager mPermissionManager;
    public GamePresenterDelegate mGamePresenter;
    private int payTime;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that created the
     * presenter. onDestroy clears every callback still queued on it.
     */
    public Handler mMainHandler = new Handler();
    /**
     * True only while handleDisplayCacheData is setting the fps and quality controls from the
     * cache. It is public so other code can read it.
     */
    public boolean isInitingFps = false;
    /**
     * Parsed in onViewCreated; each stays 0 until then.
     */
    private int GREEN_COLOR, YELLOW_COLOR, RED_COLOR;
    private static final int GREEN_LIMIT = 40;
    private static final int YELLOW_LIMIT = 300;

    /**
     * The delegate must be non-null, because getStreamBeanData is called on it at once.
     */
    public GameSettingPresenter(GamePresenterDelegate gamePresenter) {
        mGamePresenter = gamePresenter;
        mCurrentStreamBean = mGamePresenter.getStreamBeanData();
    }


    @Override
    protected void onPause() {
        // The cached settings are saved before the base pause runs, so changes made on this screen
        // are kept when it goes to the background.
        SettingControl.getInstance().saveCacheData();
        super.onPause();
    }

    @Override
    public void start(Context context) {
        super.startHorizontalTranTop(context);
    }

    @Override
    public void startHorizontal(Context context) {
        super.startHorizontalTran(context);
    }

    @Override
    protected GameSettingView initView() {
        return new GameSettingView();
    }

    @Override
    protected void onDestroy() {
        // Clears both postDelay and hookFinish callbacks that have not run yet, and only then
        // destroys the view and calls the base class.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        view.onDestroy();
        super.onDestroy();
    }

    /**
     * Undoes the two steps of onViewCreated: the flag that lets storage responses through, and the
     * registration with SettingControl.
     */
    private void recycleData() {
        mIsRelayCreate = false;
        SettingControl.getInstance().unRegisterSettingApi(this);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the guide page is showing, back is consumed, so the screen stays open and no
            // close event is sent.
            if (GuidePageController.getInstance().ismGuidePageIsShow()) {
                return true;
            }
            sendEventToFloatBall();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the exit animation. It must come after super.finish to apply
        // to this close.
        activity.overridePendingTransition(0, 0);
        sendEventToFloatBall();
    }

    /**
     * Tells listeners through EventBusManager that settings are closing, then unregisters. Reached
     * from both the back key and finish.
     */
    private void sendEventToFloatBall() {
        StreamSettingsEvent streamEvent = new StreamSettingsEvent(3, false);
        EventBusManager.postStreamSettingsEvent(streamEvent);
        recycleData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the window to full screen in onCreate, before the content is shown.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void onViewCreated() {
        GREEN_COLOR = Color.parseColor("#31C080");
        YELLOW_COLOR = Color.parseColor("#F5B439");
        RED_COLOR = Color.parseColor("#FF4933");
        // The flag is set before the storage request starts, so a response that comes back quickly
        // is still applied.
        mIsRelayCreate = true;
        SettingControl.getInstance().registerSettingApi(this);
        requestStorageInfo();
    }

    /**
     * 初始化fps配置
     */
    private void requestFpsConfig() {
        // With no stream data, no request is made and the fps controls keep their layout defaults.
        if (mCurrentStreamBean == null) return;
        // The reference taken here is passed to handleDisplayCacheData in both callbacks.
        SettingCacheBean cacheData = SettingControl.getInstance().getCacheData();
        Integer groupId;
        // A null or non-numeric config id makes parseInt throw; the catch sets groupId to null,
        // which is passed on to GetFrameRateApi. For example, "abc" gives null.
        try {
            groupId = Integer.parseInt(mCurrentStreamBean.getComputingConfigId());
        } catch (Exception e) {
            groupId = null;
        }
        new GetFrameRateApi(new BaseHttpListener<List<Integer>>() {

            @Override
            public void onSuccess(List<Integer> response) {
                //保存有效fps配置
                SettingControl.getInstance().setEnableHighFps(response);
                //fps
                handleDisplayCacheData(view.displaySettingView.binding, cacheData);
                // The list is stored before the restore because handleDisplayCacheData reads it
                // back from SettingControl to choose the high-fps or the normal-fps row.
                view.refreshHighFpsConfigView();
            }

            @Override
            public void onError(Throwable e) {
                //setting 无高帧率配置效果
                SettingControl.getInstance().setEnableHighFps(new ArrayList<>());
                // An empty list makes handleDisplayCacheData show the normal row, which offers
                // only 30 and 60.
                handleDisplayCacheData(view.displaySettingView.binding, cacheData);
                view.refreshHighFpsConfigView();
            }
        }, groupId).doAction();
    }

    private void requestStorageInfo() {
        new GetStorageOnDispatch(new BaseHttpListener<StorageOnDispatcherBean>() {
            @Override
            public void onSuccess(StorageOnDispatcherBean response) {
                if (mIsRelayCreate) {
                    view.updateStorageInfo(response);
                }
            }

            // Errors are ignored, so the storage info keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {
            }
        }).doAction();
    }

    @Override
    public void updateUserInfo(StreamTimeBean userInfo) {
        view.updateUserInfo(userInfo);
    }

    @Override
    public void streamAutoExit() {
        // Goes through finish, so the float ball is notified and the registration is removed here
        // too.
        finish();
    }

    /**
     * 从缓存中初始化点击状态
     */
    public void handlerCacheData() {
        SettingCacheBean cacheData = SettingControl.getInstance().getCacheData();
        // In game model the fps and dpi controls are not restored at all. Otherwise dpi is set now
        // and fps later, when the frame-rate request returns.
        if (!mGamePresenter.isGameModel()) {
            //setting 请求fps 配置
            requestFpsConfig();
            if (cacheData != null) {
                handleDpiCacheData(cacheData, view.displaySettingView.binding);
            }
        }
        // The operate section is restored whenever a cache exists, whatever the model.
        if (cacheData != null) {
            handleOperateCacheData(view.operateSettingView.binding, cacheData);
        }
    }

    /**
     * 从缓存中初始化点击状态
     */
    @SuppressLint("SetTextI18n")
    private void handleOperateCacheData(ViewFloatOperateSettingBinding binding, SettingCacheBean cacheData) {
        //控制模式，默认触屏
        boolean isMouse = "滑鼠".equals(cacheData.getTouchMode());
        // Mode "滑鼠" shows the mouse menu. "触屏" shows touch with original touch off and the
        // double-finger switch visible. Any other value, null included, shows touch with original
        // touch on and the double-finger switch hidden.
        binding.mouseModelMenu.setVisibility(isMouse ? View.VISIBLE : View.GONE);
        binding.touchModelMenu.setVisibility(isMouse ? View.GONE : View.VISIBLE);
        if ("滑鼠".equals(cacheData.getTouchMode())) {
            binding.switchMouseRadioGroup.check(binding.btnMouse.getId());
        } else if ("触屏".equals(cacheData.getTouchMode())) {
            binding.switchMouseRadioGroup.check(binding.btnTouch.getId());
            binding.switchOriginalTouch.setChecked(false);
            binding.switchDoubleFinger.setVisibility(View.VISIBLE);
        } else {
            binding.switchMouseRadioGroup.check(binding.btnTouch.getId());
            binding.switchOriginalTouch.setChecked(true);
            binding.switchDoubleFinger.setVisibility(View.GONE);
        }

        boolean showVirtualMouse = cacheData.getShowVirtualMouse();
        binding.switchVirtualMouse.setChecked(showVirtualMouse);
        // The double-finger switch follows SettingControl.isEnableScale, not a field of the cached
        // bean.
        boolean scale = SettingControl.getInstance().isEnableScale();
        binding.switchDoubleFinger.setChecked(scale);

        boolean showMouseKey = cacheData.getShowMouseKey();
        binding.switchVirtualMouseKeyboard.setChecked(showMouseKey);


        // The scale is read again from SettingControl rather than from the parameter. Progress is
        // the scale times ten, cut to an int, so 1.5 gives progress 15 and the label "1.5".
        float mouseMoveSpeedScale = SettingControl.getInstance().getCacheData().getMouseMoveSpeedScale();
        binding.mouseSpeedSeekBar.setProgress((int) (mouseMoveSpeedScale * 10));
        binding.tvMouseMoveSpeed.setText(mouseMoveSpeedScale + "");
        //媒体键盘
        boolean mediaKeyboard = VirtualKeyboardManager.isKeyboardShowing();
        // isSettingGamepad is true only for this one setChecked call and is reset straight after.
        view.isSettingGamepad = true;
        binding.switchVirtualKeyboard.setChecked(mediaKeyboard);
        view.isSettingGamepad = false;
        //键盘显示时才显示切换方案
        binding.btnSwitchPlan.setVisibility(mediaKeyboard ? View.VISIBLE : View.GONE);

        UserKeyboardBean usingKeyboard = VirtualKeyboardManager.getUsingKeyboard();
        // A null keyboard or a null name counts as an empty name. The subtitle is then hidden, but
        // its text is still set to "当前方案：" with nothing after it.
        String keyboardName = usingKeyboard == null ? "" : usingKeyboard.getKeyboardName();
        binding.btnSwitchPlan.setSubtitleVisisble(keyboardName != null && !keyboardName.isEmpty());
        binding.btnSwitchPlan.setSubtitle("当前方案：" + (keyboardName == null ? "" : keyboardName));

        binding.switchShowNetState.setChecked(cacheData.isEnableNetStatus());

        //语音
        binding.switchVoice.setChecked(cacheData.getEnableVoice());
        //麦克风, 需要录音权限
        boolean result = XXPermissions.isGranted(BaseApplication.getInstance().getApplicationContext(), Manifest.permission.RECORD_AUDIO);
        binding.switchMicrophone.setChecked(cacheData.getEnableMicrophone() && result);
        //震动反馈
        binding.switchShakeBack.setChecked(cacheData.isShock());
        //手柄震动反馈
        binding.switchHandleShakeBack.setChecked(cacheData.getEnableHandleShock());

        //最小透明度5%
        int keyboardAlphaInt = (int) (cacheData.getKeyboardAlpha() * 100) - 5;
        //透明度
        binding.transparencySeekBar.setProgress(keyboardAlphaInt);
        binding.tvTransparency.setText(keyboardAlphaInt + "%");

        //输入设备显示切换
        binding.switchShowDevice.setChecked(cacheData.getEnableInputDeviceShow());
    }

    /**
     * 从缓存中初始化点击状态--显示配置
     */
    private void handleDisplayCacheData(ViewFloatDisplaySettingBinding binding, SettingCacheBean cacheData) {
        // Set to false again only at the end of the method.
        isInitingFps = true;
        //Fps
        List<Integer> enableHighFps = SettingControl.getInstance().getEnableHighFps();
        // With a non-empty list, "30" and "60" are selected directly. Any other value shows the
        // tip, and 90, 120 or 144 is checked only if the server list contains it. A cached "144"
        // with the list [90, 120] falls through to setDefaultHighFps.
        if (!enableHighFps.isEmpty()) {
            binding.llHighFps.setVisibility(View.VISIBLE);
            binding.llNormalFps.setVisibility(View.GONE);
            if (cacheData == null) {
                setDefaultHighFps(enableHighFps, binding);
            } else {
                if ("30".equals(cacheData.getFarme())) {
                    binding.fpsRadioGroup.check(binding.btnFps30.getId());
                    binding.tvFpsTip.setVisibility(View.GONE);
                } else if ("60".equals(cacheData.getFarme())) {
                    binding.fpsRadioGroup.check(binding.btnFps60.getId());
                    binding.tvFpsTip.setVisibility(View.GONE);
                } else {
                    //大于60帧时显示提示
                    binding.tvFpsTip.setVisibility(View.VISIBLE);
                    if ("90".equals(cacheData.getFarme()) && enableHighFps.contains(90)) {
                        binding.fpsRadioGroup.check(binding.btnFps90.getId());
                    } else if ("120".equals(cacheData.getFarme()) && enableHighFps.contains(120)) {
                        binding.fpsRadioGroup.check(binding.btnFps120.getId());
                    } else if ("144".equals(cacheData.getFarme()) && enableHighFps.contains(144)) {
                        binding.fpsRadioGroup.check(binding.btnFps144.getId());
                    } else {
                        setDefaultHighFps(enableHighFps, binding);
                    }
                }
            }
        } else {
            // In the normal row any value other than "30" or "60", for example "90", goes to
            // setDefaultNormalFps, which overwrites the cached frame rate.
            binding.llHighFps.setVisibility(View.GONE);
            binding.llNormalFps.setVisibility(View.VISIBLE);
            if (cacheData == null) {
                setDefaultNormalFps(binding);
            } else {
                if ("30".equals(cacheData.getFarme())) {
                    binding.fpsNormalRadioGroup.check(binding.btnNormalFps30.getId());
                    binding.tvFpsTip.setVisibility(View.GONE);
                } else if ("60".equals(cacheData.getFarme())) {
                    binding.fpsNormalRadioGroup.check(binding.btnNormalFps60.getId());
                    binding.tvFpsTip.setVisibility(View.GONE);
                } else {
                    setDefaultNormalFps(binding);
                }
            }
        }
        //quality
        if (cacheData == null) {
            setDefaultQuality(binding);
        } else {
            if ("流畅".equals(cacheData.getQuality())) {
                binding.qualityRadioGroup.check(binding.btnD.getId());
            } else if ("高清".equals(cacheData.getQuality())) {
                binding.qualityRadioGroup.check(binding.btnHd.getId());
            } else if ("超清".equals(cacheData.getQuality())) {
                binding.qualityRadioGroup.check(binding.btnHhd.getId());
            } else if ("原画".equals(cacheData.getQuality())) {
                binding.qualityRadioGroup.check(binding.btnHhhd.getId());
            } else if ("自动".equals(cacheData.getQuality())) {
                binding.autoQualitySwitch.setChecked(true);
            } else {
                setDefaultQuality(binding);
            }
        }
        isInitingFps = false;
    }

    /**
     * 从缓存中初始化点击状态--dpi配置
     */
    private void handleDpiCacheData(SettingCacheBean cacheData, ViewFloatDisplaySettingBinding binding) {
        //dpi
        if (cacheData == null) {
            // Any dpi other than "100" or "150" shows 125, and unlike the fps and quality defaults
            // it is not written back to the cache.
            binding.dpiRadioGroup.check(binding.btnDpi125.getId());
        } else {
            if ("100".equals(cacheData.getDpi())) {
                binding.dpiRadioGroup.check(binding.btnDpi100.getId());
            } else if ("150".equals(cacheData.getDpi())) {
                binding.dpiRadioGroup.check(binding.btnDpi150.getId());
            } else {
                binding.dpiRadioGroup.check(binding.btnDpi125.getId());
            }
        }
    }


    /**
     * 设置默认HighFps
     */
    private void setDefaultHighFps(List<Integer> enableHighFps, ViewFloatDisplaySettingBinding binding) {
        int targetFps;
        // On mobile data the default is 90, otherwise 120. If that rate is missing, the smallest
        // allowed rate is used. Both callers pass only a non-empty list, so the min(...).get()
        // call has a value to return.
        if (NetUtil.isUsingMobileData(activity)) {
            //流量模式
            //默认 90帧，不存在时选择最小的
            if (enableHighFps.contains(90)) {
                targetFps = 90;
            } else {
                targetFps = enableHighFps.stream().min((o1, o2) -> o1.compareTo(o2)).get();
            }
        } else {
            //非流量模式
            //默认 120帧
            if (enableHighFps.contains(120)) {
                targetFps = 120;
            } else {
                //120帧不存在，选择自己最小的
                targetFps = enableHighFps.stream().min((o1, o2) -> o1.compareTo(o2)).get();
            }
        }
        // Only 90, 120 and 144 have buttons. On Wi-Fi with the list [60, 90], the smallest rate 60
        // is chosen, so nothing is checked and nothing is cached.
        if (targetFps == 90) {
            binding.fpsRadioGroup.check(binding.btnFps90.getId());
            // Stores the default through cacheSetting, so later reads of the cache see it.
            SettingControl.getInstance().cacheSetting("2", "90");
        } else if (targetFps == 120) {
            binding.fpsRadioGroup.check(binding.btnFps120.getId());
            SettingControl.getInstance().cacheSetting("2", "120");
        } else if (targetFps == 144) {
            binding.fpsRadioGroup.check(binding.btnFps144.getId());
            SettingControl.getInstance().cacheSetting("2", "144");
        }
    }

    /**
     * 设置默认 normal Fps
     */
    private void setDefaultNormalFps(ViewFloatDisplaySettingBinding binding) {
        // Picks 30 only when on mobile data and the cached quality is not "原画". Every other case
        // gets 60.
        if (NetUtil.isUsingMobileData(activity) && !Objects.equals(SettingControl.getInstance().getCacheData().getQuality(), "原画")) {
            //默认 30帧
            binding.fpsNormalRadioGroup.check(binding.btnNormalFps30.getId());
            SettingControl.getInstance().cacheSetting("2", "30");
        } else {
            //默认 60帧
            binding.fpsNormalRadioGroup.check(binding.btnNormalFps60.getId());
            SettingControl.getInstance().cacheSetting("2", "60");
        }
    }

    private void setDefaultQuality(ViewFloatDisplaySettingBinding binding) {
        // With high fps checked, the default quality is "超清"; otherwise it is "高清". The choice is
        // written back to the cache.
        if (SettingControl.getInstance().isCheckedHighFps()) {
            binding.qualityRadioGroup.check(binding.btnHhd.getId());
            SettingControl.getInstance().cacheSetting("3", "超清");
        } else {
            binding.qualityRadioGroup.check(binding.btnHd.getId());
            SettingControl.getInstance().cacheSetting("3", "高清");
        }
    }

    // 清晰度改变时同步码率
    public void resetQualityFromCacheByFps() {
        // Each result is a multiple of 1024 * 1024, and the log prints that multiple. "流畅" gives
        // 1, or 2 with high fps. "超清" gives 3 on mobile data or 5 otherwise, doubled with high
        // fps. "原画" gives 5 or 10, also doubled. Any other quality gives 2 without high fps, and 6
        // or 10 with it. "超清" on mobile data with high fps gives 6291456, logged as 6.
        int quality;
        boolean isCheckedHighFps = SettingControl.getInstance().isCheckedHighFps();
        SettingCacheBean cacheData = SettingControl.getInstance().getCacheData();
        // 流畅
        if ("流畅".equals(cacheData.getQuality())) {
            quality = 1024 * 1024;
            if (isCheckedHighFps) {
                quality = 1024 * 2 * 1024;
            }
        } else if ("超清".equals(cacheData.getQuality())) {
            // The starting value of 1 is always replaced by one branch of the following if.
            int value = 1;
            if (activity != null && NetUtil.isUsingMobileData(activity)) {
                value = 3;
            } else {
                value = 5;
            }
            // 超清
            quality = value * 1024 * 1024;
            if (isCheckedHighFps) {
                quality = value * 2 * 1024 * 1024;
            }
        } else if ("原画".equals(cacheData.getQuality())) {
            // 原画
            int value = 1;
            if (activity != null && NetUtil.isUsingMobileData(activity)) {
                value = 5;
            } else {
                value = 10;
            }
            if (isCheckedHighFps) {
                quality = value * 2 * 1024 * 1024;
            } else {
                quality = value * 1024 * 1024;
            }
        } else if ("自动".equals(cacheData.getQuality())) {
            // Turns on automatic bitrate and still sets a fixed value of 2 * 1024 * 1024.
            StreamNotifyManager.sendAutoBitrate(true, 3);
            quality = 2 * 1024 * 1024;
        } else if (!isCheckedHighFps) {
            quality = 1024 * 2 * 1024;
        } else {
            // 高清
            int value = 1;
            if (activity != null && NetUtil.isUsingMobileData(activity)) {
                value = 3;
            } else {
                value = 5;
            }
            quality = value * 2 * 1024 * 1024;
        }
        LogUtils.LOGD(TAG, "Quality Setting ->" + quality / 1024 / 1024);
        // The same value is set as both the bitrate and the maximum bitrate, then stored in
        // SettingControl. The largest case, 10 * 2 * 1024 * 1024 = 20971520, fits in an int.
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, quality);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, quality);
        SettingControl.getInstance().setCurrentQuality(quality);
    }

    public void onHookStream() {
        if (mGamePresenter == null) return;
        mGamePresenter.getStreamBeanData();
        // The charge rule is needed before the time-and-coin request, and its result is passed on
        // to it. If either request fails, the error is only logged and no dialog appears.
        new GetOrderChargeRuleApi(new BaseHttpListener<ChargeRuleBean>() {
            @Override
            public void onSuccess(ChargeRuleBean response) {
                getUserAvailableTimeAndCoin(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.LOGE(TAG, "获取计费规则失败 : " + e.getMessage());
            }
        }, mGamePresenter.getStreamBeanData().getDispatchOrderNo()).doAction();
    }

    private void getUserAvailableTimeAndCoin(ChargeRuleBean chargeRuleBean) {
        new GetUserAvailableTimeAndCoinApi(new BaseHttpListener<TimeAndCoinBean>() {
            @Override
            public void onSuccess(TimeAndCoinBean response) {
                int calculateRemainingTime = TimeCalculator.calculateRemainingTime(chargeRuleBean, response);
                // A remaining time of zero or less shows no dialog.
                if (calculateRemainingTime > 0) {
                    new GameOnHookDialog(calculateRemainingTime, new GameOnHookDialog.OnCallback() {

                        @Override
                        public void onConfirm() {
                            // On confirm, a disconnection entry is logged, then hookFinish closes
                            // the screen and ends the stream.
                            SwLog.push(SwLog.Site.Stream.disConnection(11));
                            hookFinish();
                        }

                        @Override
                        public void onChargeClick() {
                            // Opens the top-up screen, then closes this settings screen.
                            new GoodsPresenter().start(activity);
                            GameSettingPresenter.this.finish();
                        }
                    }).show(activity.getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.LOGE(TAG, "获取用户可用时长和剩余云币失败 : " + e.getMessage());
            }
        }).doAction();
    }

    private void hookFinish() {
        // The stream exit is posted after finish, so it runs once the current message on the main
        // handler is done.
        finish();
        if (mMainHandler == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mGamePresenter.exitStream(2, true);
            }
        });
    }

    public void exitStream() {
        finish();
        // Uses HandlerUtils rather than mMainHandler, so the clearing in onDestroy does not cancel
        // this exit, which runs 300 ms after finish.
        HandlerUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGamePresenter.userClickExitStream();
            }
        }, 300);
    }

    /**
     * Runs the callback after 250 ms on mMainHandler. It does nothing once the handler is null,
     * and onDestroy drops the callback if it has not run yet.
     */
    public void postDelay(Runnable callback) {
        if (mMainHandler == null) return;
        mMainHandler.postDelayed(callback, 250);
    }

    @Override
    public void updateNetInfo(TestInfo testInfo) {

    }

    @Override
    public void updateNetDelay(int delay) {

    }
}
