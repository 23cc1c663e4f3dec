/*
 * Takes a chosen server node through a real-name check, an optional stock-time (pack time card)
 * decision, a queue request to the cloud PC module, queue waiting shown in dialogs or a floating
 * ball, and finally the launch of StreamActivity. Requests go out through ICloudPcModule, and its
 * answers come back through the interface methods such as checkUserStockTime,
 * needWaitingForResult, updateWaitNumber, preEnterPcPage and countDownRunning. The current node,
 * stream bean, stock-time bean, running flag and float-window flag are shared across these steps.
 * init must run first, because most entry points return early while haveInit() is false, and
 * destroy drops the static instance so the next getInstance builds a fresh helper.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.renrivia.game.R;
import com.renrivia.game.bean.ExistDispatchOrderBean;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserIdCardAuthResponse;
import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.WaitingDialogManager;
import com.renrivia.game.ui.home.cloudpc.helper.methods.BackstageWaitingListener;
import com.renrivia.game.ui.home.cloudpc.helper.methods.IStreamRequeueHelper;
import com.renrivia.game.ui.home.cloudpc.helper.timing.StockTimeCountHelper;
import com.renrivia.game.ui.home.cloudpc.module.ICloudPcModule;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.login.auth.UserAuthCallback;
import com.renrivia.game.ui.login.auth.UserAuthHelper;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.view.floatball.adapter.WaitingFloatBallAdapter;
import com.renrivia.game.ui.view.floatball.controller.FloatBallManager;
import com.renrivia.game.ui.view.floatball.controller.WaitingFloatBallController;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.VibrateUtil;

import java.util.List;

import org.zalrilor.lib.Zalrilor;

public class StreamRequestHelper implements IStreamRequeueHelper {

    private static final String TAG = "StreamRequestHelper";

    private ICloudPcModule mCloudPcModule;
    private GameToPcBean mGameToPcBean;
    private NodeBean mNodeBean;
    /**
     * Lazily created by getInstance and reset to null by destroy.
     */
    private static IStreamRequeueHelper instance;
    private Context mContext;
    private WaitingFloatBallController mFloatBallController;

    /**
     * Set by init and cleared by destroy; haveInit also requires the context and module to be
     * present.
     */
    private volatile boolean mHaveInit = false;

    /**
     * True once startLoopDataForBackground begins polling; cleared on cancel, when the countdown
     * reaches zero, on entering the PC page and in destroy. While true, checkAvailable refuses
     * another node.
     */
    private volatile boolean mIsRunning = false;
    /**
     * Last queue position shown; -1 marks packed waiting, during which updateWaitNumber ignores
     * all updates.
     */
    private int mCurrentNumber;
    /**
     * When true the queue was never joined, so cancelRequest does not ask the module to cancel the
     * dispatch queue.
     */
    private boolean isPacked;

    private UserAuthHelper mAuthHelper;
    /**
     * Listeners keyed by caller-chosen state id; changeStreamState sends each state code to all of
     * them.
     */
    private SparseArray<BackstageWaitingListener> mStateChangeListeners;
    private StreamBean mStreamBean;

    /**
     * -1 means nothing pending, NEED_SHOW means show() failed and resume should retry after the
     * permission check, ALREADY_SHOW means the ball is up.
     */
    private int mNeedShowFloatWindowAgain = -1;
    private final int NEED_SHOW = 2;
    private final int ALREADY_SHOW = 1;

    /**
     * Set by needReturn for a stream bean with a dispatch order number; while it holds with a
     * bean, checkLineAvailable refuses a new line, and clearReturnState or recycleData consume it.
     */
    private volatile boolean mStateIsOneHooK = false;
    private volatile int mCurrentStreamState;
    private UserStockTimeBean mStockTimeBean;

    /**
     * Set when a stream arrives while the app is in the background, so resume can enter the PC
     * page later.
     */
    public volatile boolean mWillEnterStreamPage = false;

    public static IStreamRequeueHelper getInstance() {
        if (instance == null) {
            synchronized (StreamRequestHelper.class) {
                if (instance == null) {
                    instance = new StreamRequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * In the background a click brings the app forward, passing whether the adapter reports the PC
     * as ready (false without an adapter); in the foreground the close icon returns the waiting
     * dialog and any other view reopens it.
     */
    private FloatBallManager.OnFloatBallClickListener onFloatBallClickListener = new FloatBallManager.OnFloatBallClickListener() {
        @Override
        public void onFloatBallClick(View view) {
            if (!AppUtils.isAppForeground()) {
                if (mContext == null) return;
                WaitingFloatBallAdapter adapter = mFloatBallController.getAdapter();
                if (adapter != null) {
                    boolean ready = adapter.isReadyEnterPc();
                    HomePresenter.startForeground(mContext, ready);
                } else {
                    HomePresenter.startForeground(mContext, false);
                }

            } else {
                if (view.getId() == R.id.waiting_float_close_iv) {
                    WaitingDialogManager.getInstance().returnWaitingDialog();
                } else {
                    WaitingDialogManager.getInstance().openWaitingDialog();
                }
            }
        }
    };

    public Context getContext() {
        return mContext;
    }
    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void needReturn(boolean needReturn, StreamBean streamBean) {
        // Both a non-empty dispatch order number and the flag are needed; any other combination
        // clears the return state.
        if (!TextUtils.isEmpty(streamBean.getDispatchOrderNo()) && needReturn) {
            mStateIsOneHooK = true;
            mStreamBean = streamBean;
        } else {
            mStateIsOneHooK = false;
            mStreamBean = null;
        }
    }

    @Override
    public boolean isNeedReturn() {
        // Depends on OnhookHelper's hook state plus the stored bean, not on mStateIsOneHooK.
        return OnhookHelper.getInstance().isOnHookState() && mStreamBean != null;
    }

    @Override
    public int getCurrentStreamState() {
        return mCurrentStreamState;
    }

    @Override
    public void updateCurrentStreamState(int state) {
        mCurrentStreamState = state;
    }

    @Override
    public String clearReturnState() {
        // Returns the order number only when the hook flag was set, else an empty string, and
        // consumes the stored state so a second call returns empty.
        String orderNo = "";
        if (mStateIsOneHooK) {
            orderNo = mStreamBean != null ? mStreamBean.getDispatchOrderNo() : "";
            mStateIsOneHooK = false;
            mStreamBean = null;
        }
        return orderNo;
    }

    @Override
    public void init(ICloudPcModule cloudPcModule, Context context) {
        this.mCloudPcModule = cloudPcModule;
        this.mContext = context;
        mHaveInit = true;
    }

    @Override
    public void setStateChangeListener(int stateId, BackstageWaitingListener listener) {
        if (mStateChangeListeners == null) mStateChangeListeners = new SparseArray<>();
        //listener不为空是注册， 为空是取消注册
        if (listener == null) {
            mStateChangeListeners.remove(stateId);
        } else {
            mStateChangeListeners.put(stateId, listener);
        }
    }

    @Override
    public void receiveIntent(Intent intent) {
        if (!haveInit() || intent == null) return;
        // Only intents carrying a non-empty FOREGROUND extra are handled; a true FOREGROUND_DATA,
        // as sent by a ready float-ball click, is only logged, while false reopens the waiting
        // dialog.
        String type = intent.getStringExtra(HomePresenter.FOREGROUND);
        if (TextUtils.isEmpty(type)) return;
        boolean support = intent.getBooleanExtra(HomePresenter.FOREGROUND_DATA, false);
        if (support) {
            LogUtils.LOGE(TAG, "not support hook floalball");
        } else {
            WaitingDialogManager.getInstance().openWaitingDialog();
        }
    }

    @Override
    public void checkRetryConnection(ExistDispatchOrderBean existDispatchOrderBean) {
        if (haveInit()) {
            // A retry rebuilds the node from the existing dispatch order and goes straight to the
            // stream request, skipping the real-name and stock-time checks.
            NodeBean nodeBean = ExistDispatchOrderBean.createNodeBean(existDispatchOrderBean);
            mNodeBean = nodeBean;
            readyStartRequestStream();
        }
    }

    @Override
    public void checkLineAvailable(NodeBean nodeBean) {
        // This overload clears any earlier game bean and does not check init or the hook state
        // before the real-name check.
        mGameToPcBean = null;
        interceptAuth(nodeBean);
    }

    @Override
    public void checkLineAvailable(NodeBean nodeBean, GameToPcBean gameToPcBean) {
        if (!haveInit()) return;
        // A hook session that still holds a stream bean blocks starting another line.
        if (mStateIsOneHooK && mStreamBean != null) {
            Toast.makeText(mContext, "已经在云电脑中了哦", Toast.LENGTH_SHORT).show();
            return;
        }
        mGameToPcBean = gameToPcBean;
        interceptAuth(nodeBean);
    }

    /**
     * 判断当前用户是否经过实名认证
     */
    private void interceptAuth(NodeBean nodeBean) {
        if (mAuthHelper == null) {
            mAuthHelper = new UserAuthHelper(2);
        }
        // Without a live activity the dialog-based check cannot run, so the node goes straight to
        // the availability check.
        Activity currentActivity = Zalrilor.currentActivity();
        if (currentActivity == null || currentActivity.isDestroyed()) {
            checkAvailable(nodeBean);
            return;
        }
        mAuthHelper.check(currentActivity, new UserAuthCallback(){
            @Override
            public void authResponse(UserIdCardAuthResponse response) {
                // Any response continues the flow; the response itself is not inspected here.
                checkAvailable(nodeBean);
            }
        });
    }

    private void checkAvailable(NodeBean nodeBean) {
        if (!haveInit()) return;
        if (mAuthHelper != null) {
            mAuthHelper.onDestroy();
        }
        // Only one queue at a time: a running request keeps the old node and just shows a toast.
        if (mIsRunning) {
            Toast.makeText(mContext, "已经在另一个区排队了哦", Toast.LENGTH_SHORT).show();
        } else {
            mNodeBean = nodeBean;
            preRequestStream();
        }
    }

    @Override
    public void preRequestStream() {
        if (mNodeBean == null) {
            LogUtils.LOGD(TAG, "preRequestStream mNodeBean null");
            return;
        }
        // Clears any stock-time countdown left from a previous attempt.
        StockTimeCountHelper.getInstance().reset();
        // Group index 0 skips the stock check and clears the stock bean, so requestStream sends
        // card flag 0; other groups ask the module, whose answer returns through
        // checkUserStockTime.
        if (mNodeBean.getGroupIndex() == 0) {
            mStockTimeBean = null;
            readyStartRequestStream();
        } else {
            mCloudPcModule.checkUserStockInfo();
        }
    }

    private boolean needRequestStockInfo() {
        // True only for a logged-in user whose stock time list has at least one entry.
        UserBean user = LoginManager.getUser();
        if (user == null) return false;
        List<UserBean.StockTimeBean> userStockTimeList = user.getUserStockTimeList();
        if (userStockTimeList == null || userStockTimeList.size() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public void checkUserStockTime(UserStockTimeBean streamOrderBean) {
        // A null answer proceeds with state -1 without storing a bean.
        if (streamOrderBean == null) {
            usePackTimeEnd(-1);
            return;
        }
        mStockTimeBean = streamOrderBean;
        // Decision order: card already in use gives 1, not owned gives -1, inEnable asks the user,
        // usable starts the countdown and then either books (state 3), asks, or continues with 2;
        // unusable gives -1.
        if (mStockTimeBean.inUsePackTimeCard()) {
            usePackTimeEnd(1);
        } else if (!mStockTimeBean.isOwn()) {
            usePackTimeEnd(-1);
        } else if (mStockTimeBean.inEnable()) {
            WaitingDialogManager.getInstance().showWhereUsePackTimeCard(streamOrderBean);
        } else {
            if (mStockTimeBean.isCanUse()) {
                // Countdown is driven by the bean's remaining time, begin time and reminder
                // threshold.
                StockTimeCountHelper.getInstance().startCountDown(streamOrderBean.getTimeMillis(), streamOrderBean.getBeginTime(), streamOrderBean.getReminderTimeTop());
                if (mStockTimeBean.inReminderTime()) {
                    if (mStockTimeBean.isAppoint()) {
                        appointmentResult(true);
                    } else {
                        WaitingDialogManager.getInstance().showWhereUsePackTimeCard(streamOrderBean);
                    }
                } else {
                    usePackTimeEnd(2);
                }

            } else {
                usePackTimeEnd(-1);
            }
        }
    }

    @Override
    public void goAppointment(int state) {
        // Needs a stored stock bean with a goods id; otherwise nothing is sent.
        if (mStockTimeBean != null && !TextUtils.isEmpty(mStockTimeBean.getGoodsId())) {
            mCloudPcModule.goAppointment(state, mStockTimeBean.getGoodsId());
        }
    }

    @Override
    public void appointmentResult(boolean result) {
        // Success closes the card dialog and continues with state 3; failure only resets the
        // countdown and does not request a stream.
        if (result) {
            WaitingDialogManager.getInstance().disMissUsePackTimeDialog();
            usePackTimeEnd(3);

        } else {
            StockTimeCountHelper.getInstance().reset();

        }
    }

    /**
     * Without a stock bean the request goes out directly with card flag 0.
     */
    @Override
    public void usePackTimeEnd(int state) {
        if (mStockTimeBean == null) {
            readyStartRequestStream();
        } else {
            // States -1 and 1 stop the countdown; 2 and 3 keep it running.
            if (state <= 1) {
                StockTimeCountHelper.getInstance().reset();
            }
            mStockTimeBean.setHandlerState(state);
            // Card flag is 1 for states 1 and 3, else 0; e.g. state 2 gives handler state 2 and
            // flag 0, state 3 gives handler state 3 and flag 1.
            int timeCardType = (state == 1 || state == 3) ? 1 : 0;
            mStockTimeBean.setIsCardTime(timeCardType);
            readyStartRequestStream();
        }
    }

    @Override
    public void requestForNodeBean(NodeBean nodeBean) {
        mNodeBean = nodeBean;
        readyStartRequestStream();
    }

    @Override
    public NodeBean getCurrentNodebean() {
        return mNodeBean;
    }

    /**
     * Guards run in order: null node and non-positive server id return silently, a negative group
     * index shows a toast, and mobile data only warns before continuing.
     */
    private void readyStartRequestStream() {

        if (mNodeBean == null) {
            LogUtils.LOGD(TAG, "readyStartRequestStream mNodeBean is null");
            return;
        }
        int serverId = mNodeBean.getServerId();
        if (serverId <= 0) {
            return;
        }
        if (NetworkUtils.isMobileData()) {
            SwLog.push(SwLog.Site.RunningCloudPc.mobileNetwork);
            ToastUtil.show("当前处于移动数据网络\n请注意流量消耗");
        }

        int groupIndex = mNodeBean.getGroupIndex();
        if (groupIndex < 0) {
            ToastUtil.show("区服列表有误，请重新选择");
            return;
        }
        mCloudPcModule.requestStream(serverId, groupIndex, mStockTimeBean == null ? 0 : mStockTimeBean.getIsCardTime(), mNodeBean);
    }

    @Override
    public void cancelStreamRequest() {
        if (!haveInit()) return;
        cancelRequest();
    }

    @Override
    public void timeIsNotEnough() {
        // Everything is hidden first; with a node the pay dialog opens for its group, otherwise
        // the out-of-time dialog.
        hideAllDialog();
        if (mNodeBean != null) {
            int index = mNodeBean.getGroupIndex();
            WaitingDialogManager.getInstance().showPayDialog(index, true);
        } else {
            WaitingDialogManager.showOutOfTimeDialog();
        }
    }

    @Override
    public void preLogOut() {
        if (isRunning()) {
            cancelStreamRequest();
        }
    }

    @Override
    public void needWaitingForResult(int number) {
        SwLog.push(SwLog.Site.RunningCloudPc.needWait);
        mCurrentNumber = number;
        isPacked = false;
        startLoopDataForBackground();
        WaitingDialogManager.getInstance().openWaitingDialog(number);
        changeStreamState(15);
    }

    @Override
    public void showPackedWaiting() {
        SwLog.push(SwLog.Site.RunningCloudPc.needWait);
        mCurrentNumber = -1;
        isPacked = true;
        WaitingDialogManager.getInstance().openPackedDialog();
        changeStreamState(15);
    }

    @Override
    public void updateWaitNumber(int number) {
        // Only a smaller position is applied: with 12 shown, 15 is ignored and 9 updates the
        // dialog and, if shown, the float ball.
        if (mCurrentNumber == -1 || number >= mCurrentNumber) return;
        mCurrentNumber = number;
        String s = String.valueOf(number);
        WaitingDialogManager.getInstance().updateNumber(number);
        if (floatWindowIsShow()) {
            updateFloatWindowData(s);
        }
    }

    @Override
    public void alertWindowPermissionRefuse(boolean x) {
        if (!haveInit()) return;
        // Acts only when a float ball show is pending; x true also drops that pending state so
        // resume stops retrying.
        if (mNeedShowFloatWindowAgain != 2) return;
        if (x) {
            mNeedShowFloatWindowAgain = -1;
        }
        // Notifies listeners with 11 (unless the last hook order has state 1) and falls back to
        // the waiting dialog.
        changeRequestState(true);
        WaitingDialogManager.getInstance().openWaitingDialog();
    }

    /**
     * 主动退出排队
     */
    @Override
    public void exitStreamRequest() {
        // Requires the module and a stream bean with a non-empty dispatch order number.
        if (mCloudPcModule != null && mStreamBean != null) {
            String dispatchOrderNo = mStreamBean.getDispatchOrderNo();
            if (!TextUtils.isEmpty(dispatchOrderNo)) {
                mCloudPcModule.exitStreamRequest(dispatchOrderNo);
            }
        }
    }

    @Override
    public void preEnterPcPage(StreamBean streamBean, boolean needLog) {
        if (!haveInit()) return;

        printLog(needLog);

        this.mStreamBean = streamBean;
        // In the background the entry is deferred: the float ball shows "running" or the app is
        // relaunched, the module countdown starts and resume later enters the page.
        if (!AppUtils.isAppForeground()) {
            mWillEnterStreamPage = true;
            if (floatWindowIsShow()) {
                mFloatBallController.setMainData("running");
            } else {
                StartApplicationPolicy.launch(this);
            }
            mIsRunning = false;
            setExtDataToStreamBean();
            mCloudPcModule.startCountDown();
        } else {
            // In the foreground the dialogs close and the page opens at once.
            hideAllDialog();
            setExtDataToStreamBean();
            enterPcPage();
        }
        // Both paths vibrate for 750 ms.
        VibrateUtil.vibrate(750L);
    }

    private void printLog(boolean needLog) {
        if (needLog) {
            SwLog.push(SwLog.Site.RunningCloudPc.receiveStream);
        }
    }

    @Override
    public void enterPcPage() {
        // The countdown started on the background path is stopped before any check.
        mCloudPcModule.stopCountDown();
        // Without a stream bean nothing can be launched, so the running and hook flags reset and a
        // retry toast shows.
        if (mStreamBean == null) {
            mIsRunning = false;
            mStateIsOneHooK = false;
            Toast.makeText(mContext, "出现了一点意外，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mStateIsOneHooK) {
            changeRequestState(true);
        }
        Intent intent = new Intent(mContext, StreamActivity.class);
        intent.putExtra("STREAM_BEAN_KEY", mStreamBean);
        intent.putExtra("STREAM_GAME_KEY", mGameToPcBean);
        // The stream and game beans travel as intent extras, then recycleData clears the request
        // state.
        mContext.startActivity(intent);
        recycleData();
    }

    /**
     * Clears flags and the stream bean but keeps the node and game bean.
     */
    private void recycleData() {
        mWillEnterStreamPage = false;
        mIsRunning = false;
        mStateIsOneHooK = false;
        mStreamBean = null;
    }

    /**
     * Needs mStreamBean set; both callers assign it before this runs.
     */
    private void setExtDataToStreamBean() {
        if (mNodeBean != null) {
            this.mStreamBean.setType(mNodeBean.getGroupIndex());
            this.mStreamBean.setServerName(mNodeBean.getServerName());
            this.mStreamBean.setOperator(mNodeBean.getOperator());
            // A retried node is not recorded again; a fresh one is marked finished (second
            // argument true for any group other than 0) and saved as the preselected node.
            if (!mNodeBean.isRetry()) {
                ServiceNodeHelper.getInstance().finishSelectedNodeBean(true, mNodeBean.getGroupIndex() == 0 ? false : true, mNodeBean);
                StreamRequestUtils.savePreSelectedServerNode(mNodeBean);
            }
        }
        if (mStockTimeBean != null) {
            this.mStreamBean.setIsCardTime(mStockTimeBean.getIsCardTime());
            mStreamBean.setAppointmentStatus(mStockTimeBean.getHandlerState());
        }
    }

    @Override
    public void countDownRunning(int time) {
        // Zero leaves the queue and clears the request; negative values are ignored; positive
        // seconds go to the float ball when it is shown.
        if (time <= 0) {
            if (time == 0) {
                exitStreamRequest();
                mIsRunning = false;
                mStreamBean = null;
                hideAllDialog();
            }
        } else if (floatWindowIsShow()) {
            mFloatBallController.setMainData(String.valueOf(time));
        }
    }

    private void readyEnterPc() {
        // Handler bound to the calling thread's Looper delays entry by 1000 ms after resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideAllDialog();
                enterPcPage();
            }
        }, 1000);
    }

    private void hideAllDialog() {
        // Notifies 11, destroys the float ball and closes every waiting dialog.
        changeRequestState(true);
        dismissFloatWindow(true);
        WaitingDialogManager.getInstance().dismissAllDialog();
    }

    private void updateFloatWindowData(String s) {
        // Without a node the float ball is left unchanged.
        if (mNodeBean == null) return;
        mFloatBallController.setMainData(s);
    }

    @Override
    public void showFloatWindow(String number, boolean isDelay) {
        // A delayed show only hides the ball without destroying it.
        if (isDelay) {
            dismissFloatWindow(false);
            return;
        }
        createFloatWindow();
        boolean success = mFloatBallController.show();
        // Failure usually means the overlay permission is missing, so resume retries; success
        // closes the waiting dialog and shows the number and server name.
        if (!success) {
            mNeedShowFloatWindowAgain = NEED_SHOW;
        } else {
            mNeedShowFloatWindowAgain = ALREADY_SHOW;
            WaitingDialogManager.getInstance().dismissWaitingDialog();
            updateFloatWindowData(number);
            mFloatBallController.setServiceName(mNodeBean.getServerName());
        }
    }

    public WaitingFloatBallController createFloatWindow() {
        // The controller singleton is fetched and the click listener attached only when no
        // controller is held.
        if (mFloatBallController == null) {
            mFloatBallController = WaitingFloatBallController.getInstance();
            mFloatBallController.setOnClickListener(onFloatBallClickListener);
        }
        return mFloatBallController;
    }

    public boolean isSupportPersonStorage(List typeList) {
        // Returns the current node's storage flag, or false without a node.
        return mNodeBean != null ? mNodeBean.getSupportStorage() : false;
    }

    private void showBackgroundNotice() {
        WaitingDialogManager.getInstance().noticeBackground();
    }

    private void dismissFloatWindow(boolean destroy) {
        // Nothing happens unless the ball is showing; destroy also releases the controller so
        // createFloatWindow fetches it again.
        if (floatWindowIsShow()) {
            mFloatBallController.hide();
            mNeedShowFloatWindowAgain = -1;
            if (destroy) {
                if (mFloatBallController != null) {
                    mFloatBallController.onDestroy();
                }
                mFloatBallController = null;
                mNeedShowFloatWindowAgain = -1;
            }
        }
    }

    @Override
    public boolean floatWindowIsShow() {
        return mFloatBallController != null && mFloatBallController.isShow();
    }

    @Override
    public void changeRequestState(boolean state) {
        // While the last hook order has state 1 listeners are not notified; otherwise true sends
        // 11 and false sends 10.
        StreamOrderBean streamOrderBean = OnhookHelper.getInstance().getLastOrderbean();
        if(streamOrderBean != null && streamOrderBean.getState() == 1){
            return;
        }
        changeStreamState(state ? 11 : 10);
    }

    private void changeStreamState(int state) {
        if (mStateChangeListeners == null) return;
        int size = mStateChangeListeners.size();
        int key;
        BackstageWaitingListener listener;
        // SparseArray is walked by index, each key read with keyAt and looked up again.
        for (int i = 0; i < size; i++) {
            key = mStateChangeListeners.keyAt(i);
            listener = mStateChangeListeners.get(key);
            if (listener != null) {
                listener.waitingState(state);
            }
        }
    }

    private void cancelRequest() {
        // Resets the float flag and hides all UI first; only with a node is running cleared, and
        // only a non-packed request asks the module to cancel the server's queue.
        mNeedShowFloatWindowAgain = -1;
        hideAllDialog();
        if (mNodeBean != null) {
            mIsRunning = false;
            if (!isPacked) {
                mCloudPcModule.cancelDispatchQueue(mNodeBean.getServerId());
            } else {
                LogUtils.LOGW(TAG,"爆火，no need cancelDispatchQueue");
            }
        }
    }


    @Override
    public void startLoopDataForBackground() {
        // Flag is set before polling starts so checkAvailable rejects a second queue immediately.
        mIsRunning = true;
        mCloudPcModule.startLoopData();
    }
    private boolean haveInit(){
        return mHaveInit && mContext != null &&  mCloudPcModule != null;
    }
    @Override
    public void destroy() {

        // Teardown order: UI, countdown, dialogs, module, then references; clearing instance makes
        // getInstance create a new helper.
        if (!haveInit()) return;
        mIsRunning = false;
        dismissFloatWindow(true);
        StockTimeCountHelper.getInstance().destroy();
        WaitingDialogManager.getInstance().onDestroy();
        mCloudPcModule.onDestroy();
        if (mStateChangeListeners != null) {
            mStateChangeListeners.clear();
        }
        mStateChangeListeners = null;
        this.mStreamBean = null;
        this.mNodeBean = null;
        this.mGameToPcBean = null;
        this.mContext = null;
        instance = null;
        mHaveInit = false;
    }

    @Override
    public void resume() {
        if (!haveInit()) return;
        // First case: a stream arrived in the background, so the page opens after the delay.
        if (mStreamBean != null && mWillEnterStreamPage) {
            mWillEnterStreamPage = false;
            readyEnterPc();
            return;
        }
        // Second case: the ball was shown but the overlay permission is gone while polling
        // continues, so the request is cancelled.
        if (ALREADY_SHOW == mNeedShowFloatWindowAgain && !mFloatBallController.checkFloatPermission() && mCloudPcModule.isLoopData()) {
            cancelRequest();
            return;
        }

        // Third case: a pending show either takes the refused path or shows the ball with the
        // current number.
        if (mNeedShowFloatWindowAgain != NEED_SHOW) return;
        if (mFloatBallController != null) {
            boolean permissionIsOpen = mFloatBallController.checkFloatPermission();
            if (!permissionIsOpen) {
                alertWindowPermissionRefuse(false);
            } else {
                showFloatWindow(String.valueOf(mCurrentNumber), false);
            }
        }
    }

    @Override
    public void onStop() {
    }
}
