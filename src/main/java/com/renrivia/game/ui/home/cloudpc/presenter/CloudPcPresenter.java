/*
 * Drives the cloud PC home page by creating a CloudPcModule, receiving its results through the
 * ICloudPcPresenter callbacks here and pushing them into CloudPcView: node lists, banner, center
 * ad, articles, service notice and recommended games. Starting a session passes a permission check
 * and then StreamRequestHelper, while ending or recovering a hung-up order goes through
 * OnhookHelper, confirmation dialogs and a storage lookup. A counter holds back the game list
 * until both game data and play times are in, and a Handler repeats a one-second on-hook refresh
 * while enabled. mFirstInit makes the first resume after view creation or login skip the user-info
 * reload.
 */
package com.renrivia.game.ui.home.cloudpc.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.renrivia.game.bean.ExistDispatchOrderBean;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.ServiceMessageBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SSEManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.CheckStreamApi;
import com.renrivia.game.net.api.GetStorageOnDispatch;
import com.renrivia.game.ui.home.cloudpc.helper.CloudPcScrollHelper;
import com.renrivia.game.ui.home.cloudpc.helper.OnhookHelper;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticePersonStroageDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.SelectedServiceNodeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.BackstageWaitingListener;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.cloudpc.helper.methods.IStreamRequeueHelper;
import com.renrivia.game.ui.home.cloudpc.module.CloudPcModule;
import com.renrivia.game.ui.home.cloudpc.module.DataProvidingModule;
import com.renrivia.game.ui.home.cloudpc.module.ICloudPcModule;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcView;
import com.renrivia.game.ui.home.dialog.ExistOrderDialog;
import com.renrivia.game.ui.home.presenter.IHomePresenter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.setting.presenter.SettingItemDataHelper;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;
import com.renrivia.game.util.NewCheckPermission;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;
import com.renrivia.game.util.guidepage.GuidePageController;
import com.renrivia.game.util.imageload.AppImageLoad;

import java.util.List;

import org.zalrilor.lib.R;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

/**
 * Also registered with StreamRequestHelper as a BackstageWaitingListener, so stream state changes
 * arrive in waitingState and are passed straight to the view.
 */
public class CloudPcPresenter extends BasePresenter<CloudPcView> implements ICloudPcPresenter, BackstageWaitingListener {
    private static final String TAG = "CloudPcPresenter";
    private ICloudPcModule mPcModule;
    private IHomePresenter mHomePresenter;

    /**
     * True from view creation (or a login) until the first onResume completes, so
     * requestDataOnResume skips that first resume, when the data has just been loaded anyway.
     */
    private boolean mFirstInit = true;
    /**
     * Readiness counter for the game list: reset to -1 by refreshData and raised by one per
     * arrived source; the list is shown once it reaches 1.
     */
    private int mGameDataIsReady;
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the looper of the
     * thread that ran onCreate; the on-hook runnable relies on it.
     */
    private Handler mHandler;
    private final int autoUpdateServiceListTimeout = 10000; // 更新服务列表间隔（毫秒）
    /**
     * Time of the last successful node-list load from the server, taken from the monotonic clock
     * so wall-clock changes do not affect it.
     */
    private long elapsedRealtime = 0;
    /**
     * Set only by userVisibleHint; requestDataOnResume reloads user info only while this is true.
     */
    private boolean mPageIsVisible;
    /**
     * Result of the latest successful storage lookup, passed to exitOnHook; a failed lookup leaves
     * the earlier value in place.
     */
    private boolean hasStorage = false;

    /**
     * Held so the asynchronous pay-time query can update the dialog after it is shown.
     */
    private NoticePersonStroageDialog mNoticePersonStroageDialog;


