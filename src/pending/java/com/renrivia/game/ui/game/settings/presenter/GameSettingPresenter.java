/*
 * Runs the in-stream settings screen: it builds a GameSettingView, registers itself with the
 * SettingControl singleton once the view exists, and then writes network, delay, time and keyboard
 * updates into the view's bindings. A flag set in onViewCreated and cleared when the screen closes
 * gates those updates, so calls arriving after teardown are dropped. Cached settings from
 * SettingControl are pushed into the control and frame pages through handlerCacheData and saved
 * back on pause. Closing, hanging up and exiting all call finish first, then hand the stream
 * action back to the game presenter through a handler.
 */
package com.renrivia.game.ui.game.settings.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TestInfo;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.databinding.LayoutStreamSettingControlBinding;
import com.renrivia.game.databinding.LayoutStreamSettingFrameBinding;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.LogManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetStorageOnDispatch;
import com.renrivia.game.ui.game.settings.adapter.GameSettingPageAdapter;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.settings.view.ChangeFloatBallView;
import com.renrivia.game.ui.game.settings.view.GameSettingView;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticeOnHookDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.ui.view.floatball.permission.FloatPermissionManager;
import com.renrivia.game.util.HandlerUtils;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.guidepage.GuidePageController;

import java.text.MessageFormat;

public class GameSettingPresenter extends BasePresenter<GameSettingView> implements GameSettingApi {
    public GamePresenterApi mGamePresenter;
    public StreamBean mCurrentStreamBean;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this presenter, which
     * must therefore have one; hookFinish and postDelay queue work here, and onDestroy clears it.
     */
    public Handler mMainHandler = new Handler();
    private static final String TAG = "GameSettingPresenter";
    /**
     * Delay thresholds in ms, both inclusive: 40 or less uses GREEN_COLOR, 41 to 300 uses
     * YELLOW_COLOR, and anything above uses RED_COLOR.
     */
    private static final int GREEN_LIMIT = 40;
    private static final int YELLOW_LIMIT = 300;
    /**
     * The three colors stay 0 until onViewCreated parses them; updateNetDelay only reads them
     * after that, because it is gated by mIsRelayCreate.
     */
    private int GREEN_COLOR;
    private int YELLOW_COLOR;
    private int RED_COLOR;
    private FloatPermissionManager mPermissionManager;
    private int payTime;
    /**
     * True only between onViewCreated and recycleData; every callback that touches the view checks
     * it first.
     */
    private boolean mIsRelayCreate = false;
    BaseHttpListener<PersonalStorageBean> personStorageListener = new BaseHttpListener<PersonalStorageBean>() {
        @Override
        public void onSuccess(PersonalStorageBean personalStorageBean) {
            // Storage info is applied only when it carries a last expire time and the screen is
            // still live; it is then stored in LoginManager as well as shown.
            if (personalStorageBean != null && personalStorageBean.getLastExpireTime() != null) {
                if (mIsRelayCreate && personalStorageBean != null) {
                    LoginManager.updatePersonalStorageBean(personalStorageBean);
                    view.updateStorageInfo(personalStorageBean);
                }

            }
        }
    };


    public GameSettingPresenter(GamePresenterApi gameActivityPresenter) {
        this.mGamePresenter = gameActivityPresenter;
        // The stream bean is captured once here; later changes on the game presenter are not seen
        // by updateUserInfo or onHookStream.
        mCurrentStreamBean = gameActivityPresenter.getStreamBean();

    }

    @Override
    protected void onPause() {

        // Cached settings are saved before the base pause runs, so edits made on this screen
        // outlive it.
        SettingControl.getInstance().saveCacheData();
        super.onPause();
    }

    public void start(Context context) {
        super.startHorizontalTran(context);
    }

    public void startHorizontal(Context context) {
        super.startHorizontalTran(context);
    }

    @Override
    protected GameSettingView initView() {
        return new GameSettingView();
    }

