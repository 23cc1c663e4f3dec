/*
 * Drives the game detail screen. start stores the game id, the entry page flag and the preloaded
 * detail before handing the context to the base start. Once the view exists, the presenter
 * registers for stream events, listens to the shared stream request helper under key 12, shows the
 * detail and banner images, and requests the service node list. That list is grouped by type and
 * pushed to the view, ServiceNodeHelper and ServiceNodeManager. Each start or node action is
 * logged to the SwLog site chosen by the page flag (2, 3, 4 or 5).
 */
package com.renrivia.game.ui.home.find.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.AllNodeDataBean;
import com.renrivia.game.bean.home.FindGameDetailBean;
import com.renrivia.game.bean.home.FindGameDetailImgBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.ServiceNodeManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetServiceListApi;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.SelectedServiceNodeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.BackstageWaitingListener;
import com.renrivia.game.ui.home.cloudpc.helper.methods.IStreamRequeueHelper;
import com.renrivia.game.ui.home.find.view.FindGameDetailView;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindGameDetailPresenter extends BasePresenter<FindGameDetailView> implements BackstageWaitingListener {
    private static final String TAG = "FindGameDetailPresenter";

    private int mGameId;
    private FindGameDetailBean mFindGameDetailBean;
    /**
     * The page flag picks the SwLog site: 2, 3, 4 and 5 each map to a site, and any other value
     * logs nothing.
     */
    public int mPageFlag;
    /**
     * Lets the first onResume after the view is created do nothing, because onViewCreated already
     * loads the data.
     */
    private boolean isFirstResume = true;
    /**
     * Maps node type to a non-empty node list. It stays null until a list request succeeds.
     */
    private SparseArray<List<NodeBean>> mServiceNodeData;

    /**
     * Runs once ServiceNodeManager is done with the origin data. It pushes mServiceNodeData, as it
     * stands at that moment, to the helper and the view a second time.
     */
    private ServiceNodeManager.onReadyNodesCallback onNodeReady = new ServiceNodeManager.onReadyNodesCallback() {
        @Override
        public void onServerNodesReady() {
            ServiceNodeHelper.getInstance().setServiceNodeData(mServiceNodeData);
            view.setServiceNodeData(mServiceNodeData);
        }
    };
    /**
     * The fields are set before super.start, so any callback that call leads to already sees the
     * game id, page flag and detail.
     */
    public void start(Context activity, int gameId, int pageFlag, FindGameDetailBean loadData){
        mFindGameDetailBean = loadData;
        mGameId = gameId;
        mPageFlag = pageFlag;
        super.start(activity);
    }
    @Override
    protected FindGameDetailView initView() {
        return new FindGameDetailView();
    }

    @Override
    protected void onDestroy() {
        EventBusManager.unregister(this);
        // Clears the key-12 entries in the node helper and the stream helper. Setting the listener
        // to null stops the helper from calling back into this presenter.
        ServiceNodeHelper.getInstance().removeRecommendStateCallback(12);
        ServiceNodeHelper.getInstance().removeRecommendPing(12);
        StreamRequestHelper.getInstance().setStateChangeListener(12, null);
        // Flag 4 also logs an exit event for the quick start site.
        if(mPageFlag == 4){
            SwLog.push(SwLog.Site.QuickStart.start(SwLog.Site.QuickStart.exit, mGameId));/////快速启动更多
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only later resumes refresh the saved user info and resume the stream helper.
        if(!isFirstResume){
            requestUserInfo();
            StreamRequestHelper.getInstance().resume();
        }
        isFirstResume = false;
    }

    @Override
    protected void onViewCreated() {
        LogUtils.LOGD(TAG, "onViewCreated");
        super.onViewCreated();
        EventBusManager.register(this);
        // Reset here so that the resume after a re-created view is again treated as the first one.
        isFirstResume = true;
        AppStatusBarUtils.setImmersiveStatusBar(activity, view.mDetailBinding.titleLeft);
        // A negative game id leaves the screen without a stream listener, a run button state or
        // any data request.
        if(mGameId < 0){
            return;
        }
        IStreamRequeueHelper requeueHelper = StreamRequestHelper.getInstance();
        // Key 12 identifies this screen's listener. onDestroy clears it again with null.
        requeueHelper.setStateChangeListener(12, this);
        view.setRunBtnState(requeueHelper.getCurrentStreamState());
        requestData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void streamOnHook(StreamBean bean){
        if(bean != null){
            // Action 5, and action 1 in the foreground, give state 11. Action 1 in the background
            // gives 12, action 4 gives 14 and action 3 gives 13. Action 2 calls finish, and any
            // other action is ignored.
            switch (bean.getAction()){
                case 5:
                    waitingState(11);
                    break;
                case 4:
                    waitingState(14);
                    break;
                case 3:
                    waitingState(13);
                    break;
                case 1:
                    waitingState(bean.isBackgroundState() ? 12 : 11);
                    break;
                case 2:////启动成功
                    finish();
                    break;
            }
        }
    }
    /****
     * 请求数据
     */
    private void requestData() {
        LogUtils.LOGD(TAG, "request region/list ");
        // The node list result comes back through serviceListListener. The detail below is shown
        // whatever that request returns.
        GetServiceListApi.getInstance(serviceListListener, activity, false, false);
        ///处理详情数据，无论接口有没有失败，都向下层传递
        if(mFindGameDetailBean != null){
            handlerDetailData(mFindGameDetailBean);
        }
    }

    private void handlerDetailData(FindGameDetailBean data){
        view.setGameDetailData(data);
        List<FindGameDetailBean.GameImagesBean> gameImages = data.getGameImages();
        if(gameImages != null && gameImages.size() > 0){
            List<FindGameDetailImgBean> banData = new ArrayList<>();
            for(int i = 0; i < gameImages.size(); i++){
                // Only the first image is flagged true. Three images give the flags true, false,
                // false.
                banData.add(new FindGameDetailImgBean(gameImages.get(i).getImageUrl(), i == 0));
            }
            view.setGameImg(banData);
        }
    }

    /**
     * Both outcomes go through setServiceNodeData. An error passes null, so the view is told there
     * is no node data.
     */
    private BaseHttpListener<List<AllNodeDataBean>> serviceListListener = new BaseHttpListener<List<AllNodeDataBean>>(){

        @Override
        public void onSuccess(List<AllNodeDataBean> response) {
            setServiceNodeData(response);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            setServiceNodeData(null);
        }
    };

    private void setServiceNodeData(List<AllNodeDataBean> response) {
        if(response != null) {
            // Each successful response builds a new map that replaces the previous one, so nothing
            // is merged.
            mServiceNodeData = new SparseArray<>();
            for (int i = 0; i < response.size(); i++) {
                AllNodeDataBean item = response.get(i);
                int type = item.getType();
                List<NodeBean> nodeData = item.getData();
                // Types with a null or empty node list are left out, so every key in the map has
                // nodes. When two entries share a type, the later one wins.
                if (nodeData != null && nodeData.size() > 0) {
                    mServiceNodeData.put(type, nodeData);
                }
            }
            ServiceNodeHelper.getInstance().setServiceNodeData(mServiceNodeData);
            view.setServiceNodeData(mServiceNodeData);
            // onNodeReady pushes the same map to the helper and the view again once the manager
            // has finished.
            ServiceNodeManager.getInstance().updateOriginDatas(mServiceNodeData, onNodeReady);
        }else{
            // On failure mServiceNodeData keeps its earlier value, and only the view is cleared.
            view.setServiceNodeData(null);
        }
    }

    public void openServiceNodeList(SelectedServiceNodeDialog serviceNodeDialog) {
        // Shows a not-ready toast while no node data exists, which includes the time after a
        // failed first request, or when no dialog is passed.
        if(mServiceNodeData == null || mServiceNodeData.size() <= 0 || serviceNodeDialog == null){
            Toast.makeText(activity, "数据还未准备好，稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checking first keeps an already visible dialog from being shown a second time.
        if(!serviceNodeDialog.isShowing()) {
            serviceNodeDialog.show();
        }
    }

    /**
     * Returns true when a start must not go ahead. If the helper needs a return,
     * checkLineAvailable(null) is called first and the result is true. Otherwise the result is
     * true only while a stream is running.
     */
    public boolean preStartService() {
        IStreamRequeueHelper requeueHelper = StreamRequestHelper.getInstance();
        if(requeueHelper.isNeedReturn()){
            requeueHelper.checkLineAvailable(null);
            return true;
        }
        return requeueHelper.isRunning();
    }
    public void fastStartService() {
        startServiceLog(mPageFlag, mGameId, true);
        // preStartService may already have triggered a line check. When it returns false, the
        // start uses the recommended pay node.
        if(!preStartService()){
            startService(ServiceNodeHelper.getInstance().getRecommendPayNode());
        }else{
            Toast.makeText(activity, "云电脑正在运行中", Toast.LENGTH_SHORT).show();
        }
    }
    /***
     * 请求用户信息
     */
    private void requestUserInfo() {
        // Only a success saves the bean. A failure gets the default handling of BaseHttpListener.
        GetUserInfoApi.getInstance(new BaseHttpListener<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                UserBean.saveBean(userBean);
            }
        }, activity, false);
    }

    /**
     * Instance shortcut that uses this screen's page flag and game id.
     */
    public void startServiceLog(boolean isStartService){
        startServiceLog(mPageFlag, mGameId, isStartService);
    }

    /**
     * Page flags other than 2, 3, 4 and 5 log nothing. Any exception thrown while logging is
     * swallowed.
     */
    public static void startServiceSuccess(int pageFlag, int gameId){
        try {
            if(pageFlag == 2){
                SwLog.push(SwLog.Site.Commend.p(SwLog.Site.Commend.startServiceSuccess, gameId));/////启动云电脑成功
            }else if(pageFlag == 3){
                SwLog.push(SwLog.Site.DiscoverRankList.p(SwLog.Site.DiscoverRankList.startServiceSuccess, gameId));/////竞速榜
            }else if(pageFlag == 5){
                SwLog.push(SwLog.Site.FindApplicationList.p(SwLog.Site.FindApplicationList.startServiceSuccess, gameId));/////新游
            }else if(pageFlag == 4){
                SwLog.push(SwLog.Site.QuickStart.start(SwLog.Site.QuickStart.startServiceSuccess, gameId));/////快速启动
            }
        } catch (Exception e) { }
    }
    /**
     * isStartService picks the start event or the click-more-start event for the same site.
     */
    public static void startServiceLog(int pageFlag, int gameId, boolean isStartService){
        try {
            if(pageFlag == 2){
                SwLog.push(SwLog.Site.Commend.p(isStartService ? SwLog.Site.Commend.startService : SwLog.Site.Commend.clickMoreStart, gameId));/////启动云电脑
            }else if(pageFlag == 3){
                SwLog.push(SwLog.Site.DiscoverRankList.p(isStartService ? SwLog.Site.DiscoverRankList.startService : SwLog.Site.DiscoverRankList.clickMoreStart, gameId));/////竞速榜启动
            }else if(pageFlag == 5){
                SwLog.push(SwLog.Site.FindApplicationList.p(isStartService ? SwLog.Site.FindApplicationList.startService : SwLog.Site.FindApplicationList.clickMoreStart, gameId));/////新游
            }else if(pageFlag == 4){
                SwLog.push(SwLog.Site.QuickStart.start(isStartService ? SwLog.Site.QuickStart.start : SwLog.Site.QuickStart.clickMoreStart, gameId));/////快速启动更多
            }
        } catch (Exception e) { }
    }

    public void selectedNodeService(){
        selectedNodeService(mPageFlag, mGameId);
    }
    /**
     * Follows the same flag-to-site mapping as startServiceLog.
     */
    public static void selectedNodeService(int pageFlag, int gameId){
        try {
            if(pageFlag == 2){
                SwLog.push(SwLog.Site.Commend.p(SwLog.Site.Commend.selectedNodeService, gameId));/////选择节点
            }else if(pageFlag == 3){
                SwLog.push(SwLog.Site.DiscoverRankList.p(SwLog.Site.DiscoverRankList.selectedNodeService, gameId));/////选择节点
            }else if(pageFlag == 5){
                SwLog.push(SwLog.Site.FindApplicationList.p(SwLog.Site.FindApplicationList.selectedNodeService, gameId));/////选择节点
            }else if(pageFlag == 4){
                // Flag 4 logs clickMoreNode, unlike the other sites, which log
                // selectedNodeService.
                SwLog.push(SwLog.Site.QuickStart.start(SwLog.Site.QuickStart.clickMoreNode, gameId));/////快速启动更多
            }
        } catch (Exception e) { }
    }

    /***
     * 根据推荐节点查询请求排队，或者运行中的状态，需要回去
     * @param node 携带节点信息的对象
     */
    public void startService(NodeBean node) {
        // A null node shows an error toast and starts nothing.
        if(node == null){
            Toast.makeText(activity, "节点数据错误，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        IStreamRequeueHelper requeueHelper = StreamRequestHelper.getInstance();
        // A negative game id starts nothing and shows no message.
        if(mGameId >= 0) {
            GameToPcBean gameToPcBean = new GameToPcBean();
            GameToPcBean.DataBean data = new GameToPcBean.DataBean();
            data.setPkgID(mGameId);
            gameToPcBean.setData(data);
            // The game id goes into a GameToPcBean as pkgID for the line check on the chosen node.
            requeueHelper.checkLineAvailable(node, gameToPcBean);
        }
    }

    /**
     * Called by the stream helper through the key-12 listener and by streamOnHook. In both cases
     * the state goes straight to the run button.
     */
    @Override
    public void waitingState(int state) {
        view.setRunBtnState(state);
    }

    /**
     * Uses the same listener as the first request, so a refresh replaces or clears the node data
     * in exactly the same way.
     */
    public void refreshService() {
        LogUtils.LOGD(TAG, "refreshService request region/list");
        GetServiceListApi.getInstance(serviceListListener, activity, false, false);///刷新列表
    }
}
