/*
 * Runs the game search screen: it takes the typed key, switches to the result fragment and, after
 * a short delay, hands the key to every fragment that implements OnStartSearchListener. When a
 * result is launched, launchService picks a node (recommended, from the full node list, or the one
 * passed in) and passes a game payload to the StreamRequestHelper singleton. Stream progress comes
 * back through waitingState and the EventBus StreamBean handler and is fanned out to the same
 * fragments. onCreate registers the stream listener under key 13, EventBus and the recommend
 * listener, and onDestroy removes all three.
 */
package com.renrivia.game.ui.home.cloudpc.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.renrivia.game.bean.GameSearchBean;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.api.NotifyAddQuickGameApi;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.methods.BackstageWaitingListener;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendFinishCallback;
import com.renrivia.game.ui.home.cloudpc.helper.recommend.SmartRecommend;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.GameSearchApi;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.GameSearchView;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.OnStartSearchListener;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.eventbus.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.ui.DispatcherPresenter;

public class GameSearchPresenter extends BasePresenter<GameSearchView> implements GameSearchApi, BackstageWaitingListener, RecommendFinishCallback {

    public final static int PAGE_COUNT = 10;

    /**
     * 启动入口
     */
    public static void startSelf(Context context) {
        GameSearchPresenter presenter = new GameSearchPresenter();
        presenter.start(context);
    }

    /**
     * Game kept when launchService falls back to the full node list; finishRecommend later
     * launches it on the node it receives, and shows a toast while this is still null.
     */
    private GameSearchBean mSearchBean;
    /**
     * Stays true only until the first onResume, so stream requests are resumed when returning to
     * the screen but not on the initial resume after onCreate.
     */
    private boolean isFirstResume = true;

    @Override
    protected GameSearchView initView() {
        return new GameSearchView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DispatcherPresenter.ActivityConfiguration.setSoftInputAdjustResize(activity);
        super.onCreate(savedInstanceState);
        // Key 13 must match the key cleared with null in onDestroy, or the helper keeps calling
        // this presenter after the screen is gone.
        StreamRequestHelper.getInstance().setStateChangeListener(13, this);
        EventBusManager.register(this);
        smartRecommend = ServiceNodeHelper.getInstance().getSmartRecommend();
        // The refresh listener is attached only while the recommendation list is not ready yet; if
        // it already exists the view needs no later refresh.
        if (smartRecommend != null && smartRecommend.getRecommendList() == null)
        {
            smartRecommend.setRecommendListener(recommendListener);
        }
    }