    @Override
    protected CloudPcView initView() {
        return new CloudPcView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.LOGD(TAG, "onCreate");
        DispatcherPresenter.ActivityConfiguration.portrait(activity);
        // The module must exist before StreamRequestHelper.init, which receives it, and before any
        // later call that uses mPcModule.
        mPcModule = new CloudPcModule();
        mPcModule.register(this, activity);
        ServiceNodeHelper.getInstance().setActivity(activity);
        StreamRequestHelper.getInstance().init(mPcModule, activity);
        // Starts the server-sent-event monitor with an empty argument and the on-hook polling loop
        // as soon as the page is created.
        SSEManager.getInstance().startSSEMonitor("");
        OnhookHelper.getInstance().startLoop();
        mHandler = new Handler();
    }

    @Override
    protected void onStop() {
        view.pcBinding.innerView.pcViewPager.onBannerStop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        view.pcBinding.innerView.pcViewPager.onBannerResume();
        StreamRequestHelper.getInstance().resume();
        // Runs before mFirstInit is cleared, so on the first resume after onViewCreated it does
        // nothing and later resumes may reload user info.
        requestDataOnResume();
        mFirstInit = false;
        view.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting on-hook runnable; without this it would keep posting itself and
        // touching the destroyed view.
        mHandler.removeCallbacks(mUpdateOnHookInfoRunnable);
        view.onDestroy();
        CloudPcScrollHelper.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected void onViewCreated() {
        LogUtils.LOGD(TAG, "");
        super.onViewCreated();
        // Registers this presenter under key 10 so stream state changes reach waitingState.
        StreamRequestHelper.getInstance().setStateChangeListener(10, this);

        mFirstInit = true;
        // Starts below zero so the game list waits for its sources; refreshData sets the same
        // value again.
        mGameDataIsReady = -1;
        loadOnceData();

        refreshData();

    }

    @Override
    public void controlOnHookInfoTask(boolean isStart) {
        // Removing before posting keeps only one chain of the self-reposting runnable, so repeated
        // start calls do not double the refresh rate.
        if (isStart) {
            mHandler.removeCallbacks(mUpdateOnHookInfoRunnable);
            mHandler.postDelayed(mUpdateOnHookInfoRunnable, 1000);
        } else {
            mHandler.removeCallbacks(mUpdateOnHookInfoRunnable);
        }
    }

    public CloudPcPresenter setHomePresenter(IHomePresenter homePresenter) {
        mHomePresenter = homePresenter;
        return this;
    }

    private void loadOnceData() {
        // Loads node data without forcing; pending-order lookup only makes sense for a logged-in
        // user, hence the check below.
        mPcModule.getSelectedNodeData(false);
        if (LoginManager.isLogin()) {
            mPcModule.getExistDispatchOrder();
        }
    }

    public void refreshServiceData() {
        mPcModule.getSelectedNodeData(false);
    }

    public void showFindTab() {
        if (mHomePresenter != null) {
            mHomePresenter.showTabByIndex(1);
        }
    }

    @Override
    public void setServiceIpList(SparseArray<List<NodeBean>> array, boolean fromService) {
        Log.i(TAG, "tester test rank invoke setServiceIpList isSuccess = " + fromService + " list size = " + array.size());
        // Only server data is stored in ServiceNodeHelper and timestamped; a failed load still
        // builds the pager, but with no node data.
        if (fromService) {
            elapsedRealtime = SystemClock.elapsedRealtime();
            ServiceNodeHelper.getInstance().setServiceNodeData(array);
            view.initViewPager(false, array);
        } else {
            view.initViewPager(false, null);
        }
    }

    @Override
    public void updateServiceMessage(ServiceMessageBean messageBean) {
        if (messageBean != null) {
            String message = messageBean.getContent();
            view.updateServiceMessage(message);
        }
        // Called even when messageBean is null, so the loading indicator always ends once the
        // message request returns.
        view.finishLoadData(true);
    }

    @Override
    public void showRetryOrderDialog(ExistDispatchOrderBean bean) {
        ExistOrderDialog dialog = new ExistOrderDialog(activity, R.style.base_dialog);
        // Scene 4 shows a countdown dialog with the server name and type; every other scene only
        // shows a text notice, and its click callback does nothing.
        boolean dispatchOk = bean.getScene() == 4;
        if (dispatchOk) {
            dialog.setAppOrder(true);
            dialog.setCount(bean.getWaitingTime());
            dialog.setServiceName(bean.getServerName(), bean.getType());
        } else {
            dialog.setAppOrder(false);
            dialog.setContent("有电脑端的订单仍未结束\n请至电脑端结束后再进入");
        }
        dialog.setClickCallback(new DialogConfirmCallback() {
            @Override
            public void confirmCallback(boolean b, int clickElement) {
                if (dispatchOk) {
                    handlerDialogCancel(b, bean);
                }
            }
        });
        dialog.setBuilder(new CusViewDialog.Builder());
        // Queued through DialogPriorityManager at priority 1 instead of shown directly, so it does
        // not clash with other queued dialogs.
        DialogPriorityManager.getInstance().addDialogNeedShow(dialog, 1);
    }

    private void handlerDialogCancel(boolean confirmElement, ExistDispatchOrderBean bean) {
        // Confirm retries the connection for the existing order; cancel ends the stream request
        // for that order number.
        if (confirmElement) {
            StreamRequestHelper.getInstance().checkRetryConnection(bean);
        } else {
            mPcModule.exitStreamRequest(bean.getDispatchOrderNo());
        }
    }

    @Override
    public void handlerUserInfo(UserBean userBean) {
        DialogFactory.showCycleCardTimeOutDialog(activity, userBean.getCycleCardExpDate());
    }

    @Override
    public void updateHomeData(HomeBean homeBean) {
        if (homeBean == null) {
            return;
        }
        String uploadUrl = homeBean.getUploadUrl();
        if (!TextUtils.isEmpty(uploadUrl)) {
            // A non-empty upload URL replaces the global image base URL and is saved under
            // "baseUrl"; an empty one keeps the earlier value.
            AppImageLoad.BASE_URL = uploadUrl;
            SPUtil.put("baseUrl", uploadUrl);
        }
        List<HomeBean.AdBean> banner = homeBean.getBanner();
        // banner data
        if (banner != null && banner.size() > 0) {
            // An empty or null banner list leaves the banner already shown untouched.
            view.pcBinding.innerView.pcViewPager.setBannerData(banner, true);
        }
        setCenterAdData(homeBean.getCenterInfo());
        setAdArticle(homeBean.getOperInfoList());
    }

    @Override
    public void handlerFindGameData() {
        // With a logged-in user refreshData sets -1 and both this and userPlayGameTimes must
        // arrive (-1, 0, 1) before the list shows; logged out, refreshData already moved it to 0,
        // so this single call reaches 1.
        mGameDataIsReady += 1;
        checkGameDataIsReady();
    }

    @Override
    public void userPlayGameTimes() {
        mGameDataIsReady += 1;
        checkGameDataIsReady();
    }

    private void checkStorageOnDispatch() {
        LogUtils.LOGD(TAG, "checkStorageOnDispatch ");
        new GetStorageOnDispatch(new BaseHttpListener<StorageOnDispatcherBean>() {
            @Override
            public void onSuccess(StorageOnDispatcherBean storageBean) {
                LogUtils.LOGD(TAG, "storageBean " + storageBean);
                if (storageBean != null) {
                    hasStorage = true;
                    if (storageBean.getObtainChannel() == 0) { // 个人存储 告知时长不足
                        showPersonStoragePlayDialog();
                    } else {
                        showExitStreamDialog();
                    }
                } else {
                    // No storage record, or a failed request below, still ends in the exit
                    // confirmation so the user can always stop the order.
                    hasStorage = false;
                    showExitStreamDialog();
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE(TAG, "GetStorageOnDispatch info failed.");
                showExitStreamDialog();
            }
        }).doAction();
    }


    @Override
    public void onhookStop() {

        //结束按钮之前先更新时间 拿最新的payTime
        OnhookHelper.getInstance().updateStreamTime();

        StreamOrderBean finalOrderBean = OnhookHelper.getInstance().getLastOrderbean();
        // Asks for confirmation only when an order exists, its hang-up state is not 2 and its
        // device fingerprint differs from this device's MAC address; otherwise goes straight to
        // the storage check.
        if (finalOrderBean != null && finalOrderBean.getHangUpState() != 2 && !NetUtil.getMacAddress().equals(finalOrderBean.getDeviceFingerprint())) {
            DialogFactory.createBuilder(null, 1, "结束订单",
                            "检测到订单已在其他设备连接,确定结束订单? 结束订单后连接将断开。", "暂不结束", "确定", new DialogConfirmCallback() {
                                @Override
                                public void confirmCallback(boolean isconfirm, int clickElement) {
                                    if (isconfirm) {
                                        checkStorageOnDispatch();
                                    }
                                }
                            })
                    .autoCancel(true)
                    .create()
                    .show();
        } else {
            checkStorageOnDispatch();
        }
    }


    @Override
    public void onHookRecovery() {

        // Same other-device test as onhookStop, with confirmation before reconnecting on this
        // device.
        StreamOrderBean otherOrderBean = OnhookHelper.getInstance().getLastOrderbean();
        if (otherOrderBean != null && otherOrderBean.getHangUpState() != 2 && !NetUtil.getMacAddress().equals(otherOrderBean.getDeviceFingerprint())) {

            DialogFactory.createBuilder(null, 1, "回到云电脑",
                            "检测到订单已在其他设备连接,确定断开并使用本设备进行连接?", "暂不结束", "确定", new DialogConfirmCallback() {
                                @Override
                                public void confirmCallback(boolean isconfirm, int clickElement) {
                                    if (isconfirm) {
                                        NodeBean hookNode = OnhookHelper.getInstance().getHookNode();
                                        if (hookNode != null) {
                                            // The game argument is null, so runService takes the
                                            // node-only path.
                                            runService(hookNode, null);
                                        } else {
                                            ToastUtil.show("挂机区服信息获取失败.");
                                        }
                                    }

                                }
                            })
                    .autoCancel(true)
                    .create()
                    .show();
        } else {
            NodeBean hookNode = OnhookHelper.getInstance().getHookNode();
            if (hookNode != null) {
                runService(hookNode, null);
            } else {
                // Without a stored hook node the view is asked to dispatch from the group index
                // chosen by ServiceNodeHelper, with no specific node.
                int groupId = ServiceNodeHelper.getIndex(true, true);
                view.dispatcherServiceNode(groupId, null);
            }
        }
    }

    private void showPersonStoragePlayDialog() {
        // Read after onhookStop refreshed the stream time, so it reflects the latest known pay
        // time.
        int payTime = OnhookHelper.getInstance().getPayTime();

        mNoticePersonStroageDialog = DialogFactory.showPersonStorageDialog(new DialogConfirmCallback() {
            @Override
            public void confirmCallback(boolean isconfirm, int position) {
                if (isconfirm) { // 充值
                    LogUtils.LOGD(TAG, "confirm click.  jump to GoodsPresenter");
                    new GoodsPresenter().startPage(activity, 1);
                } else { //退出
                    SwLog.push(SwLog.Site.Stream.disConnection(1));
                    SwLog.push(SwLog.Site.StreamExit.confirmExit);
                    SwLog.push(SwLog.Site.StreamExit.streamingEndReasonStr(2));

                    // The exit branch logs the disconnect, ends the on-hook order and moves the
                    // view to state 11, or 16 when a storage save dialog is still needed.
                    OnhookHelper.getInstance().exitOnHook(hasStorage);

                    if (!OnhookHelper.getInstance().needShowStorageSaveDialog()) {
                        view.waitingState(11);
                    } else {
                        view.waitingState(16);
                    }

                }
            }
        }, payTime);

        // A pay time of 0 triggers one query for the order's stream time, and the dialog is
        // updated when it returns; with no last order the dialog keeps 0.
        if (payTime == 0) {
            StreamOrderBean lastOrderbean = OnhookHelper.getInstance().getLastOrderbean();
            if (lastOrderbean == null) {
                return;
            }

            new CheckStreamApi(new BaseHttpListener<StreamTimeBean>() {
                @Override
                public void onSuccess(StreamTimeBean bean) {
                    LogUtils.LOGD(TAG, "streamTimeListener onSuccess. StreamTimeBean. " + bean);
                    // update
                    try {
                        // The dialog field may have been replaced or dismissed by the time the
                        // reply arrives; any exception during the update is printed and ignored.
                        if (mNoticePersonStroageDialog != null && bean != null) {
                            mNoticePersonStroageDialog.updatePayTime(bean.getPayTime());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, lastOrderbean.getDispatchOrderNo()).doAction();
        }
    }

    private void showExitStreamDialog() {
        SwLog.push(SwLog.Site.StreamExit.clickExit);
        DialogFactory.createBuilder(null, 1, "确定退出云电脑?",
                        "结束服务后将自动结算本次消费,再次连接将会重新排队。", "暂不结束", "确定", new DialogConfirmCallback() {
                            @Override
                            public void confirmCallback(boolean b, int clickElement) {
                                if (b) {
                                    // Same exit path as the personal-storage dialog, and it also
                                    // clears the global haveOrder flag used by the settings
                                    // screen.
                                    OnhookHelper.getInstance().exitOnHook(hasStorage);

                                    if (!OnhookHelper.getInstance().needShowStorageSaveDialog()) {
                                        view.waitingState(11);
                                    } else {
                                        view.waitingState(16);
                                    }

                                    SettingItemDataHelper.haveOrder = false;
                                }
                            }
                        })
                .autoCancel(true)
                .create()
                .show();
    }

    private void checkGameDataIsReady() {
        // Shows recommended games only after every expected source has raised the counter to 1 or
        // more.
        if (mGameDataIsReady >= 1) {
            view.initGameList(DataProvidingModule.getInstance().getRecommendGames());
        }
    }

    public void openServiceNodeList(SelectedServiceNodeDialog dialog) {
        // 显示弹窗
        dialog.show();
    }

    // 进入云电脑
    public void runService(NodeBean nodeName, GameToPcBean gameToPcBean) {

        // A null node stops here with a toast, before any permission check.
        if (nodeName == null) {
            ToastUtil.show("节点数据有误");
            return;
        }

        NewCheckPermission checkPermission = new NewCheckPermission();
        // The stream request runs only in doingStream; cancelStream is empty, so a refused check
        // starts nothing.
        checkPermission.setondoingClickListener(new NewCheckPermission.ondoingClickListener() {
            @Override
            public void doingStream() {
                EventBusManager.postShowFeedback(false);
                GuidePageController.getInstance().setFromClickRunPcBtn(false);
                IStreamRequeueHelper mInstance = StreamRequestHelper.getInstance();
                // Outside the return-to-stream case the run button click is recorded for the guide
                // page; in that case the flag stays false from the line above.
                if(!mInstance.isNeedReturn()){
                    GuidePageController.getInstance().setFromClickRunPcBtn(true);
                }
                // A game is forwarded only when starting a new session; the dialog's stored game
                // is cleared so a later node-only start does not reuse it. When returning to a
                // running stream only the node is checked.
                if ((gameToPcBean != null && !mInstance.isNeedReturn())) {
                    if (view.mServiceNodeSelectedDialog != null) {
                        view.mServiceNodeSelectedDialog.setGameToPcBean(null);
                    }
                    mInstance.checkLineAvailable(nodeName, gameToPcBean);
                } else {
                    mInstance.checkLineAvailable(nodeName);
                }

                printLogForClick(nodeName.getGroupIndex());
            }

            @Override
            public void cancelStream() {

            }
        });
        NewCheckPermission.check(activity);


    }

    /**
     * Logs the click as back-to-stream, or by group (0 free list, 1 paid list); other group
     * indexes log nothing, and any exception is swallowed so logging never blocks the start.
     */
    private void printLogForClick(int groupIndex) {
        try {
            if (StreamRequestHelper.getInstance().isNeedReturn()) {
                SwLog.push(SwLog.Site.CloudPc.clickBackStream);
            } else {
                if (groupIndex == 0) {
                    SwLog.push(SwLog.Site.CloudPc.clickFreeModeList);
                } else if (groupIndex == 1) {
                    SwLog.push(SwLog.Site.CloudPc.clickPayModeList);
                }
            }
        } catch (Exception e) {
        }
    }

    public void requestDataOnResume() {
        // on resume 会在首页初始化是来一次。 第一次初始化除外
        if (mPcModule != null && !mFirstInit) {
            // 只有登录的时候才判断用户信息。
            if (LoginManager.isLogin()) {
                // User info is reloaded on resume only when logged in and the page is visible.
                if (mPageIsVisible) {
                    mPcModule.getUserInfo(false);
                }
            }
        }
    }

    /**
     * 页面可见时恢复 banner 轮播，不可见时暂停。
     */
    public void userVisibleHint(boolean isVisibility) {
        // Also records visibility for requestDataOnResume, besides pausing or resuming the banner.
        mPageIsVisible = isVisibility;
        if (isVisibility) {
            view.pcBinding.innerView.pcViewPager.onBannerResume();
        } else {
            view.pcBinding.innerView.pcViewPager.onBannerStop();
        }
    }

    public void refreshData() {
        // Resets the readiness counter before requesting data; logged out, play times are never
        // requested, so the counter is raised here in their place.
        mGameDataIsReady = -1;
        mPcModule.getHomeData();
        mPcModule.getServiceMessage();
        mPcModule.getFindGameList();
        if (LoginManager.isLogin()) {
            mPcModule.getUserPlayGameTimes();
        } else {
            mGameDataIsReady += 1;
        }
    }

    public void loginState(boolean loginState) {
        if (loginState) {
            // Marks the next resume as a first init so it does not reload user info again right
            // after this forced reload; on logout only node data is reloaded.
            mFirstInit = true;
            mPcModule.getUserInfo(true);
            mPcModule.getUserPlayGameTimes();
        } else {
            mPcModule.getSelectedNodeData(false);
        }
    }

    @Override
    public void waitingState(int state) {
        view.waitingState(state);
    }

    private void setCenterAdData(List<HomeBean.AdBean> centerInfo) {
        // Hides the ad view when the list is empty or its first item has no picture; only the
        // first item is ever shown.
        if (centerInfo == null || centerInfo.size() <= 0) {
            view.notifyAdViewGone();
            return;
        }
        HomeBean.AdBean bean = centerInfo.get(0);
        if (bean == null || TextUtils.isEmpty(bean.getPicAddress())) {
            view.notifyAdViewGone();
            return;
        }
        view.setCenterAdData(bean);
    }

    private void setAdArticle(List<HomeBean.AdBean> operInfoList) {
        // A null list leaves the current articles in place, while an empty list is still passed to
        // the view.
        if (operInfoList != null) {
            view.setArticleData(operInfoList);
        }
    }


    /**
     * Refreshes the on-hook info and reposts itself every 1000 ms until
     * controlOnHookInfoTask(false) or onDestroy removes it.
     */
    private Runnable mUpdateOnHookInfoRunnable = new Runnable() {
        @Override
        public void run() {
            view.updateOnHookInfo();
            LogUtils.LOGD(TAG, "postDelay 1000 updateOnHookinfo.");
            mHandler.postDelayed(mUpdateOnHookInfoRunnable, 1000);
        }
    };

}
