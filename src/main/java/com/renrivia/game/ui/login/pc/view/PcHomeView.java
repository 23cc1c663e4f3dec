/*
 * Runs a landscape cloud-PC home screen that shows the user's profile and the recommended service
 * node, and starts a session from that node or from a node-picking dialog. Click handlers and the
 * dialog listener pass actions to the presenter. recommendDataCallback receives node
 * recommendation updates and either redraws the node text or finishes a launch that was waiting
 * for one. mCurrentPge (1 for pay, 0 for free) picks which recommendation slot is read, and
 * mPreSelectedHaveChange records whether the dialog has to be told that data changed. A launch
 * made before any node is recommended shows a loading dialog for up to 3 seconds and is retried
 * when a recommendation arrives while that dialog is still showing.
 */
package com.renrivia.game.ui.login.pc.view;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.comm.EntryReportHelper;
import com.renrivia.game.databinding.ActivityHomePcBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.ui.home.cloudpc.helper.HandlerNodeUtil;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestUtils;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.SelectedServiceNodeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendStateCallback;
import com.renrivia.game.ui.home.find.dialog.DialogStartServiceListener;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailPresenter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.login.pc.persenter.PcHomePresenter;
import com.renrivia.game.ui.me.topup.presenter.CouponInfoViewModel;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.VibrateUtil;
import com.renrivia.game.util.eventbus.LoginInfoEvent;
import com.renrivia.game.util.imageload.AppImageLoad;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class PcHomeView extends BaseView<PcHomePresenter> implements RecommendStateCallback {

    /**
     * Set in onCreateView, and every other method reads views through it, so none of them may run
     * before onCreateView.
     */
    ActivityHomePcBinding mBinding;
    private static final String TAG = "PcHomeView";
    public SelectedServiceNodeDialog mServiceNodeSelectedDialog;

    /**
     * 当前支付界面，1为付费
     */
    private int mCurrentPge;

    /**
     * 显示选择界面的时，是否会刷新了
     */
    private boolean mPreSelectedHaveChange;

    /**
     * Created on the first launch that finds no node and reused after that; recommendDataCallback
     * checks whether it is showing to tell that a launch is still waiting.
     */
    private LoadingDialog mRecommending;

    /**
     * 游戏详情页id
     */
    private int mGameID;

    /**
     * 从哪个页面进来
     * */
    private int mFromGamePage;

    private String mServiceMessage;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        //强制横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Created before initClick runs, because initClick registers the dialog's listener on it.
        mServiceNodeSelectedDialog = SelectedServiceNodeDialog.create(activity, 10);
        mBinding = DataBindingUtil.setContentView(activity, R.layout.activity_home_pc);
        mBinding.runContainer.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.transparent));
        mBinding.runContainer.cardView.setCardElevation(0);
        // The pay tab is hidden here, yet initRunPcViewState(true) below still starts the screen
        // in pay mode.
        mBinding.runContainer.runTabPay.setVisibility(View.GONE);
        mBinding.runContainer.runServiceName.setTextColor(activity.getResources().getColor(R.color.white));
        mBinding.runContainer.messageFlag.setVisibility(View.GONE);
        initClick();
        // Starts with mCurrentPge = 1, so the first launch reads the pay recommendation slot.
        initRunPcViewState(true);

    }

    /**
     * Keeps the tab selection and mCurrentPge in step; for example, false selects the free tab and
     * sets mCurrentPge to 0.
     */
    private void initRunPcViewState(boolean isCurrentPay) {
        boolean isPay = isCurrentPay;
        mBinding.runContainer.runTabPay.setSelected(isPay);
        mBinding.runContainer.runTabFree.setSelected(!isPay);
        mCurrentPge = isCurrentPay ? 1 : 0;
    }

    private void initClick() {
        mBinding.amActionBtn.setOnClickListener(v -> {
            presenter.loginOut();
        });
        mBinding.amRefresh.setOnClickListener(v -> presenter.refreshData());

        mBinding.exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.exchangeCode();
            }
        });

        mBinding.goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new GoodsPresenter is built on every tap, and this local variable hides the
                // view's own presenter field.
                GoodsPresenter presenter = new GoodsPresenter();
                presenter.start(activity);
            }
        });
        // The three views below all open the same node dialog.
        mBinding.runContainer.runOpenServiceList.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                showSelectedServiceDialog();
            }
        });
        mBinding.runContainer.runServiceName.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                showSelectedServiceDialog();
            }
        });
        mBinding.runContainer.left.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                showSelectedServiceDialog();
            }
        });
        mBinding.runContainer.runBtn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                /**
                 * 首页开始游戏埋点
                 * */
                SwLog.push(SwLog.Site.CloudPc.clickRunPc);
                //跟踪游戏启动停留特征
                EntryReportHelper.shared().currentClickType = EntryReportHelper.IndexRunning;
                // Resets the sub type to 0 for launches made from the home run button.
                EntryReportHelper.shared().currentSubClickType = 0;
                VibrateUtil.hapticFeedback(v);
                // Launches with the recommended node and no game bean.
                dispatcherServiceNode();
            }
        });

        mServiceNodeSelectedDialog.setListener(new DialogStartServiceListener() {
            @Override
            public void startService(NodeBean data, GameToPcBean gameToPcBean) {
                //未登录时不启动服务
                if(!LoginManager.hasLogin(activity)){
                    return;
                }
                // Logs only when both values were set by showSelectedServiceDialog(int, int, ...);
                // the shown code never clears them, so later dialog launches log the same game
                // again.
                if(mGameID>0&&mFromGamePage>0){
                    FindGameDetailPresenter.startServiceLog(mFromGamePage,mGameID,false);
                }
                presenter.runService(data, gameToPcBean);
            }

            @Override
            public void refreshService() {
                presenter.refreshServiceData();
            }
        });
    }

    public void showSelectedServiceDialog() {
        // The flag is handed over and then cleared, so the dialog is told once about all updates
        // that came in while it was hidden.
        mServiceNodeSelectedDialog.setPreSelectedHaveChange(mPreSelectedHaveChange);
        mPreSelectedHaveChange = false;
        // The dialog shows its pay tab only in pay mode.
        mServiceNodeSelectedDialog.setShowPayTab(mCurrentPge == 1);
        presenter.openServiceNodeList(mServiceNodeSelectedDialog);
    }

    public void initView(UserBean bean) {
        if (bean != null) {
            mBinding.amUserName.setText(bean.getNickName());
            // The VIP badge is shown only when the SVIP time is above 0.
            mBinding.amUserVip.setVisibility(bean.getSvipTime() > 0 ? View.VISIBLE : View.GONE);
            mBinding.amUserId.setText(MessageFormat.format("ID：{0}", bean.getShowUserId()));
            mBinding.amTime.setText(String.valueOf(bean.getPayTime()));
            AppImageLoad.loadImgCircle(mBinding.amUserIcon, bean.getPicAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkLogin(LoginInfoEvent event) {
        if (event.isLogOut()) {
            CouponInfoViewModel.getInstance().clear();
        }
    }

    @Override
    public void recommendDataCallback(int recommandState, NodeBean nodeBean) {
        // When none of the 0xc bits are set, the node text is redrawn for the current mode;
        // otherwise, if a launch is waiting behind the loading dialog, it is retried with the new
        // data.
        if ((recommandState & 0xc) == 0) {
            resetTextState(mCurrentPge != 0);
        } else if (mRecommending != null && mRecommending.isShowing()) {
            // 如果在推荐过程中来了，直接接受
            dispatcherServiceNode();
        }
        // The flag is set only while the dialog is hidden, so the next showSelectedServiceDialog
        // passes the change on.
        if (mServiceNodeSelectedDialog != null && !mServiceNodeSelectedDialog.isShowing()) {
            mPreSelectedHaveChange = true;
        }
    }

    private void dispatcherServiceNode() {
        // The slot depends on the mode and on whether the node info row is visible; resetTextState
        // makes that row visible only after it finds a node.
        int requestType = ServiceNodeHelper.getIndex((mCurrentPge == 1), mBinding.runContainer.runNodeInfo.getVisibility() == View.VISIBLE);
        dispatcherServiceNode(requestType, null);
    }

    @Override
    public void showSelectedServiceDialog(int fromGamePage,int gameId, GameToPcBean gameToPcBean) {
        if (mServiceNodeSelectedDialog != null) {
            mGameID = gameId;
            mFromGamePage = fromGamePage;
            mServiceNodeSelectedDialog.setGameToPcBean(gameToPcBean);
            showSelectedServiceDialog();
        }
    }

    @Override
    public void dispatcherServiceNode(int requestType, GameToPcBean gameToPcBean){
        if(!LoginManager.hasLogin(activity)){
            return;
        }
        // SparseArray.get returns null for a missing key, which leads to the loading path below.
        NodeBean nodeBean = ServiceNodeHelper.getInstance().getRecommendData().get(requestType);
        Log.d("jsh","getRecommendData index : "+requestType);
        if (nodeBean == null) {
            if(mRecommending == null){
                LogUtils.LOGE(TAG, "Error. No recommandData");
                mRecommending = new LoadingDialog(activity);
                mRecommending.setText("正在推荐节点...");
            }
            if(!mRecommending.isShowing()) {
                mRecommending.show();
            }
            // Called on every attempt with no node, so each attempt sets a new 3000 ms timeout.
            mRecommending.autoTimeoutHide(3000);
        } else {
            if (mRecommending != null && mRecommending.isShowing()) {
                mRecommending.dismiss();
            }
            // The loading dialog is closed before the presenter starts the service.
            presenter.runService(nodeBean, gameToPcBean);
        }
    }

    private void resetTextState(boolean isPay) {
        // The second argument here is always true, while dispatcherServiceNode passes the row's
        // visibility.
        int index = ServiceNodeHelper.getIndex(isPay,true);
        SparseArray<NodeBean> nodeBeans = ServiceNodeHelper.getInstance().getRecommendData();
        // indexOfKey separates a missing key from a stored null; a stored null leaves every view
        // as it was.
        boolean hasNode = nodeBeans.indexOfKey(index) >= 0;
        if (!hasNode) {
            mBinding.runContainer.runNodeInfo.setVisibility(View.GONE);
            mBinding.runContainer.runServiceName.setText("智能推荐节点");
        } else {
            NodeBean nodeBean = nodeBeans.get(index);
            if (nodeBean != null) {
                mBinding.runContainer.runNodeInfo.setVisibility(View.VISIBLE);
                mBinding.runContainer.runServiceName.setText(TextUtils.concat(nodeBean.getOperator(), "-", nodeBean.getServerName()));
                int handledNumber = HandlerNodeUtil.handlerWaitingNumber(nodeBean);
                // For example, 0 shows "无需排队" in green and centred, while 5 shows "当前排队： 5人" in
                // black and left-aligned.
                if (handledNumber <= 0){
                    mBinding.runContainer.runNodeInfoNumber.setText("无需排队");
                    mBinding.runContainer.runNodeInfoNumber.setTextColor(RsUtil.getColor(R.color.c29B592));
                    mBinding.runContainer.runNodeInfoNumber.setGravity(Gravity.CENTER);
                } else {
                    mBinding.runContainer.runNodeInfoNumber.setText(MessageFormat.format("当前排队： {0}人", handledNumber));
                    mBinding.runContainer.runNodeInfoNumber.setTextColor(RsUtil.getColor(R.color.black));
                    mBinding.runContainer.runNodeInfoNumber.setGravity(Gravity.LEFT);
                }
                // The ping is cast to int, so 42.7 shows "42 ms", and 0 or below shows "-ms"; the
                // colour also depends on whether the test state is 1.
                int ping = (int) nodeBean.getPing();
                int color = HandlerNodeUtil.handlePingColor(nodeBean.getTestState() == 1, ping);
                mBinding.runContainer.runNodeInfoDelay.setTextColor(color);
                if (ping > 0){
                    mBinding.runContainer.runNodeInfoDelay.setText(TextUtils.concat(String.valueOf(ping), " ms").toString());
                } else {
                    mBinding.runContainer.runNodeInfoDelay.setText("-ms");
                }
            }
        }
        // Runs after the text is updated, so mCurrentPge ends up matching isPay.
        initRunPcViewState(isPay);
    }

    public void waitingState(int state) {
        LogUtils.LOGD(TAG, "waitingState " + state);
        // State 12 only turns the hook-info task on; every other state updates the run button, the
        // shared stream state and the dialog, and turns the task off.
        if (state != 12) {
            if (mBinding.runContainer.getRoot().getVisibility() != View.VISIBLE) {
                mBinding.runContainer.getRoot().setVisibility(View.VISIBLE);
            }
            StreamRequestHelper.getInstance().updateCurrentStreamState(state);
            StreamRequestUtils.waitingState(state, mBinding.runContainer.runBtn);
            if (mServiceNodeSelectedDialog != null) mServiceNodeSelectedDialog.waitingState(state);
            presenter.controlOnHookInfoTask(false);
        } else {
            presenter.controlOnHookInfoTask(true);
        }
    }

    public void initViewPager(boolean isPayMode, SparseArray<List<NodeBean>> array) {
        // Needs the dialog created in onCreateView, since it is used here without a null check.
        mServiceNodeSelectedDialog.refreshData(isPayMode, array);
    }

}
