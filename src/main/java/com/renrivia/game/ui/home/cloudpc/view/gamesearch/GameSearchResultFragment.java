/*
 * Runs paged game searches for a keyword, optionally limited to one server from the paid node
 * list, and shows the results in a GameSearchHistoryAdapter list. startSearch, a server pick in
 * onItemClick, or a load-more gesture call loadData, which sends a SearchGameApi request. The
 * shared listener answers through notifyResult, which replaces the list on page 1, appends on
 * later pages, or shows the empty view. mRequestPage, mSearchContent and mSelectedNode are shared
 * state that the response handlers read back. The paid node list must be set before initView,
 * which hands it to the adapter and the server dialog.
 */
package com.renrivia.game.ui.home.cloudpc.view.gamesearch;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.GameSearchBean;
import com.renrivia.game.bean.GameSearchResultBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentSearchResultBinding;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.SearchGameApi;
import com.renrivia.game.ui.home.cloudpc.adapter.GameSearchHistoryAdapter;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.dialog.AddGameDialog;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.dialog.ServicesDialog;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GameSearchResultFragment extends BaseFragment<FragmentSearchResultBinding> implements OnStartSearchListener, ItemClickListener<NodeBean> {

    /**
     * Action and launch-type codes exchanged with ServicesDialog: the per-game dialog reports ADD,
     * LAUNCH or NOtICE actions, and LAUNCHER_TYPE or NOtICE_GAME_UPDATE_TYPE is passed in when the
     * dialog is created.
     */
    public static final int LAUNCH_GAME_ACTION = 1002;
    public static final int ADD_GAME_ACTION = 1001;
    public static final int NOtICE_GAME_ACTION = 1003;
    public static final int LAUNCHER_TYPE = 1004;
    public static final int NOtICE_GAME_UPDATE_TYPE = 1005;

    private Context mContext;
    private GameSearchHistoryAdapter mHistoryAdapter;
    private List<NodeBean> mPayNodeBeanList;
    private List<NodeBean> mRecommendList;
    private NodeBean mSelectedNode;
    /**
     * Page of the latest request; the listener and notifyResult read it when the response arrives
     * to choose between replacing and appending. FIRST_PAGE is a compile-time constant, so using
     * it here before its declaration is valid.
     */
    private int mRequestPage = FIRST_PAGE;
    private static final int FIRST_PAGE = 1;
    /**
     * Page size used only by the load-more check in notifyResult; the request itself receives only
     * the page number.
     */
    public static final int PAGE_COUNT = 15;
    private String mSearchContent;
    private ServicesDialog mServiceDialog;    /////选择区服dialog
    private AddGameDialog mAddGameDialog;
    /**
     * Non-null only while a per-game server dialog is open, so streamOnHook can forward stream
     * changes to it.
     */
    private ServicesDialog mCurrentSelectedNodeDialog;
    private GameSearchApi mGameSearchApi;
    /**
     * Keyword of the last loadData call, which onSuccess uses to count matching names.
     */
    private String searchWords = "";
    private BaseHttpListener<GameSearchResultBean> listener = new BaseHttpListener<GameSearchResultBean>() {

        @Override
        public void onSuccess(GameSearchResultBean t) {
            // Counts records whose game name contains the keyword, then logs that count; for
            // example, 3 records with 2 names matching log 2.
            if (t != null && t.getRecords() != null) {
                int mapCount = 0;
                for (GameSearchBean gameSearchBean : t.getRecords()) {
                    if (gameSearchBean.getGameName().contains(searchWords)) {
                        mapCount++;
                    }
                }
                SwLog.push(SwLog.Site.GameSearch.searchResultMapCountStr(mapCount));
            } else {
                SwLog.push(SwLog.Site.GameSearch.searchResultMapCountStr(0));
            }
            // A null or empty record list goes through onError, so an empty reply is handled
            // exactly like a failed request.
            if (t != null && t.getRecords() != null && t.getRecords().size() > 0) {
                notifyResult(t);
                if (mRequestPage == 1) {
                    SwLog.push(SwLog.Site.GameSearch.haveSearchResult);
                }
            } else {
                onError(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            SwLog.push(SwLog.Site.GameSearch.searchResultMapCountStr(0));
            // With null, notifyResult shows the empty view on page 1 and on later pages only ends
            // the load-more spinner.
            notifyResult(null);
            if (mRequestPage == 1) {
                SwLog.push(SwLog.Site.GameSearch.noResult(mSearchContent));
            }
        }
    };

    public GameSearchResultFragment() {
        mLayoutId = R.layout.fragment_search_result;
    }

    public static GameSearchResultFragment newInstance() {
        GameSearchResultFragment searchHistoryFragment = new GameSearchResultFragment();
        return searchHistoryFragment;
    }

    /**
     * initView passes the reference current at that moment to the adapter and the server dialog;
     * replacing the list afterwards does not reach them.
     */
    public void setPayNodeBeanList(List<NodeBean> payNodeBeanList) {
        this.mPayNodeBeanList = payNodeBeanList;
    }

    public void setRecommendList(List<NodeBean> recommendList) {
        this.mRecommendList = recommendList;
    }

    public void setGameSearchApi(GameSearchApi mGameSearchApi) {
        this.mGameSearchApi = mGameSearchApi;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, so streamOnHook receives events; onDestroy
        // unregisters it.
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    @Override
    protected void initView() {
        // Both gestures start disabled; notifyResult turns load-more on while more pages remain.
        binding.srRefresh.setEnableRefresh(false);
        binding.srRefresh.setEnableLoadMore(false);
        binding.srRec.setLayoutManager(new LinearLayoutManager(mContext));
        binding.srRec.setAdapter(mHistoryAdapter = new GameSearchHistoryAdapter(mContext, 1));
        //屏蔽 item刷新闪动
        RecyclerView.ItemAnimator itemAnimator = binding.srRec.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mHistoryAdapter.setAllServices(mPayNodeBeanList);
        // This fragment is the dialog's listener, so picking a server calls onItemClick(NodeBean,
        // int) below.
        mServiceDialog = ServicesDialog.create(mContext, mPayNodeBeanList, this);
        initListener();
    }

    public void resetResultPageState() {
        // Returns before initView has run, because binding and the adapter are not ready then. The
        // keyword and the selected node are left unchanged.
        if (mHistoryAdapter == null) {
            return;
        }
        clearHistoryData();
        updateSearchService(null);
        binding.srEmpty.setVisibility(View.INVISIBLE);
    }

    private void initListener() {
        binding.srEmptyAddGame.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                showAddGameDialog(null);
            }
        });
        mHistoryAdapter.setItemClick(new ItemClickListener<GameSearchBean>() {
            @Override
            public void onItemClick(GameSearchBean data, int action) {
                // Every item action is ignored unless the user is logged in.
                if (!LoginManager.hasLogin(mContext)) {
                    return;
                }
                if (action == R.id.search_notice) {
                    if (data != null) {
                        List<GameSearchBean.Servers> serverIds = data.getServer();
                        // A game on exactly one server is noticed directly with that server's id;
                        // otherwise the user picks a server in a dialog.
                        if (serverIds.size() == 1) {
                            mHistoryAdapter.noticeGameUpdate(serverIds.get(0).getId(), getActivity());
                        } else {
                            openSelectedNodeDialog(data, NOtICE_GAME_UPDATE_TYPE);
                        }
                    }
                } else if (action == R.id.search_launch) {

                    if (data != null) {
                        try {
                            SwLog.push(SwLog.Site.GameSearch
                                    .pushRecommendGameSearch(SwLog.Site.GameSearch.fastLaunch, data.getGameId()));
                        } catch (Exception e) {
                        }
                        launchService(data);
                    }
                } else if (action == R.id.search_add_game) {
                    showAddGameDialog(null);
                } else if (action == R.id.search_service_list) {

                    openSelectedNodeDialog(data, LAUNCHER_TYPE);
                }
            }
        });

        binding.srRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a search term, load-more only closes the loading indicator.
                if (TextUtils.isEmpty(mSearchContent)) {
                    binding.srRefresh.finishLoadMore();
                    return;
                }
                // The page is increased before the request, so notifyResult sees the new page
                // number and appends.
                mRequestPage++;
                loadData(false, mRequestPage, -1, mSearchContent);
            }
        });

        binding.srSelectedService.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // Returns only for a non-null but empty list; a null list still reaches the dialog
                // check.
                if (mPayNodeBeanList != null && mPayNodeBeanList.size() <= 0) {
                    return;
                }
                if (mServiceDialog != null) {
                    mServiceDialog.show();
                }
            }
        });
    }

    // Shows the servers of this game that are in the paid node list
    private void openSelectedNodeDialog(final GameSearchBean searchBean, int launchType) {

        if (searchBean.getServiceIds().size() <= 0) {
            return;
        }

        List<NodeBean> nodeList = new ArrayList<>(searchBean.getServiceIds().size());

        SparseIntArray sparseArray = searchBean.getServiceIds();
        if (mPayNodeBeanList != null) {
            for (NodeBean pNode : mPayNodeBeanList) {
                // SparseIntArray.get returns 0 for a missing key, so only nodes whose server id
                // maps to a positive value are kept; for ids {5→12}, nodes with server ids 5 and 7
                // yield only node 5.
                if (sparseArray.get(pNode.getServerId()) > 0) {
                    nodeList.add(pNode);
                }
            }
        }

        ServicesDialog servicesDialog = ServicesDialog.create(mContext, nodeList, launchType, new ItemClickListener<NodeBean>() {
            @Override
            public void onItemClick(NodeBean data, int action) {

                if (action == ADD_GAME_ACTION) {
                    showAddGameDialog(searchBean.getGameName());
                } else if (action == LAUNCH_GAME_ACTION) {
                    if (data != null && mGameSearchApi != null) {
                        try {
                            SwLog.push(SwLog.Site.GameSearch
                                    .pushRecommendGameSearch(SwLog.Site.GameSearch.selectedLaunch, searchBean.getGameId()));
                        } catch (Exception e) {
                        }
                        mGameSearchApi.launchService(searchBean, data, false);
                    }
                } else if (action == NOtICE_GAME_ACTION) {
                    if (data != null) {
                        SparseIntArray currentServiceIds = searchBean.getServiceIds();
                        // Uses the value mapped to the node's server id as the notice id, while
                        // the single-server path uses Servers.getId().
                        mHistoryAdapter.noticeGameUpdate(currentServiceIds.get(data.getServerId()), getActivity());
                    }
                }
            }
        });
        // When the dialog reports nothing to show, a "no servers available" toast appears instead
        // of the dialog.
        if (!servicesDialog.needShow()) {
            ToastUtil.showNormalStyle("暂无区服", Gravity.CENTER);
            return;
        }
        servicesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference on dismiss stops streamOnHook from updating a closed
                // dialog.
                mCurrentSelectedNodeDialog = null;
            }
        });
        servicesDialog.show();
        mCurrentSelectedNodeDialog = servicesDialog;
    }

    private void showAddGameDialog(String gameName) {
        if (!LoginManager.hasLogin(mContext)) {
            return;
        }
        // The add-game dialog is created once and reused; the recommend list is fixed at creation,
        // while the game name and the selected node are refreshed on every show.
        if (mAddGameDialog == null) {
            mAddGameDialog = new AddGameDialog(mContext);
            mAddGameDialog.createSelf(getActivity());
            mAddGameDialog.setRecommendList(mPayNodeBeanList);
        }
        mAddGameDialog.setGameName(gameName);
        mAddGameDialog.setSelectedService(mSelectedNode);
        mAddGameDialog.show();
    }

    private void launchService(GameSearchBean searchBean) {
        // A missing bean or a negative game id shows an error toast and launches nothing.
        if (searchBean == null || searchBean.getGameId() < 0) {
            ToastUtil.showNormalStyle("数据有误", Gravity.BOTTOM);
            return;
        }
        if (mGameSearchApi != null) {
            // After an all-server search, a null node with true lets the API choose the server.
            // Otherwise the node of the game's first server is looked up in the adapter, and a
            // game with no servers also falls back to automatic choice.
            if (mHistoryAdapter.currentIsSearchAllService()) {
                mGameSearchApi.launchService(searchBean, null, true);  //查询所有区服显示 直接自动选择区服
            } else {
                List<GameSearchBean.Servers> serverIds = searchBean.getServer();
                if (serverIds.size() > 0) {
                    NodeBean node = mHistoryAdapter.getServiceByServiceId(serverIds.get(0).getServerId());
                    mGameSearchApi.launchService(searchBean, node, false);
                } else {
                    mGameSearchApi.launchService(searchBean, null, true);
                }
            }
        }
    }

    private void loadFinish() {
        // Ends the load-more animation after a 200 ms delay.
        binding.srRefresh.finishLoadMore(200);
    }

    /**
     * Called by the server dialog; position is not used. It ignores a null node, a non-positive
     * server id or a missing keyword, then restarts at page 1 filtered to that server.
     */
    @Override
    public void onItemClick(NodeBean data, int position) {
        if (data == null) {
            return;
        }
        if (data.getServerId() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(mSearchContent)) {
            return;
        }
        if (mServiceDialog != null && mServiceDialog.isShowing()) {
            mServiceDialog.dismiss();
        }
        mSelectedNode = data;
        updateSearchService(mSelectedNode);
        mRequestPage = FIRST_PAGE;
        loadData(true, FIRST_PAGE, mSelectedNode.getServerId(), mSearchContent);
    }

    @Override
    public void startSearch(String content) {
        // A new keyword clears the server filter; -1 requests all servers.
        mSearchContent = content;
        mRequestPage = FIRST_PAGE;
        mSelectedNode = null;
        loadData(true, FIRST_PAGE, -1, mSearchContent);
    }

    @Override
    public void streamStateChange(final int state) {
        // Redraws every visible row so launch-related state follows the stream change.
        if (mHistoryAdapter != null && mHistoryAdapter.getItemCount() > 0) {
            mHistoryAdapter.notifyItemRangeChanged(0, mHistoryAdapter.getItemCount());
        }
    }

    /**
     * After login, the last search is repeated with the same server filter, if any.
     */
    @Override
    public void loginSuccess() {
        if (TextUtils.isEmpty(mSearchContent)) {
            return;
        }
        if (mSelectedNode != null) {
            onItemClick(mSelectedNode, 0);
        } else {
            startSearch(mSearchContent);
        }
    }

    private void updateSearchService(NodeBean node) {
        if (node != null) {
            binding.srSelectedServiceText.setText(MessageFormat.format("{0}-{1}", node.getOperator(), node.getServerName()));
        } else {
            // No node means the default "recommended region" label.
            binding.srSelectedServiceText.setText("推荐大区");
        }
    }

    private void updateEmptyText(String service, String gameName) {
        binding.srEmpty.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(service)) {
            binding.srEmptyText.setText(MessageFormat.format("没有在“{0}”中找到\n和“{1}”相关的游戏", service, gameName));
        } else {
            binding.srEmptyText.setText(MessageFormat.format("没有找到和“{0}”相关的游戏", gameName));
        }
    }

    /**
     * A service of zero or less means all servers, so the adapter's all-server flag is set and an
     * empty server id is sent. showVideo false hides the progress display, as load-more does. Each
     * call builds a new SearchGameApi that reports to the shared listener.
     */
    public void loadData(boolean showVideo, int page, int service, String keyword) {
        if (mHistoryAdapter != null) {
            mHistoryAdapter.setCurrentIsSearchAllService(service <= 0);
        }
        searchWords = keyword;
        SwLog.push(SwLog.Site.GameSearch.searchWordsStr(searchWords));
        SearchGameApi api;
        api = new SearchGameApi(service <= 0 ? "" : String.valueOf(service),
                keyword, page, getActivity(), listener);
        if (!showVideo) {
            api.hideProgress();
        }
        api.doAction();
    }

    public void notifyResult(GameSearchResultBean t) {
        if (t != null && t.getRecords() != null && t.getRecords().size() > 0) {

            binding.srEmpty.setVisibility(View.INVISIBLE);
            List<GameSearchBean> ret = t.getRecords();
            // Load-more stays on only while the pages loaded so far hold fewer items than total.
            // For example, total 40 gives 2 * 15 = 30 < 40 on page 2, so the trailing partial
            // page (items 31–40) is still requested.
            if (mRequestPage * PAGE_COUNT < t.getTotal()) {
                binding.srRefresh.setEnableLoadMore(true);
                mHistoryAdapter.setLoadFinish(false);
            } else {
                binding.srRefresh.setEnableLoadMore(false);
                mHistoryAdapter.setLoadFinish(true);
            }
            // Page 1 replaces the list contents; later pages append to them.
            if (mRequestPage == 1) {
                if (ret != null) {
                    mHistoryAdapter.refreshData(ret);
                }
            } else {
                if (ret != null) {
                    mHistoryAdapter.loadMoveData(ret);
                }
            }
        } else if (mRequestPage == FIRST_PAGE) {  ///游戏搜索没有结果
            // The empty text names the selected server as "operator-serverName" when a filter is
            // active.
            if (mSelectedNode != null) {///选择了服务器的
                String service = MessageFormat.format("{0}-{1}", mSelectedNode.getOperator(), mSelectedNode.getServerName());
                updateEmptyText(service, mSearchContent);

            } else {
                updateEmptyText(null, mSearchContent);
            }
            // Only an empty first page clears the list. An empty response on a later page keeps
            // the rows already shown.
            clearHistoryData();
        }

        // Only load-more requests, that is pages after the first, need the load-more spinner
        // stopped.
        if (mRequestPage != 1) {
            loadFinish();
        }
    }

    private void clearHistoryData() {
        if (mHistoryAdapter == null) {
            return;
        }
        // The load-finish flag is reset even when there are no rows to clear.
        mHistoryAdapter.setLoadFinish(false);
        if (mHistoryAdapter.getItemCount() > 0) {
            mHistoryAdapter.clearData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void streamOnHook(StreamBean streamBean) {
        if (streamBean != null) {
            if (mCurrentSelectedNodeDialog != null && mCurrentSelectedNodeDialog.isShowing()) {
                mCurrentSelectedNodeDialog.streamStateChange();
            }
        }
    }
}
