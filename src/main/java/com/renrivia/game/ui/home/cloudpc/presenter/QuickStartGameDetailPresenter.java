/*
 * Runs the quick-start detail screen for one game. onViewCreated reads the game from the intent,
 * shows a loading dialog, fills the view, requests the service node list and registers with
 * StreamRequestHelper under key 11, then sets the run button from the current stream state. The
 * node response, or its error, is grouped by type for the view and closes the dialog. runPc checks
 * login and sends the game to the stream helper; progress returns through EventBus StreamBean
 * events and the listener callback, both ending in setRunBtnState. onDestroy removes every key-11
 * registration.
 */
package com.renrivia.game.ui.home.cloudpc.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.blankj.utilcode.util.NetworkUtils;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.AllNodeDataBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.net.api.GetServiceListApi;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestUtils;
import com.renrivia.game.ui.home.cloudpc.helper.methods.BackstageWaitingListener;
import com.renrivia.game.ui.home.cloudpc.helper.methods.IStreamRequeueHelper;
import com.renrivia.game.ui.home.cloudpc.view.QuickStartGameDetailView;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.ui.DispatcherActivity;

/**
 * 快速启动游戏详情 p
 */
public class QuickStartGameDetailPresenter extends BasePresenter<QuickStartGameDetailView> implements BackstageWaitingListener {
    private static final String TAG = "QuickStartGameDetailPresenter";
    /**
     * Same key stores the game in startGameDetail and reads it back in onViewCreated.
     */
    private static final String INTENT_FLAG = "intent_flag";
    private QuickStartGameBean.GamelistBean gameListBean;
    private boolean isFirstResume = true;
    private LoadingDialog loadingDialog;

    public static void startGameDetail(Context context, QuickStartGameBean.GamelistBean gamelistBean) {
        // The game travels as an intent extra read with getParcelableExtra, so the bean must be
        // Parcelable.
        Intent i = new Intent(context, DispatcherActivity.class);
        i.putExtra(INTENT_FLAG, gamelistBean);
        QuickStartGameDetailPresenter presenter = new QuickStartGameDetailPresenter();
        presenter.start(context, i);
    }

    @Override
    protected QuickStartGameDetailView initView() {
        return new QuickStartGameDetailView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.register(this);
        AppStatusBarUtils.setImmersiveStatusBar(activity, null);
        // Reset here so the first onResume after creation skips the refresh work.
        isFirstResume = true;
    }

    @Override
    protected void onDestroy() {
        // Recommend callback, ping and stream listener are all removed under key 11, the key used
        // in onViewCreated, before the view is torn down.
        ServiceNodeHelper.getInstance().removeRecommendStateCallback(11);
        ServiceNodeHelper.getInstance().removeRecommendPing(11);
        EventBusManager.unregister(this);
        StreamRequestHelper.getInstance().setStateChangeListener(11, null);
        printLog(SwLog.Site.QuickStart.exit);
        view.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when returning to the screen are user info refreshed and paused stream requests
        // resumed.
        if (!isFirstResume) {
            requestUserInfo();
            StreamRequestHelper.getInstance().resume();// 恢复串流请求
        }
        isFirstResume = false;
    }