    @Override
    protected void onDestroy() {
        if (mMainHandler != null) {
            // A null token removes every pending runnable on this handler, including an exit
            // posted by hookFinish or work from postDelay; the delayed exit in exitStream uses
            // HandlerUtils and is not cancelled here.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        view.onDestroy();
        super.onDestroy();
    }


    private void recycleData() {
        // Clearing the flag first makes any late network or time callback a no-op before the
        // presenter stops listening.
        mIsRelayCreate = false;
        SettingControl.getInstance().unRegisterSettingApi(this);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the guide page is showing, returning true consumes the back key, so the screen
            // stays open and no event is sent.
            if (GuidePageController.getInstance().ismGuidePageIsShow()) {
                return true;
            }
            sendEventToFloatBall();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finish() {
        // Both this path and the back key post the settings event and unregister from
        // SettingControl.
        super.finish();
        sendEventToFloatBall();

    }

    private void sendEventToFloatBall() {
        // Tells listeners the settings screen is closing, then clears live state.
        EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(3, false));
        recycleData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onViewCreated() {
        GREEN_COLOR = Color.parseColor("#31C080");
        YELLOW_COLOR = Color.parseColor("#F5B439");
        RED_COLOR = Color.parseColor("#FF4933");
        mIsRelayCreate = true;
        SettingControl.getInstance().registerSettingApi(this);
        GetStorageOnDispatch getStorageOnDispatch = new GetStorageOnDispatch(new BaseHttpListener<StorageOnDispatcherBean>() {
            @Override
            public void onSuccess(StorageOnDispatcherBean storageOnDispatcherBean) {
                if (mIsRelayCreate && storageOnDispatcherBean != null) {
                    PersonalStorageBean personalStorageBean = new PersonalStorageBean();
                    // Available space is the maximum minus the used amount scaled down by 1024
                    // three times: used 2147483648 and max 50 give 50 - 2.0 = 48.0.
                    double v = storageOnDispatcherBean.getMaxCapacity() - (storageOnDispatcherBean.getUsedCapacity() / 1024.0 / 1024.0 / 1024.0);
                    personalStorageBean.setTotalAvailableCapacity(v);
                    view.updateStorageInfo(personalStorageBean);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // The request is sent as soon as the view exists; a reply after the screen closes is
        // dropped by the flag check, and errors are ignored.
        getStorageOnDispatch.doAction();
    }


    @Override
    public void updateNetInfo(TestInfo info) {
        if (mIsRelayCreate) {
            // A null info is ignored; a non-null one is also kept in LogManager for stream
            // logging.
            if (info != null) {
                LogManager.StreamInfo.setTestInfo(info);
                view.updateNetInfo(info);
            }
        }
    }

    @Override
    public void updateNetDelay(int rtt) {
        if (mIsRelayCreate) {
            // The raw value is logged before clamping, so LogManager can hold values above 999.
            LogManager.StreamInfo.rtt = rtt;
            // Clamps the shown value: an rtt of 1500 is logged as 1500 but displayed as "999 ms"
            // in RED_COLOR.
            if (rtt > 999) {
                rtt = 999;
            }
            int color = rtt <= GREEN_LIMIT ? GREEN_COLOR : rtt <= YELLOW_LIMIT ? YELLOW_COLOR : RED_COLOR;
            view.mSettingBinding.netInfo.netDelay.setTextColor(color);
            view.mSettingBinding.netInfo.netDelay.setText(MessageFormat.format("{0} ms", rtt));
        }
    }

    @Override
    public void updateUserInfo(StreamTimeBean streamTimeBean) {
        // streamTimeBean must be non-null, since it is logged before any check.
        LogUtils.LOGD(TAG, "updateUserInfo \uff1a " + streamTimeBean.toString());
        // Updates are skipped unless the times block is currently visible.
        if (view.mSettingBinding.netInfo.times.getRoot().getVisibility() != View.VISIBLE) {
            LogUtils.LOGD(TAG, "mSettingBinding.netInfo.times is Visible ,can not update ");
            return;
        }
        if (mIsRelayCreate) {
            if (mCurrentStreamBean != null) {
                LogUtils.LOGD(TAG, "setText remainingTime : " + String.valueOf(streamTimeBean.getPayTime()));
                // The label shows getPayTime alone, not a total computed from the stream bean.
                view.mSettingBinding.netInfo.times.remainingTime.setText(String.valueOf(streamTimeBean.getPayTime()));
            }
        }

    }

    @Override
    public void updateKeyboardButtonText(String code) {
        if (mIsRelayCreate) {
            if (view.mPageAdapter != null) {
                // A null or empty code leaves the current keyboard label as it is.
                if (!TextUtils.isEmpty(code)) {
                    LayoutStreamSettingControlBinding controlView = view.mPageAdapter.getControlView();
                    if (controlView != null) {
                        controlView.selectedKeyvoardText.setText(MessageFormat.format("正用：{0}", code));
                    }
                }
            }
        }
    }


    @Override
    public void streamAutoExit() {
        finish();
    }


    @Override
    public void handleOriginTouch() {
        view.handlerOptionOriginalTouchModel(false, true);
    }

    @Override
    public void setEnableSpinner(boolean b) {
        GameSettingView.setEnableSpinner(b);
    }


    /**
     * Does nothing without cached data; each page is filled only if the adapter already holds its
     * binding.
     */
    public void handlerCacheData(GameSettingPageAdapter mPageAdapter) {
        SettingCacheBean cacheData = SettingControl.getInstance().getCacheData();
        if (cacheData == null) {
            return;
        }
        LayoutStreamSettingControlBinding controlView = mPageAdapter.getControlView();
        if (controlView != null) {
            setControlCacheData(controlView, cacheData);
        }
        LayoutStreamSettingFrameBinding frameView = mPageAdapter.getFrameView();
        if (frameView != null) {
            setFrameCacheData(frameView, cacheData);
        }
    }

    public void setControlCacheData(LayoutStreamSettingControlBinding controlView, SettingCacheBean controlCacheData) {


        // Two fixed touch-mode strings select option1 and option2; any other value, including
        // null, selects option3.
        if ("\u6ed1\u9f20".equals(controlCacheData.getTouchMode())) {
            controlView.option1.setChecked(true);
        } else if ("\u89e6\u5c4f".equals(controlCacheData.getTouchMode())) {
            controlView.option2.setChecked(true);
        } else {
            controlView.option3.setChecked(true);
        }
        // The keyboard switch reads SettingControl's live state, not the cached bean.
        controlView.switchKeyboard.setChecked(SettingControl.getInstance().isKeyboardIsOpen());
        controlView.switchShock.setChecked(controlCacheData.isShock());
        controlView.switchNetStatus.setChecked(controlCacheData.isEnableNetStatus());
        // Alpha maps to progress with an offset of 5: alpha 0.5 gives (int) 50.0 - 5 = 45.
        controlView.progressKeyboard.setProgress((int) (controlCacheData.getKeyboardAlpha() * 100.0F) - 5);
        // Speed scale maps to tenths: a scale of 1.5 gives progress 15.
        controlView.mouseMoveSpeed.setProgress((int) (controlCacheData.getMouseMoveSpeedScale() * 10));


    }

    public void setFrameCacheData(LayoutStreamSettingFrameBinding frameView, SettingCacheBean frameCacheData) {

        // Any frame value other than "30" or "60", including null, selects the auto option.
        if ("30".equals(frameCacheData.getFarme())) {
            frameView.frame30.setChecked(true);
        } else if ("60".equals(frameCacheData.getFarme())) {
            frameView.frame60.setChecked(true);
        } else {
            frameView.frameAuto.setChecked(true);

        }
        if ("\u6b63\u5e38".equals(frameCacheData.getDisplay())) {
            frameView.displayReal.setChecked(true);
        } else {
            frameView.displayFill.setChecked(true);
        }

        // Five fixed quality strings pick quality1 to quality5; an unmatched value falls back to
        // quality2.
        if ("\u6d41\u7545".equals(frameCacheData.getQuality())) {
            frameView.quality1.setChecked(true);
        } else if ("\u9ad8\u6e05".equals(frameCacheData.getQuality())) {
            frameView.quality2.setChecked(true);
        } else if ("\u8d85\u6e05".equals(frameCacheData.getQuality())) {
            frameView.quality3.setChecked(true);
        } else if ("\u539f\u753b".equals(frameCacheData.getQuality())) {
            frameView.quality4.setChecked(true);
        } else if ("\u81ea\u52a8".equals(frameCacheData.getQuality())) {
            frameView.quality5.setChecked(true);
        } else {
            frameView.quality2.setChecked(true);
        }

        // Any DPI other than "100" or "150" selects dpi125.
        if ("100".equals(frameCacheData.getDpi())) {
            frameView.dpi100.setChecked(true);
        } else if ("150".equals(frameCacheData.getDpi())) {
            frameView.dpi150.setChecked(true);
        } else {
            frameView.dpi125.setChecked(true);
        }

        // A stored alpha of 0 or less leaves the view's current progress untouched.
        if (frameCacheData.getAlphaProgress() > 0) {
            ((ChangeFloatBallView) frameView.progress).setProgress(frameCacheData.getAlphaProgress());
        }
        frameView.streamScale.setChecked(frameCacheData.enableStreamScale());
    }

    public void onHookStream() {
        if (mGamePresenter == null) {
            return;
        }
        StreamTimeBean cachePayTime = SettingControl.getInstance().getCachePaytime();
        // A cached total below 60 picks the first dialog; a missing cache or a total of 60 or more
        // picks the second.
        if (cachePayTime != null && (cachePayTime.getTotalTime(mCurrentStreamBean) < 60)) {
            showHookDialog(HookDialogClickListener.FIRST_HOOK_DIALOG);
        } else {
            showHookDialog(HookDialogClickListener.SECOND_HOOK_DIALOG);
        }
    }

    private void hookFinish() {
        // The screen closes first; the exit is queued so it runs after the current message
        // finishes.
        finish();
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mGamePresenter.exitStream(false, true, true, false);
            }
        });
    }

    private void showHookDialog(int type) {
        // The two dialogs pass their button labels in swapped order, which is why
        // HookDialogClickListener maps each button index differently by type.
        if (type == HookDialogClickListener.FIRST_HOOK_DIALOG) {
            DialogFactory.showOnHookDialog(new HookDialogClickListener(HookDialogClickListener.FIRST_HOOK_DIALOG), "\u60a8\u7684\u53ef\u7528\u65f6\u957f\u5c0f\u4e8e60\u5206\u949f,\u662f\u5426\u786e\u8ba4\u6302\u673a?", "确定", "去购买时长");
        } else {
            DialogFactory.showOnHookDialog(new HookDialogClickListener(HookDialogClickListener.SECOND_HOOK_DIALOG), "挂机后会持续消耗您的可用时长,是否确认挂机?", "去购买时长", "确定");
        }
    }

    public void exitStream() {
        finish();
        // The exit click reaches the game presenter 300 ms after finish.
        HandlerUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGamePresenter.onExitClick();
            }
        }, 300L);
    }


    private class HookDialogClickListener extends NoticeOnHookDialog.HookOnClickListener {

        public static final int FIRST_HOOK_DIALOG = 1;
        public static final int SECOND_HOOK_DIALOG = 2;

        public HookDialogClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(int which) {
            // In the first dialog button 1 hangs up and button 2 opens the purchase screen; in the
            // second dialog button 1 opens purchase and button 2 logs a disconnection before
            // hanging up. Other indices do nothing.
            switch (which) {
                case 1:
                    if (type == FIRST_HOOK_DIALOG) {
                        hookFinish();
                    } else {
                        new GoodsPresenter().start(activity);
                    }
                    break;
                case 2:
                    if (type == FIRST_HOOK_DIALOG) {
                        new GoodsPresenter().start(activity);
                    } else {
                        SwLog.push(SwLog.Site.Stream.disConnection(11));
                        hookFinish();
                    }
                    break;
            }
        }


    }

    /**
     * Runs the task 250 ms later on mMainHandler, so onDestroy cancels it if the screen closes
     * first.
     */
    public void postDelay(Runnable runnable) {
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.postDelayed(runnable, 250L);
    }
}
