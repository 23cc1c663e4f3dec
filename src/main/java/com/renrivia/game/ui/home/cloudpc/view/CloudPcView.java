/*
 * Drives the cloud PC home screen: it inflates the data-bound layout, fills the quick-start game
 * grid and the article list, and keeps the run panel or the hook panel in step with the current
 * service state. Its presenter supplies data through setArticleData, initGameList,
 * setCenterAdData, initViewPager and updateServiceMessage. User taps and EventBus stream events
 * both end in waitingState, which picks the visible panel and passes the state to the run button
 * and the node dialog. Recommended nodes come from the ServiceNodeHelper singleton, which calls
 * recommendDataCallback; the view reads its SparseArray to fill node text or to start a service.
 * onDestroy must be called to undo the EventBus registration made in onCreateView.
 */
package com.renrivia.game.ui.home.cloudpc.view;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.comm.EntryReportHelper;
import com.renrivia.game.databinding.FragmentCloudPcBinding;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.ui.home.cloudpc.adapter.AdArticleAdapter;
import com.renrivia.game.ui.home.cloudpc.adapter.BottomMarginItemDecoration;
import com.renrivia.game.ui.home.cloudpc.adapter.GameLauncherAdapter;
import com.renrivia.game.ui.home.cloudpc.adapter.GameStartItemClickListener;
import com.renrivia.game.ui.home.cloudpc.helper.HandlerNodeUtil;
import com.renrivia.game.ui.home.cloudpc.helper.OnhookHelper;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestUtils;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.SelectedServiceNodeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendPingFinishCallback;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendStateCallback;
import com.renrivia.game.ui.home.cloudpc.presenter.CloudPcPresenter;
import com.renrivia.game.ui.home.cloudpc.presenter.GameSearchPresenter;
import com.renrivia.game.ui.home.find.dialog.DialogStartServiceListener;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailPresenter;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailRouter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.topup.adapter.GoodsUtils;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.VibrateUtil;
import com.renrivia.game.util.eventbus.LoginInfoEvent;
import com.renrivia.game.util.router.AppRouter;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class CloudPcView extends BaseView<CloudPcPresenter> implements OnRefreshListener,
        GameStartItemClickListener<GameItemBean>, RecommendStateCallback {
    private static final String TAG = "CloudPcView";
    /**
     * Built in onCreateView, so every other method assumes onCreateView has already run.
     */
    public FragmentCloudPcBinding pcBinding;

    private AdArticleAdapter adArticleAdapter;

    private GameLauncherAdapter gameLauncherAdapter;
    /**
     * Created in onCreateView before initListener attaches its start and refresh listener, so that
     * order must be kept.
     */
    public SelectedServiceNodeDialog mServiceNodeSelectedDialog;

    /**
     * Both values are set only by the three-argument showSelectedServiceDialog. They stay at zero
     * until then, which skips the start-service log and makes onItemClick report game id 0.
     */
    private int mFromGamePage; //来自游戏库、试试点云电脑，或者3组展示点
    private int mGameID; //来自的游戏ID


    /**
     * These values are the states passed to waitingState; only 12 and 16 switch to the hook panel,
     * and the rest go to the run panel and the run button.
     */
    public final static int SERVICE_RUNNING = 10; //运行中
    public final static int SERVICE_FINISH = 11; //结束 (普通)
    public final static int SERVICE_ON_HOOK = 12; //挂机状态
    public final static int STOPING = 13; //结束 (强制)
    public final static int SERVICE_FINISHING = 14;//(用户点击结束后，没有收到关闭后的状态)
    public final static int SERVICE_WAITING = 15; //等待状态
    public final static int STORAGE_SAVING = 16; //存储存档，延迟检测

    /**
     * Created lazily the first time a run is requested with no recommended node, and reused after
     * that.
     */
    private LoadingDialog mRecommending;

    /**
     * 1 while the pay tab is selected and 0 for the free tab; only initRunPcViewState writes it,
     * and it picks which recommended node index is used.
     */
    private int mCurrentPge;
    /**
     * Set when recommendations change while the node dialog is hidden, and cleared once the dialog
     * is told about it.
     */
    private boolean mPreSelectedHaveChange;

    /**
     * Stub for the service message banner; it is inflated at most once, the first time a message
     * must be shown.
     */
    private ViewStub mServiceMessageViewStub;
    private String mServiceMessage;
    private ServiceMessageView serviceMessageView;
    /**
     * Holds the last state that reached the run-panel branch of waitingState; hook and storage
     * states never update it.
     */
    private int mCurrentRunningState;


    @Override
    protected View getView() {
        return pcBinding.getRoot();
    }

    @Override
    protected void onCreateView(FragmentActivity activity) {

        pcBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_cloud_pc, null, false);
        EventBusManager.register(this);
        // Registers this view under the SERVICE_RUNNING key, so recommendation updates arrive in
        // recommendDataCallback.
        ServiceNodeHelper.getInstance().addRecommendStateCallback(SERVICE_RUNNING, this);


        AppStatusBarUtils.adapterStatusBar(pcBinding.pcTitle.getRoot());

        setListener();
        pcBinding.pcRefreshLayout.setOnRefreshListener(this);
        pcBinding.pcRefreshLayout.setEnableLoadMore(false);
        pcBinding.pcRefreshLayout.setBackgroundColor(RsUtil.getColor(R.color.white));
        mServiceMessageViewStub = pcBinding.runContainer.messageContainer.getViewStub();

        mServiceNodeSelectedDialog = SelectedServiceNodeDialog.create(activity, SERVICE_RUNNING);
        LogUtils.LOGD(TAG, "onCreate waitingState" + SERVICE_FINISH);
        // Picks the starting panel: an active hook comes first, then a pending storage save,
        // otherwise the finished run state.
        if (OnhookHelper.getInstance().isOnHookState()) {
            waitingState(SERVICE_ON_HOOK);
        } else {
            if (OnhookHelper.getInstance().needShowStorageSaveDialog()) {
                waitingState(STORAGE_SAVING);
            } else {
                waitingState(SERVICE_FINISH);
            }
        }

        initFastGame();
        initArticleList();

        // The screen always starts on the pay tab, so mCurrentPge begins at 1.
        initRunPcViewState(true);

        initListener();

    }

    public void onResume() {
    }

    public void onDestroy() {
        EventBusManager.unregister(this);
    }

    private void initListener() {
        pcBinding.runContainer.getRoot().setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                showSelectedServiceDialog();
            }
        });
        // The handler is empty, but setting a listener makes the hook panel clickable, so it takes
        // taps itself.
        pcBinding.hookContainer.getRoot().setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
            }
        });
        mServiceNodeSelectedDialog.setListener(new DialogStartServiceListener() {
            @Override
            public void startService(NodeBean node, GameToPcBean gameToPcBean) {
                // Starting from the dialog needs a login; without one, nothing is logged and no
                // service runs.
                if (!LoginManager.hasLogin(activity)) {
                    return;
                }
                // The start is logged only when a game page and game id were passed in earlier
                // through showSelectedServiceDialog.
                if (mGameID > 0 && mFromGamePage > 0) {
                    FindGameDetailPresenter.startServiceLog(mFromGamePage, mGameID, false);
                }
                presenter.runService(node, gameToPcBean);
            }

            @Override
            public void refreshService() {
                presenter.refreshServiceData();
            }
        });
    }

    @Override
    public void showSelectedServiceDialog(int fromGamePage, int currentGameID, GameToPcBean gameToPcBean) {
        if (mServiceNodeSelectedDialog != null) {
            mGameID = currentGameID;
            mFromGamePage = fromGamePage;
            mServiceNodeSelectedDialog.setGameToPcBean(gameToPcBean);
            showSelectedServiceDialog();
        }
    }

    public void showSelectedServiceDialog() {

        // Hands over the pending change flag and clears it right away, so each change is reported
        // to the dialog only once.
        mServiceNodeSelectedDialog.setPreSelectedHaveChange(mPreSelectedHaveChange);
        mPreSelectedHaveChange = false;
        // The pay tab is shown only while the pay tab is selected on the run panel.
        mServiceNodeSelectedDialog.setShowPayTab(mCurrentPge == 1);
        presenter.openServiceNodeList(mServiceNodeSelectedDialog);
    }

    /**
     * Fills the run panel with the recommended node for the chosen tab, or with a generic label
     * when none exists, then selects the matching tab.
     */
    private void resetTextState(boolean fastServiceNode) {
        int index = ServiceNodeHelper.getIndex(fastServiceNode, true);
        SparseArray<NodeBean> recommendData = ServiceNodeHelper.getInstance().getRecommendData();

        // indexOfKey is negative when the key is absent. That hides the node details, which also
        // makes the run button look up its index with false as the second argument.
        if (recommendData.indexOfKey(index) < 0) {
            pcBinding.runContainer.runNodeInfo.setVisibility(View.GONE);
            pcBinding.runContainer.runServiceName.setText("智能推荐节点");
        } else {
            final NodeBean node = recommendData.get(index);
            // If the key exists but holds null, the text is left as it was and only the tab
            // selection changes.
            if (node != null) {

                pcBinding.runContainer.runNodeInfo.setVisibility(View.VISIBLE);
                pcBinding.runContainer.runServiceName.setText(TextUtils.concat(node.getOperator(), "-", node.getServerName()));
                int waitNumber = HandlerNodeUtil.handlerWaitingNumber(node);
                // A wait count of zero or less shows the no-queue text centred in green; otherwise
                // the count is shown left-aligned in black.
                if (waitNumber <= 0) {
                    pcBinding.runContainer.runNodeInfoNumber.setText("无需排队");
                    pcBinding.runContainer.runNodeInfoNumber
                            .setTextColor(RsUtil.getColor(R.color.c29B592));
                    pcBinding.runContainer.runNodeInfoNumber.setGravity(Gravity.CENTER);
                } else {
                    pcBinding.runContainer.runNodeInfoNumber
                            .setText(MessageFormat.format("当前排队： {0}人", waitNumber));
                    pcBinding.runContainer.runNodeInfoNumber
                            .setTextColor(RsUtil.getColor(R.color.black));
                    pcBinding.runContainer.runNodeInfoNumber.setGravity(Gravity.LEFT);
                }
                // The cast drops any fraction, so a ping of 42.9 shows as 42; zero or negative
                // pings show a placeholder.
                int ping = (int) node.getPing();
                int c = HandlerNodeUtil.handlePingColor(node.getTestState() == 1, ping);
                pcBinding.runContainer.runNodeInfoDelay.setTextColor(c);
                if (ping > 0) {
                    pcBinding.runContainer.runNodeInfoDelay.setText(
                            TextUtils.concat(String.valueOf(ping), " ms").toString()
                    );
                } else {
                    pcBinding.runContainer.runNodeInfoDelay.setText("-ms");
                }
            }
        }
        initRunPcViewState(fastServiceNode);
    }


    private void updatePreSelectedPing() {
        // Uses the currently selected tab, so a finished ping refresh updates only the node that
        // is on screen.
        int index = ServiceNodeHelper.getIndex(mCurrentPge == 1, true);
        if (index >= 0) {
            NodeBean recommendNode = ServiceNodeHelper.getInstance().getRecommendData().get(index);
            if (recommendNode != null) {
                setTextForPing(recommendNode);
            }
        }
    }

    /**
     * Writes the ping in the colour chosen from the test state. For 42 the text is "42ms", and
     * characters 2 to 4, the "ms" suffix, are drawn at 0.75 scale.
     */
    private void setTextForPing(NodeBean node) {
        int ping = (int) node.getPing();
        int c = HandlerNodeUtil.handlePingColor(node.getTestState() == 1, ping);
        pcBinding.runContainer.runNodeInfoDelay.setTextColor(c);
        if (ping > 0) {
            final String pingStr = TextUtils.concat(String.valueOf(ping), "ms").toString();
            pcBinding.runContainer.runNodeInfoDelay.setText(GoodsUtils.getScaleStr(pingStr, pingStr.length() - 2, pingStr.length(), 0.75f));
        } else {
            pcBinding.runContainer.runNodeInfoDelay.setText("-ms");
        }
    }

    /**
     * Keeps the two tab views and mCurrentPge in agreement; callers must go through here rather
     * than set the page field directly.
     */
    private void initRunPcViewState(boolean fastService) {
        pcBinding.runContainer.runTabPay.setSelected(fastService);
        pcBinding.runContainer.runTabFree.setSelected(!fastService);
        mCurrentPge = fastService ? 1 : 0;
    }

    //试试云电脑栏目
    private void initArticleList() {
        adArticleAdapter = new AdArticleAdapter(activity, new ItemClickListener<HomeBean.AdBean>() {
            @Override
            public void onItemClick(HomeBean.AdBean adBean, int position) {
                // The ad routes only for a logged-in user, but the click is logged either way.
                if (LoginManager.hasLogin(activity)) {
                    AppRouter.start(activity, adBean.getClickOption(), adBean.getClickValue());
                }
                SwLog.push(SwLog.Site.CloudPc.clickList(adBean.getClickValue()));

            }
        });


        pcBinding.innerView.pcArticle.setNestedScrollingEnabled(true);
        pcBinding.innerView.pcArticle.setAdapter(adArticleAdapter);
        // Adds a fixed bottom margin decoration of 265 to the article list.
        pcBinding.innerView.pcArticle.addItemDecoration(new BottomMarginItemDecoration(265));
        pcBinding.innerView.pcArticle.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void initFastGame() {
        gameLauncherAdapter = new GameLauncherAdapter(activity);
        gameLauncherAdapter.setPcclickListener(this);
        pcBinding.innerView.pcMoreGameList.setAdapter(gameLauncherAdapter);
        // Quick-start games are laid out in a grid of five columns.
        pcBinding.innerView.pcMoreGameList.setLayoutManager(new GridLayoutManager(activity, 5));
    }


    private void setListener() {
        pcBinding.pcTitle.dcpPageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSearchPresenter.startSelf(activity);
            }
        });

        pcBinding.pcTitle.cpSignIn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (!LoginManager.hasLogin(activity)) {

                    return;
                }
                // Appends the current time in milliseconds as a query value, so each open asks for
                // a distinct address.
                WebPresenter.start(activity, "https://tasks.example/app/#/task?time=" + System.currentTimeMillis());
                SwLog.push(SwLog.Site.CloudPc.clickSign);

            }
        });
        pcBinding.innerView.pcMoreGame.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.showFindTab();
                SwLog.push(SwLog.Site.CloudPc.clickQuickStartList);
            }
        });
        pcBinding.runContainer.runBtn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                SwLog.push(SwLog.Site.CloudPc.clickRunPc);
                // The entry report type is set before dispatching, so the start that follows is
                // attributed to the run button.
                EntryReportHelper.shared().currentClickType = EntryReportHelper.IndexRunning;
                EntryReportHelper.shared().currentSubClickType = 0;
                VibrateUtil.hapticFeedback(view);
                dispatcherServiceNode();
            }
        });
        pcBinding.hookContainer.onhookStopBtn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                LogUtils.LOGD(TAG, "on Stop click");
                presenter.onhookStop();
            }
        });
        pcBinding.hookContainer.onhookRecoveryBtn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                LogUtils.LOGD(TAG, "on Recovery Steam click");
                presenter.onHookRecovery();
            }
        });
        // Registered under key 9; when the recommended ping test finishes, only the delay text is
        // refreshed.
        ServiceNodeHelper.getInstance().addRecommendPing(9, new RecommendPingFinishCallback() {
            @Override
            public void recommendPingFinish() {
                updatePreSelectedPing();
            }
        });
    }

    /**
     * The second argument follows whether resetTextState found a node, so a shown node and a
     * missing one resolve to different indexes.
     */
    private void dispatcherServiceNode() {
        int index = ServiceNodeHelper.getIndex(mCurrentPge == 1, pcBinding.runContainer.runNodeInfo.getVisibility() == View.VISIBLE);

        dispatcherServiceNode(index, null);
    }

    @Override
    public void dispatcherServiceNode(int index, GameToPcBean gameToPcBean) {

        // Without a login nothing happens, not even the loading dialog.
        if (!LoginManager.hasLogin(activity)) {
            return;
        }

        // SparseArray.get returns null for a missing key, which sends the call into the waiting
        // branch.
        NodeBean recommendData = ServiceNodeHelper.getInstance().getRecommendData().get(index);

        Log.d("nodelog", "getRecommendData index : " + index);

        // No node yet: a loading dialog is shown and its 3000 ms auto hide is restarted on each
        // call. If recommendations arrive while it is visible, recommendDataCallback calls
        // dispatch again.
        if (recommendData == null) {
            if (mRecommending == null) {
                LogUtils.LOGE(TAG, "Error. No recommandData");
                mRecommending = new LoadingDialog(activity);
                mRecommending.setText("正在推荐节点...");
            }
            if (!mRecommending.isShowing()) {
                mRecommending.show();
            }
            mRecommending.autoTimeoutHide(3000);
        } else {
            // A node exists, so any waiting dialog is closed before the presenter starts the
            // service.
            if (mRecommending != null && mRecommending.isShowing()) {
                mRecommending.dismiss();
            }
            //调用运行服务
            presenter.runService(recommendData, gameToPcBean);
        }
    }

    /**
     * 展示推荐服务节点
     *
     * @param showPayTab 展示哪个界面
     * @param dataList   数据
     */
    public void initViewPager(boolean showPayTab, SparseArray<List<NodeBean>> dataList) {
        // dataList must not be null, because its size is read for the log before the dialog gets
        // it.
        Log.i(TAG, "initViewPager: qa test rank list size = " + dataList.size());
        mServiceNodeSelectedDialog.refreshData(showPayTab, dataList);
    }


    //设置文章数据
    public void setArticleData(List<HomeBean.AdBean> adBeans) {
        // The adapters stay null until onCreateView, so calls made earlier are ignored.
        if (adArticleAdapter != null) {
            adArticleAdapter.refreshData(adBeans);
        }
    }

    //设置更多游戏列表
    public void initGameList(List<GameItemBean> data) {
        if (gameLauncherAdapter != null) {
            gameLauncherAdapter.set(data);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    public void finishLoadData(boolean isRefresh) {
        // Load more is turned off in onCreateView, so the refresh branch is the one normally
        // expected.
        if (isRefresh) {
            pcBinding.pcRefreshLayout.finishRefresh();
        } else {
            pcBinding.pcRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(GameItemBean item, int position, int groupNumber) {
        // The report type is set even when the user is not logged in and the call returns early.
        EntryReportHelper.shared().currentClickType = EntryReportHelper.FastRunFiveItems;
        EntryReportHelper.shared().currentSubClickType = 0;

        if (!LoginManager.hasLogin(activity)) {
            return;
        }
        if (item != null) {
            //进入详情页面
            FindGameDetailRouter.start(activity, item, 4);
            // Any exception from building or pushing the log events is swallowed, so logging
            // cannot break the move to the detail page. The second event uses mGameID, not the
            // clicked item's id.
            try {
                SwLog.push(SwLog.Site.CloudPc.clickQuickStartUseIndex(groupNumber, item.getGameId()));
                SwLog.push(SwLog.Site.QuickStart.start(SwLog.Site.QuickStart.enter, mGameID));
            } catch (Exception e) {
            }
        }
    }

    public void setCenterAdData(HomeBean.AdBean bean) {
        // Only makes the view visible and attaches the click routing; the image is set somewhere
        // other than this method.
        pcBinding.innerView.pcAd.setVisibility(View.VISIBLE);
        pcBinding.innerView.pcAd.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (LoginManager.hasLogin(activity)) {
                    AppRouter.start(activity, bean.getClickOption(), bean.getClickValue());
                }
                SwLog.push(SwLog.Site.CloudPc.clickCenterAd);
            }
        });
    }

    public void notifyAdViewGone() {

        // Clears the drawable as well as hiding the view, so the old ad image is not kept.
        pcBinding.innerView.pcAd.setImageDrawable(null);
        pcBinding.innerView.pcAd.setVisibility(View.GONE);
    }


    /**
     * An empty message, or one equal to the message the user last dismissed, hides the banner. A
     * new message is stored and shown.
     */
    public void updateServiceMessage(String message) {
        if (mServiceMessageViewStub == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            setMessageVisible(false);
            return;
        }
        mServiceMessage = message;
        // The saved value defaults to an empty string, and empty messages were already handled, so
        // only a real dismissed message can match here.
        if (SPUtil.get("pc_message", "").equals(mServiceMessage)) {
            setMessageVisible(false);
            return;
        }
        // The first display inflates the stub and attaches a tap handler that opens the full
        // message. The handler reads the field, so it always shows the latest text.
        if (serviceMessageView == null) {
            serviceMessageView = (ServiceMessageView) mServiceMessageViewStub.inflate();
            pcBinding.runContainer.messageFlag.setVisibility(View.VISIBLE);
            serviceMessageView.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    DialogFactory.showServiceMessage(activity, mServiceMessage);
                }
            });
        } else {
            setMessageVisible(true);
        }
        if (serviceMessageView != null) {
            // The close action saves the current message, so updateServiceMessage keeps it hidden
            // until a different message arrives.
            serviceMessageView.setContent(mServiceMessage, new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    SPUtil.put("pc_message", mServiceMessage);
                    setMessageVisible(false);
                }
            });
        }
    }

    private void setMessageVisible(boolean visible) {
        // After inflation, ViewStub.setVisibility applies to the inflated view. Before inflation,
        // GONE keeps the stub uninflated, and the flag becomes invisible, keeping its space,
        // rather than gone.
        mServiceMessageViewStub.setVisibility(visible ? View.VISIBLE : View.GONE);
        pcBinding.runContainer.messageFlag.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void waitingState(int state) {
        LogUtils.LOGD(TAG, "waitingState " + state);
        // Hook and storage-saving states switch to the hook panel and return early, so they never
        // reach the stream helper, the run button or the dialog.
        if (state == SERVICE_ON_HOOK || state == STORAGE_SAVING) {
            if (pcBinding.hookContainer.getRoot().getVisibility() != View.VISIBLE) {
                pcBinding.hookContainer.getRoot().setVisibility(View.VISIBLE);
                pcBinding.runContainer.getRoot().setVisibility(View.GONE);
            }
            // Only the hook state starts the presenter's hook info task; storage saving stops it
            // and shows the ending progress.
            if (state == SERVICE_ON_HOOK) {
                presenter.controlOnHookInfoTask(true);
                updateOnHookInfo();
            } else {
                presenter.controlOnHookInfoTask(false);
                showEndingStorageSaveProgress();
            }
            return;
        } else {
            if (pcBinding.runContainer.getRoot().getVisibility() != View.VISIBLE) {
                pcBinding.runContainer.getRoot().setVisibility(View.VISIBLE);
                pcBinding.hookContainer.getRoot().setVisibility(View.GONE);
            }
        }
        // Any other state is recorded in the stream helper and this view, then pushed to the run
        // button and, when present, the node dialog.
        StreamRequestHelper.getInstance().updateCurrentStreamState(state);
        mCurrentRunningState = state;
        StreamRequestUtils.waitingState(state, pcBinding.runContainer.runBtn);
        if (mServiceNodeSelectedDialog != null) {
            mServiceNodeSelectedDialog.waitingState(state);
        }
        // The run panel never needs hook info, so the task is stopped on this path.
        presenter.controlOnHookInfoTask(false);
    }

    private void showEndingStorageSaveProgress() {
        // Shows the node's config name, or "..." if there is none, then swaps the action buttons
        // for the saving indicator.
        final NodeBean node = OnhookHelper.getInstance().getHookNode();
        if (node != null) {
            pcBinding.hookContainer.onhookNodename.setText(node.getComputingConfigName());
        } else {
            pcBinding.hookContainer.onhookNodename.setText("...");
        }
        pcBinding.hookContainer.hookTabTitle.setText("正在结束");
        pcBinding.hookContainer.onhookLeft.setText("订单正在结束");
        pcBinding.hookContainer.onhookTime.setText("");
        pcBinding.hookContainer.onhookBtns.setVisibility(View.GONE);
        pcBinding.hookContainer.sorageSaving.setVisibility(View.VISIBLE);
    }


    public void updateOnHookInfo() {
        // A pending storage save takes priority over hook info; the task is stopped and the ending
        // progress is shown.
        if (OnhookHelper.getInstance().needShowStorageSaveDialog()) {
            presenter.controlOnHookInfoTask(false);
            showEndingStorageSaveProgress();
            return;
        }
        final NodeBean node = OnhookHelper.getInstance().getHookNode();
        if (node != null) {
            pcBinding.hookContainer.onhookNodename.setText(node.getComputingConfigName());
        } else {
            pcBinding.hookContainer.onhookNodename.setText("...");
        }
        final StreamOrderBean bean = OnhookHelper.getInstance().getLastOrderbean();
        if (bean != null) {
            // Elapsed seconds since the order began, formatted as h:mm:ss with unpadded hours. For
            // 3725 seconds: hours 1, minutes 2, seconds 5, giving "1:02:05"; hours do not wrap at
            // 24.
            long time = (System.currentTimeMillis() - bean.getBeginTime()) / 1000;
            long seconds = time % 60;
            long minutes = (time / 60) % 60;
            long hours = (time / 60) / 60;
            StringBuilder sb = new StringBuilder();
            sb.append(hours).append(":").append((minutes < 10 ? ("0" + minutes) : minutes)).append(":").append(seconds < 10 ? ("0" + seconds) : seconds);
            pcBinding.hookContainer.onhookTime.setText(sb.toString());
            // The title and label switch between running and hooked based on the helper's running
            // flag; without an order bean the time and titles are left unchanged.
            if (OnhookHelper.getInstance().isRunning()) {
                pcBinding.hookContainer.hookTabTitle.setText("正在运行");
                pcBinding.hookContainer.onhookLeft.setText("运行中");
            } else {
                pcBinding.hookContainer.hookTabTitle.setText("正在挂机");
                pcBinding.hookContainer.onhookLeft.setText("挂机中");
            }
        }
        // Restores the hook buttons and hides the saving indicator, undoing
        // showEndingStorageSaveProgress.
        pcBinding.hookContainer.onhookBtns.setVisibility(View.VISIBLE);
        pcBinding.hookContainer.sorageSaving.setVisibility(View.GONE);
    }

    @Override
    public void recommendDataCallback(int type, NodeBean data) {
        // When neither bit in 0xc is set in type, the run panel text is redrawn for the current
        // tab. For example, type 1 gives 1 & 12 = 0 and redraws, while type 4 gives 4 and retries
        // a waiting dispatch.
        if ((type & 0xc) == 0) {
            resetTextState(mCurrentPge != 0);
        } else {
            if (mRecommending != null && mRecommending.isShowing()) {
                dispatcherServiceNode();
            }
        }

        // Whatever the type, a hidden dialog is marked as changed, so its next opening gets the
        // flag.
        if (mServiceNodeSelectedDialog != null && !mServiceNodeSelectedDialog.isShowing()) {
            mPreSelectedHaveChange = true;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginInfoEvent state) {
        // Delivered on the main thread; the presenter gets only the success flag.
        presenter.loginState(state.isLoginSuccess());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void streamOnHook(StreamBean bean) {
        LogUtils.LOGD(TAG, "streamOnHook action : " + ((bean != null) ? bean.getAction() : "null"));
        if (bean != null) {
            // Maps stream actions to states: 1 gives hook or finish depending on the background
            // flag, 6 storage saving, 3 forced stop, 4 finishing, and 5 finish. Other actions and
            // null beans change nothing.
            switch (bean.getAction()) {
                case 1: {
                    boolean force = bean.isBackgroundState();
                    // needReturn receives the bean before the state switches, using the same
                    // background flag.
                    StreamRequestHelper.getInstance().needReturn(force, bean);
                    waitingState(force ? SERVICE_ON_HOOK : SERVICE_FINISH);
                    break;
                }
                case 6: {
                    waitingState(STORAGE_SAVING);
                    break;
                }
                case 3:
                    waitingState(STOPING);
                    break;
                case 4:
                    waitingState(SERVICE_FINISHING);
                    break;
                case 5:
                    waitingState(SERVICE_FINISH);
                    break;
            }
        }

    }

    private void refreshContainer() {
    }
}