    /**
     * 串流接口回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void streamOnHook(StreamBean streamBean) {
        if (streamBean != null) {
            // Action 1 maps to 12 when in background else 11, 2 closes the screen, 3 to 13, 4 to
            // 14, 5 to 11, others are ignored. Example: action 3 gives 13, which setRunBtnState
            // turns into 10.
            switch (streamBean.getAction()) {
                case 1: {
                    waitingState(streamBean.isBackgroundState() ? 12 : 11);
                    break;
                }
                case 2:
                    finish();
                    break;
                case 3:
                    waitingState(13);
                    break;
                case 4:
                    waitingState(14);
                    break;
                case 5:
                    waitingState(11);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onViewCreated() {
        LogUtils.LOGD(TAG, "onViewCreated");
        super.onViewCreated();
        Intent i = activity.getIntent();
        // A missing game extra returns early, before the dialog, node request and listener
        // registration.
        if (i != null) {
            gameListBean = i.getParcelableExtra(INTENT_FLAG);
            if (gameListBean == null) {
                return;
            }
        }
        // The dialog stays up until initNode runs, on success or on error.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        view.setGameDetail(gameListBean);
        getServiceList();
        IStreamRequeueHelper requeueHelper = StreamRequestHelper.getInstance();
        // Registers before reading the current state, so the button text starts in step with the
        // helper.
        requeueHelper.setStateChangeListener(11, this);
        setRunBtnState(requeueHelper.getCurrentStreamState());
        printLog(SwLog.Site.QuickStart.enter);
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void getServiceList() {
        GetServiceListApi.getInstance(serviceListListener, activity, false, false);
    }

    /**
     * 获取用户最新信息
     */
    private void requestUserInfo() {
        // Only success is handled: the fresh user bean is saved; errors fall to BaseHttpListener's
        // default.
        GetUserInfoApi.getInstance(new BaseHttpListener<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                UserBean.saveBean(userBean);
            }
        }, activity, false);
    }

    /**
     * Both outcomes end in initNode, so the loading dialog is closed either way.
     */
    private BaseHttpListener<List<AllNodeDataBean>> serviceListListener = new BaseHttpListener<List<AllNodeDataBean>>() {
        @Override
        public void onSuccess(List<AllNodeDataBean> allNodeDataBeans) {
            initNode(allNodeDataBeans);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            initNode(null);
        }
    };

    public void printLog(String site) {
        // Any exception, such as a null game, is ignored so logging never stops a lifecycle step.
        try {
            SwLog.push(SwLog.Site.QuickStart.start(site, gameListBean.getGameId()));
        } catch (Exception e) {
        }
    }


    /**
     * 解析服务器列表数据
     */
    private void initNode(final List<AllNodeDataBean> serviceData) {
        // Entries are keyed by type, empty or null node lists are dropped, and a repeated type
        // replaces the earlier one. Example: type 1 with 3 nodes and type 2 with none gives a map
        // holding only key 1.
        if (serviceData != null) {
            SparseArray<List<NodeBean>> allNode = new SparseArray<>();
            for (int i = 0; i < serviceData.size(); i++) {
                AllNodeDataBean data = serviceData.get(i);
                int key = data.getType();
                List<NodeBean> s = data.getData();
                if (s != null && s.size() > 0) {
                    allNode.put(key, s);
                }
            }
            // On success the view gets a map that may be empty; on failure it gets null.
            view.initNode(allNode);
        } else {
            //拉取数据失败
            view.initNode(null);
        }
        dismissDialog();
    }

    /**
     * 请求串流接口
     */
    public void runPc(NodeBean nodeBean) {
        // Without a login the screen closes and no request is sent.
        if (!LoginManager.hasLogin(activity)) {
            //1.判断用户有没有登录
            finish();//用户没有登录结束当前Activity
            return;
        }
        // Mobile data only triggers a warning; the request still goes ahead.
        if (NetworkUtils.isMobileData()) {
            //2.当前网络情况，如果当前网络为移动数据，弹出提醒。
            ToastUtil.show("当前处于移动数据网络\n请注意流量消耗");
        }
        printLog(SwLog.Site.QuickStart.start);
        IStreamRequeueHelper requeueHelper = StreamRequestHelper.getInstance();
        // Without a game bean nothing is sent, though the start log above is still pushed.
        if (gameListBean != null) {
            GameToPcBean bean = new GameToPcBean();
            GameToPcBean.DataBean data = new GameToPcBean.DataBean();
            data.setPkgID(gameListBean.getGameId());
            bean.setData(data);
            requeueHelper.checkLineAvailable(nodeBean, bean);
        }
    }

    /**
     * 根据串流状态显示文字
     */
    public void setRunBtnState(int streamState) {
        // Every state other than 11 is shown as 10, so the button text is chosen from just two
        // states.
        if (streamState != 11) {
            streamState = 10;
        }
        StreamRequestUtils.waitingState(streamState, "快速启动", view.detailBinding.detailRunningText);
    }

    /**
     * 串流状态回调
     */
    @Override
    public void waitingState(int streamState) {
        // Listener callback from StreamRequestHelper; same path as the EventBus handler.
        setRunBtnState(streamState);
    }

}
