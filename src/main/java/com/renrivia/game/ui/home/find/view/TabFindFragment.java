/*
 * Shows a refreshable list of games in one of two layouts, chosen by a page flag. Flag 2 builds a
 * two-column grid whose first item spans both columns, any other positive flag builds a
 * single-column list, and zero or below builds nothing. initView first picks the adapter, then
 * wires pull-to-refresh, then fills the list. On the grid page it fills from the shared cache when
 * that has items; on every other page it calls FindGameListApi. Each response is narrowed to
 * module type 2 entries and pushed into the adapter, and the refresh spinner is stopped on success
 * or error.
 */
package com.renrivia.game.ui.home.find.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.home.FindGameBean;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentFindListBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.FindGameListApi;
import com.renrivia.game.ui.home.cloudpc.module.DataProvidingModule;
import com.renrivia.game.ui.home.find.adapter.FindListAdapter;
import com.renrivia.game.ui.home.find.adapter.RankListAdapter;
import com.renrivia.game.ui.home.find.adapter.decorations.GridGameItemDecoration;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailRouter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;

public class TabFindFragment extends BaseFragment<FragmentFindListBinding> implements OnRefreshListener, ItemClickListener<GameItemBean> {

    // 页面标志：2 为发现页，其他为榜单页
    public int mPageFlag ;
    /**
     * Set once in initView to the grid or list adapter; handlerData writes into it, so it must
     * exist before any data arrives.
     */
    private BaseRecycleAdapter<GameItemBean> mListAdapter;

    private static final int SPAN_COUNT = 2;

    /**
     * Carries the page flag in the arguments Bundle, which Android restores when it re-creates the
     * fragment through the no-arg constructor; the field set in newInstance is not restored that
     * way.
     */
    private static final String ARG_PAGE_FLAG = "page_flag";

    public static TabFindFragment newInstance(int tab) {
        TabFindFragment fragment = new TabFindFragment();
        fragment.mPageFlag = tab;
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_FLAG, tab);
        fragment.setArguments(args);
        return fragment;
    }

    public TabFindFragment() {
        mLayoutId = R.layout.fragment_find_list;
    }


    @Override
    protected void initView() {
        // Arguments take priority; the current field value is only the fallback when the key is
        // absent.
        Bundle args = getArguments();
        if (args != null) {
            mPageFlag = args.getInt(ARG_PAGE_FLAG, mPageFlag);
        }
        // A flag of 0 or below returns early, leaving no adapter, no refresh listener and no
        // request.
        if (mPageFlag <= 0) {
            return;
        }
        if (mPageFlag == 2) {
            initFindTabView();
        } else  {
            initRankTabView();
        }

        binding.tabRefreshLayout.setEnableLoadMore(false);
        binding.tabRefreshLayout.setEnableRefresh(true);
        binding.tabRefreshLayout.setOnRefreshListener(this);

        // Only the find page reads the cache. With, say, 10 cached items no request is made until
        // the user pulls to refresh.
        if (mPageFlag == 2) {
            List<GameItemBean> beans = DataProvidingModule.getInstance().getCacheFindGame();
            if (beans != null && beans.size() > 0) {
                handlerData(beans);
            } else {
                requestData();
            }
        } else {
            requestData();
        }
    }

    private BaseHttpListener<List<FindGameBean> > dataCallback = new BaseHttpListener<List<FindGameBean> >() {
        @Override
        public void onSuccess(List<FindGameBean>  result) {
            // A null or empty response shows the empty view but does not touch what the adapter
            // already holds.
            if (result != null && !result.isEmpty()) {
                List<GameItemBean> list = new ArrayList<>();
                //找出应该返回的数据
                for (FindGameBean bean: result) {
                    // Only module type 2 entries contribute items. If none match, an empty list
                    // still goes to handlerData, which hides the empty view.
                    if (bean.getModuleType() == 2) {
                        list.addAll(bean.getItems());
                    }
                }
                handlerData(list);
            }else {
                showOrHiddenEmptyView(true);
            }
            // Runs after both branches so the pull-to-refresh indicator stops whatever the result.
            refreshFinish();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            refreshFinish();
        }

    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }

    @Override
    public void onItemClick(GameItemBean item, int position) {
        // Taps are dropped silently when the user is not logged in.
        if (!LoginManager.hasLogin(mContext) || item == null) {
            return;
        }
        FindGameDetailRouter.start(getActivity(), item, mPageFlag);
        printLog(item.getGameId());
    }

    //初始化榜单 View
    private void initRankTabView() {
        mListAdapter = new RankListAdapter(mContext, this);

        binding.tabRec.setLayoutManager(new LinearLayoutManager(mContext));
        binding.tabRec.setAdapter(mListAdapter);
    }

    //初始化发现 View
    private void initFindTabView() {
        mListAdapter = new FindListAdapter(mContext, this);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        // Position 0 takes both columns as a full-width row, and every later item takes one
        // column, so items 1 and 2 share the second row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 设置特定位置的跨越数为2
                if (position == 0) {
                    return SPAN_COUNT;
                }
                return 1;
            }
        });

        binding.tabRec.addItemDecoration(new GridGameItemDecoration(SPAN_COUNT));
        binding.tabRec.setLayoutManager(layoutManager);
        binding.tabRec.setAdapter(mListAdapter);
    }

    public void requestData() {
        new FindGameListApi(mPageFlag, dataCallback).doAction();
    }

    private void refreshFinish() {
        binding.tabRefreshLayout.finishRefresh();
    }

    private void handlerData(List<GameItemBean> list) {
        // Hides the empty view first, undoing any earlier empty result before new data is shown.
        showOrHiddenEmptyView(false);
        mListAdapter.refreshData(list);
    }

    /*
    显示或隐藏空白页面
     */
    private void showOrHiddenEmptyView(boolean isShow) {
        binding.tabEmpty.getRoot().setVisibility(isShow? View.VISIBLE : View.GONE);
    }

    private void printLog(int gameId){
        // Only the find page logs the detail click.
        if (mPageFlag == 2) {
            SwLog.push(SwLog.Site.Commend.clickGameDetail(gameId));
        }
    }
}