    private SmartRecommend smartRecommend;
    private Handler handler = new Handler();
    /**
     * Waits 500 ms on the main-thread handler, then refreshes the view only if the activity is
     * neither finishing nor destroyed, because the delayed task can run after the screen has
     * closed.
     */
    private SmartRecommend.RecommendListener recommendListener = new SmartRecommend.RecommendListener() {
        @Override
        public void onRecommendFinish() {
            LogUtils.LOGD("GameSearchPresenter","onRecommendFinish");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        view.refreshView();
                    }
                }
            },500);
        }
    };

    @Override
    protected void onDestroy() {
        // Detaches the listener so the SmartRecommend held by the ServiceNodeHelper singleton no
        // longer calls back into this presenter.
        if (smartRecommend != null) {
            smartRecommend.setRecommendListener(null);
        }
        EventBusManager.unregister(this);
        StreamRequestHelper.getInstance().setStateChangeListener(13, null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstResume) {
            StreamRequestHelper.getInstance().resume();
        }
        isFirstResume = false;
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the page exists, Back on a non-history page switches to the history fragment and
        // consumes the key; on the history page default handling runs.
        if (view.mPageCreate && keyCode == KeyEvent.KEYCODE_BACK && !checkNeedFinishActivity()) return true;
        return super.onKeyDown(keyCode, event);
    }

    // 检查是否需要终止Activity
    private boolean checkNeedFinishActivity() {
        // Returns false after switching pages, meaning the activity is not finished.
        if (!view.mPageIsHistory) {
            view.showHistoryFragment();
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginInfoEvent event) {
        // Only a successful login is forwarded, once to each listener fragment.
        if (event.isLoginSuccess()) {
            for (Fragment fragment : view.mAllFragment) {
                if (fragment instanceof OnStartSearchListener) {
                    ((OnStartSearchListener) fragment).loginSuccess();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void streamOnHook(StreamBean streamBean) {
        if (streamBean != null) {
            // FOREGROUNDING closes the screen, NORMAL becomes waitingState(11), and any other
            // action is ignored.
            if (streamBean.getAction() == StreamBean.FOREGROUNDING) {
                finish();
            } else if (streamBean.getAction() == StreamBean.NORMAL) {
                waitingState(11);
            }
        }
    }

    @Override
    public void startSearch(final String trim) {
        // Null or empty input only shows a toast; nothing is searched.
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        // The edit box is rewritten only when it differs from the key, and the cursor is then
        // moved to the end; an equal key leaves the text and cursor untouched.
        if (!trim.equals(view.mSearchBinding.gsTitle.igsEdit.getText().toString())) {
            view.mSearchBinding.gsTitle.igsEdit.setText(trim);
            view.mSearchBinding.gsTitle.igsEdit.setSelection(trim.length());
        }
        view.showResultFragment();
        // The key reaches the fragments 200 ms after showResultFragment, posted on the root view's
        // queue.
        view.mSearchBinding.gsRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifySearch(trim);
            }
        }, 200);
        SwLog.push(SwLog.Site.GameSearch.startSearch);
    }

    public void notifySearch(String key) {
        for (Fragment fragment : view.mAllFragment) {
            if (fragment instanceof OnStartSearchListener) {
                // The keyboard is hidden once for every matching fragment, just before it receives
                // the key.
                view.hiddenSoftKeyboard(true);
                ((OnStartSearchListener) fragment).startSearch(key);
            }
        }
    }

    @Override
    public void launchService(GameSearchBean gameSearchBean, NodeBean nodeBean, boolean useSmartRecommend) {
        // Node choice in order: if no recommend list, use nodeBean; else the first service id, in
        // ascending key order, found in the recommend list; else nodeBean if the full list is
        // empty; else the first id found in the full list; else a toast and no launch. Example:
        // ids {101, 205}, recommend list holds only 205, so node 205 is used; if it held neither
        // but the full list had 101, node 101 is used.
        if (useSmartRecommend) {
            if (view.mRecommendList == null || view.mRecommendList.size() <= 0) {
                //当前recommendList数据未就绪 正常启动
                launchService(gameSearchBean, nodeBean);
                return;
            }
            SparseIntArray mServiceIds = gameSearchBean.getServiceIds();
            for (int i = 0; i < mServiceIds.size(); i++) {
                NodeBean bean = view.mRecommendList.get(mServiceIds.keyAt(i));
                if (bean != null) {
                    launchService(gameSearchBean, bean);
                    return;
                }
            }
            //当前recommendList数据中未包含当前游戏的任何区服，使用全量节点中的区服启动，全量节点为空时使用当前节点正常启动
            if (view.mAllNodeBeanList == null || view.mAllNodeBeanList.size() <= 0) {
                launchService(gameSearchBean, nodeBean);
                return;
            }
            mSearchBean = gameSearchBean;
            // Sized to the number of service ids, but only the first node found is launched.
            List<NodeBean> nodeBeans = new ArrayList<>(mServiceIds.size());
            for (int i = 0; i < mServiceIds.size(); i++) {
                NodeBean bean = view.mAllNodeBeanList.get(mServiceIds.keyAt(i));
                if (bean != null) {
                    nodeBeans.add(bean);
                }
            }
            if (nodeBeans.size() <= 0) {
                ToastUtil.showNormalStyle("没有找到区服信息", 17);
                return;
            }
            launchService(gameSearchBean, nodeBeans.get(0));
        } else {
            launchService(gameSearchBean, nodeBean);
        }
    }

    @Override
    public SparseArray<NodeBean> getAllPayNodeData() {
        // Returns the view's own full node map, not a copy made here.
        return view.mAllNodeBeanList;
    }

    /**
     * 串流接口，开始串流
     */
    public void launchService(GameSearchBean gameSearchBean, NodeBean nodeBean) {
        // A null node shows a toast and sends no request.
        if (nodeBean == null) {
            ToastUtil.showNormalStyle("节点数据有误", 17);
            return;
        }
        // A failure of the quick-game notification is printed and swallowed, so the stream request
        // below still goes out.
        try {
            new NotifyAddQuickGameApi(activity, gameSearchBean.getIdByServiceId(nodeBean.getServerId())).doAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        nodeBean.setServerId(nodeBean.getServerId());
        // Group index is set to 1 on the passed node before it is handed to the helper.
        nodeBean.setGroupIndex(1);
        //链接数据
        GameToPcBean bean = new GameToPcBean();
        // The payload carries only the game id, as its package id.
        GameToPcBean.DataBean data = new GameToPcBean.DataBean();
        data.setPkgID(gameSearchBean.getGameId());
        bean.setData(data);
        // The outcome arrives later through waitingState and StreamBean events, not as a return
        // value.
        StreamRequestHelper.getInstance().checkLineAvailable(nodeBean, bean);
    }

    @Override
    public void waitingState(int state) {
        for (Fragment fragment : view.mAllFragment) {
            if (fragment instanceof OnStartSearchListener) {
                view.hiddenSoftKeyboard(true);
                ((OnStartSearchListener) fragment).streamStateChange(state);
            }
        }
    }

    /**
     * 智能推荐完成
     */
    @Override
    public void finishRecommend(boolean isConnected, NodeBean nodeBean) {
        // Only the fallback path in launchService sets mSearchBean; without it the user is asked
        // to search again.
        if (mSearchBean != null) {
            launchService(mSearchBean, nodeBean);
        } else {
            ToastUtil.showNormalStyle("数据有误，请重新搜索", 17);
        }
    }

    @Override
    public void finishRecommendList(List<NodeBean> list) {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void streamStateChange(int state) {

    }

}
