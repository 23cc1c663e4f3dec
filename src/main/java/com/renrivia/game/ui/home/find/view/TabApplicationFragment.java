/*
 * Shows the application tab as a five-column grid of quick-start games, loaded on creation and
 * again on pull-to-refresh. A single HTTP listener handles every response. Usable lists replace
 * the grid, while empty, missing or failed results leave the current grid as it is, and in both
 * cases the refresh animation is ended. Taps from logged-in users open the game's detail page and
 * log the click.
 */
package com.renrivia.game.ui.home.find.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentFindListBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.GameQuickStartApi;
import com.renrivia.game.ui.home.cloudpc.adapter.GameLauncherAdapter;
import com.renrivia.game.ui.home.cloudpc.adapter.GameStartItemClickListener;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailRouter;
import com.renrivia.game.ui.login.manager.LoginManager;

import java.util.List;

public class TabApplicationFragment extends BaseFragment<FragmentFindListBinding> implements OnRefreshListener, GameStartItemClickListener<QuickStartGameBean.GamelistBean> {

    private GameLauncherAdapter mAllGameAdapter;
    /**
     * Starts false and is set false after each response, so the check in updateGameData lets
     * finishRefresh run every time.
     */
    private boolean mIsFirstCreate = false;
    private BaseHttpListener gameListener = new BaseHttpListener<QuickStartGameBean>() {
        @Override
        public void onSuccess(QuickStartGameBean bean) {
            // A null bean or null game list is routed through onError, so both paths end in
            // updateGameData(null).
            if (bean != null && bean.getGamelist() != null) {
                updateGameData(bean.getGamelist());
            } else {
                onError(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            updateGameData(null);
        }
    };


    public static TabApplicationFragment newInstance(){
        return new TabApplicationFragment();
    }

    public TabApplicationFragment() {

        mLayoutId = R.layout.fragment_find_list;
    }

    @Override
    protected void initView() {
        binding.tabRefreshLayout.setEnableLoadMore(false);
        binding.tabRefreshLayout.setEnableRefresh(true);
        binding.tabRefreshLayout.setOnRefreshListener(this);
        binding.tabEmpty.getRoot().setVisibility(View.INVISIBLE);
        mAllGameAdapter = new GameLauncherAdapter(getActivity(), 2);
        mAllGameAdapter.setClickListener(this);
        binding.tabRec.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        binding.tabRec.setAdapter(mAllGameAdapter);
        requestData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }

    public void requestData() {
        GameQuickStartApi startApi = new GameQuickStartApi(gameListener, false);
        startApi.doAction();
    }
    private void updateGameData(List<QuickStartGameBean.GamelistBean> list) {
        // Only a non-empty list replaces the adapter contents; a null or empty list keeps the
        // previous games on screen.
        if (list != null && list.size() > 0) {

            mAllGameAdapter.set(list);

        }
        if (!mIsFirstCreate) {
            binding.tabRefreshLayout.finishRefresh();
        }
        mIsFirstCreate = false;
    }

    @Override
    public void onItemClick(QuickStartGameBean.GamelistBean data, int position, int invokePoint) {
        if (!LoginManager.hasLogin(getActivity())){
            return;
        }
        if (data != null){
            // APPLICATION_LIST marks the detail page as opened from this tab.
            FindGameDetailRouter.start(getActivity(),data,FindFragment.APPLICATION_LIST);
            // The click is logged after routing, keyed by the game id.
            printLog(data.getGameId());
        }
    }

    private void printLog(int gameId){
        SwLog.push(SwLog.Site.FindApplicationList.clickGameDetail(gameId));
    }
}
