/*
 * Process-wide singleton holding the state of one streaming session: the foreground game service
 * presenter, mouse mode and cursor visibility, the input adapters, the active
 * GamePresenterDelegate, the current StreamBean and the last input positions. init starts the
 * service once. uninit stops it and resets the mouse state and SwManager, and destroy drops the
 * activity, presenter and input references. exit hands off to the presenter when one is set and
 * otherwise tears down itself. A card flow also runs here: checkCard queries stock time, and the
 * response leads to an appointment or to DoUseCardApi.
 */
package com.renrivia.game.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.renrivia.game.R;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.bean.event.CpcInputPositionEvent;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.AppointtmentPacktimeApi;
import com.renrivia.game.net.api.CheckUserStockTimeApi;
import com.renrivia.game.net.api.DoUseCardApi;
import com.renrivia.game.net.api.ExitStreamApi;
import com.renrivia.game.ui.game.GameServicePresenter;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.GamepadAdapter;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.ui.game.stream.MouseAdapter;
import com.renrivia.game.ui.home.cloudpc.helper.OnhookHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.timing.StockTimeCountHelper;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ToastUtil;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.SwManager;

import org.zalrilor.lib.Zalrilor;

public class StreamManager {

    private static final String TAG = "StreamManager";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static StreamManager instance = new StreamManager();

    public static StreamManager getInstance() {
        return instance;
    }
    /**
     * Non-null exactly while the foreground service is started; gameServiceIsRunning reports this.
     */
    GameServicePresenter gameServicePresenter;

    /**
     * Only the first call starts the service. Later calls, even with a different StreamBean, are
     * ignored until uninit sets the presenter back to null.
     */
    public void init(Context context, StreamBean streamBean) {
        if (gameServicePresenter == null) {
            gameServicePresenter = new GameServicePresenter();
            gameServicePresenter.startForegroundService(context, streamBean);
        }
    }

    //键鼠，true就是绝对坐标，false就是相对坐标
    private boolean isAbsoluteMouseModel = true;

    /**
     * 绝对坐标 true  相对坐标false
     */
    public boolean isAbsoluteMouseModel() {
        return isAbsoluteMouseModel;
    }

    /**
     * 绝对坐标 true  相对坐标false
     */
    public void setAbsoluteMouseModel(boolean absoluteMouseModel) {
        isAbsoluteMouseModel = absoluteMouseModel;
    }

    /**
     * The base scale comes from the mouse or touch setting and is multiplied by 1.15. It becomes
     * 2.0 only when the virtual keyboard is showing in relative mode. Example: a base scale of 1.0
     * gives 1.15 in absolute mode, or 2.0 with the keyboard up in relative mode.
     */
    public float getGameMouseMoveScale(boolean isMouse) {
        float scale;
        if (isMouse) {
            scale = SettingControl.getInstance().getScale();
        } else {
            scale = SettingControl.getInstance().getTouchScale();
        }

        float tsScale = 1.15f;
        //isAbsoluteMouseModel 绝对坐标 true
        if (VirtualKeyboardManager.isKeyboardShowing() && !isAbsoluteMouseModel) {
            tsScale = 2.0f;
        }
        return scale * tsScale;
    }

    /**
     * Resets the cached cursor state to null so the next setMouseCursorVisible always sends,
     * restores absolute mouse mode, and clears the SwManager callback before uninitialising it.
     */
    public void uninit() {
        if (gameServicePresenter != null) {
            gameServicePresenter.stopService();
            gameServicePresenter.stopCheckStream();
            gameServicePresenter = null;
        }
        isMouseCursorVisible = null;
        isAbsoluteMouseModel = true;
        SwManager.getInstance().setCallback(null);
        SwManager.getInstance().uninit();
    }

    /**
     * Last value sent to the cloud; null means nothing has been sent yet in this session.
     */
    private Boolean isMouseCursorVisible = null;

    /**
     * Sends only on the first call or when the value changes, encoding visible as 1 and hidden as
     * 0. Repeated identical calls cost nothing.
     */
    public void setMouseCursorVisible(boolean isMouseCursorVisible) {
        if (this.isMouseCursorVisible == null || this.isMouseCursorVisible.booleanValue() != isMouseCursorVisible) {
            Log.d("StreamManager", "setMouseCursorVisible: " + isMouseCursorVisible);
            this.isMouseCursorVisible = isMouseCursorVisible;
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW, isMouseCursorVisible ? 1 : 0);
        }
    }


    public boolean gameServiceIsRunning() {
        return gameServicePresenter != null;
    }


    /**
     * Guards the check-then-create of mNotifyDialog in hangup2ExitStream.
     */
    private Object mLock = new Object();
    private Activity mActivity;
    private BaseFragmentDialog mNotifyDialog;

    private KeyboardAdapter mKeyboardAdpter = new KeyboardAdapter();
    private GamepadAdapter mGamePadAdpter = new GamepadAdapter();
    private MouseAdapter mMouseAdapter = new MouseAdapter();

    public void exit() {
        exit(false);
    }

    /**
     * With a presenter, exit goes through exitStream with code 6 when the user chose to leave, or
     * 1 otherwise. Without one, this manager reports the exit, posts a background event,
     * uninitialises and unuses the virtual keyboard itself.
     */
    public void exit(boolean isByInitiative) {
        if (gamePresenter != null) {
            int exitStream = 6;
            if (!isByInitiative) {
                exitStream = 1;
            }
            gamePresenter.exitStream(exitStream);
        } else {
            if (StreamRequestHelper.getInstance().isNeedReturn()) {
                StreamRequestHelper.getInstance().clearReturnState();
            }
            // The server is told about the exit only when a dispatch order number is known.
            if (streamBean != null && !TextUtils.isEmpty(streamBean.getDispatchOrderNo())) {
                new ExitStreamApi("异常", streamBean.getDispatchOrderNo()).doAction();
            }
            // This local bean shadows the field. It is sent as the background event with action 6
            // only when OnhookHelper.exitAndCheckStorage() returns true.
            StreamBean streamBean = new StreamBean();
            if (OnhookHelper.getInstance().exitAndCheckStorage()) {
                streamBean.setAction(6);
            }
            Log.d("jsh", "streamManager exit poststream");
            EventBusManager.postStreamBackground(streamBean);
            StreamManager.getInstance().uninit();
            VirtualKeyboardManager.setUnuseKeyboard();
            finishActivitysAfterGame();
        }
    }

    /**
     * Sends exit code 2 with the storage-limit flag; nothing happens when no presenter is set.
     */
    public void exitStreamByInterruptOnHook(boolean isByStorageLowerLimit, boolean isExitByInitiative) {
        if (gamePresenter != null) {
            gamePresenter.exitStream(2, isByStorageLowerLimit);
        }
    }

    /**
     * Finishes the activities above StreamActivity while keeping StreamActivity itself, since the
     * include-self flag is false.
     */
    private void finishActivitysAfterGame() {
        //退出需要退出的Activity
        if (gamePresenter != null) {
            ActivityUtils.finishToActivity(StreamActivity.class, false);
        }
    }

    public void hangup2ExitStream(String hd, boolean isOnhockQuit) {
        hangup2ExitStream(hd, isOnhockQuit, false);
    }

    /**
     * Shows at most one notice at a time. A call made while a dialog exists returns at once, and
     * exit happens only when the user confirms.
     */
    public void hangup2ExitStream(String hd, boolean isOnhockQuit, boolean isByInitiative) {
        /**
         * 弹框使用单例,全局保证只能弹出一次
         */
        synchronized (mLock) {
            if (mNotifyDialog != null) {
                return;
            }
            Activity visiableActivity = Zalrilor.currentActivity();
            if (visiableActivity != null && !visiableActivity.isFinishing() && !visiableActivity.isChangingConfigurations()) { //当前界面是否可用
                try {
                    mNotifyDialog = new BaseFragmentDialog()
                            .setLogoRes(R.mipmap.ic_notice_warning)
                            .setContent(hd)
                            .setContentBold(true)
                            .setContentColor(Color.WHITE)
                            .setConfirmButton("我知道了")
                            .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                @Override
                                public void onClickConfirm() {
                                    // On confirm, an on-hook quit uses exit code 2; any other quit
                                    // goes through exit with the given initiative flag. The dialog
                                    // reference is then cleared so a later hangup can show a new
                                    // notice.
                                    if (isOnhockQuit) {
                                        exitStreamByInterruptOnHook(false, false);
                                    } else {
                                        exit(isByInitiative);
                                    }
                                    mNotifyDialog.dismiss();
                                    mNotifyDialog = null;
                                }
                            });
                    mNotifyDialog.show(visiableActivity);
                } catch (Exception e) {
                    mNotifyDialog = null;
                }
            } else {
                // With no usable activity, neither a dialog nor an exit happens.
                LogUtils.LOGD("StreamManager", "hangupExitStream activity state failed.");
            }
        }
    }

    public KeyboardAdapter getKeyboardAdpter() {
        return mKeyboardAdpter;
    }

    public GamepadAdapter getGamePadAdpter() {
        return mGamePadAdpter;
    }

    public MouseAdapter getMouseAdapter() {
        return mMouseAdapter;
    }

    /**
     * Keyboard layout chosen by the user for this session; destroy clears it.
     */
    public UserKeyboardBean currentSelectKeyboard;

    /**
     * Clears only references. It does not stop the service or SwManager, which is what uninit
     * does.
     */
    public void destroy() {
        mActivity = null;
        gamePresenter = null;
        lastCpcInputPosition = null;
        currentSelectKeyboard = null;
    }

    /**
     * Stores the bean, then asks the server to use the card for its dispatch order. On success,
     * stockHttpListener notifies StockTimeCountHelper with 99.
     */
    private void doUseCard(StreamBean streamBean) {
        StreamManager.this.streamBean = streamBean;
        new DoUseCardApi(stockHttpListener, streamBean.getDispatchOrderNo()).doAction();
    }

    private StreamBean streamBean;
    private ToastHttpListener stockHttpListener = new ToastHttpListener() {
        @Override
        public void onSuccess(Object o) {
            StockTimeCountHelper.getInstance().notifyListener(99);
        }
    };

    /**
     * The activity and bean saved here are what stockTimeBeanBaseHttpListener and goAppointment
     * read when the response arrives.
     */
    public void checkCard(StreamBean streamBean, Activity activity) {
        this.mActivity = activity;
        this.streamBean = streamBean;
        CheckUserStockTimeApi.getInstance(stockTimeBeanBaseHttpListener, true, activity);
    }

    /**
     * canUseCard may itself start using the card. The success toast shows only when it could not,
     * that is, when the card is not yet usable.
     */
    private BaseHttpListener<Object> appointmentListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object o) {
            if (!canUseCard()) {
                ToastUtil.show("预约成功");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            ToastUtil.show(e.getMessage());
        }
    };
    /**
     * paySuccess runs only while this is true and resets it to false before rechecking.
     */
    private boolean mWaitingPayResult;

    /**
     * The response is attached to the current bean. With card status 2, nothing is done when a
     * pack-time card is in use or enabled; otherwise an owned card gets an appointment. With
     * status 3 the card is used when canUseCard allows. Other statuses only store the data. The
     * response is ignored once streamBean is null.
     */
    private BaseHttpListener<UserStockTimeBean> stockTimeBeanBaseHttpListener = new BaseHttpListener<UserStockTimeBean>() {
        @Override
        public void onSuccess(UserStockTimeBean userStockTimeBean) {
            if (streamBean == null) {
                return;
            }
            userStockTimeBean.handlerReminderTime();
            streamBean.setUserStockTimeBean(userStockTimeBean);
            if (streamBean.getCurrentStockCardStatus() == 2) {
                if (userStockTimeBean.inUsePackTimeCard()) {

                } else if (userStockTimeBean.inEnable()) {

                } else {
                    if (userStockTimeBean.isOwn()) {
                        goAppointment(userStockTimeBean.getGoodsId());
                    }
                }
            } else if (streamBean.getCurrentStockCardStatus() == 3) {
                canUseCard();
            }
        }
    };

    /**
     * Progress is hidden before the request runs, so the appointment happens without a loading
     * indicator.
     */
    private void goAppointment(String goodsId) {
        AppointtmentPacktimeApi appointmentApi = new AppointtmentPacktimeApi(1, goodsId, mActivity, appointmentListener);
        appointmentApi.hideProgress();
        appointmentApi.doAction();
    }

    /**
     * Rechecks the card with the saved bean and activity only when a payment result is awaited,
     * stock data is present and StockTimeCountHelper is registered.
     */
    public void paySuccess() {
        if (mActivity == null || streamBean == null || !mWaitingPayResult
                || streamBean.getUserStockTimeBean() == null
                || !StockTimeCountHelper.getInstance().isRegister()) {
            return;
        }
        mWaitingPayResult = false;
        checkCard(streamBean, mActivity);
    }

    /**
     * When set, exit and the hangup paths delegate to it instead of tearing down here; destroy
     * resets it to null.
     */
    GamePresenterDelegate gamePresenter;

    public GamePresenterDelegate getGamePresenter() {
        return gamePresenter;
    }

    public void setGamePresenter(GamePresenterDelegate gamePresenter) {
        this.gamePresenter = gamePresenter;
    }

    public void setStreamBean(StreamBean streamBean) {
        this.streamBean = streamBean;
    }

    public StreamBean getStreamBean() {
        return streamBean;
    }

    /**
     * Has a side effect: when the card is owned, enabled and has status 1 or higher, it calls
     * doUseCard before returning true. In every other case, including a missing bean or stock
     * data, it returns false.
     */
    private boolean canUseCard() {
        if (streamBean != null && streamBean.getUserStockTimeBean() != null) {
            UserStockTimeBean userStockTimeBean = streamBean.getUserStockTimeBean();
            if (userStockTimeBean.isOwn() && userStockTimeBean.inEnable()) {
                if (userStockTimeBean.getStatus() >= 1) {
                    doUseCard(streamBean);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cleared by destroy but not by uninit.
     */
    private CpcInputPositionEvent lastCpcInputPosition;

    public CpcInputPositionEvent getLastCpcInputPosition() {
        return lastCpcInputPosition;
    }

    public void setLastCpcInputPosition(CpcInputPositionEvent lastCpcInputPosition) {
        this.lastCpcInputPosition = lastCpcInputPosition;
    }

    /**
     * Neither destroy nor uninit resets this, so it carries over between sessions on the
     * singleton.
     */
    private Float lastTouchY;

    public Float getLastTouchY() {
        return lastTouchY;
    }

    public void setLastTouchY(Float lastTouchY) {
        this.lastTouchY = lastTouchY;
    }
}
