/*
 * Hosts the discovery list: it loads game sections into a vertical list, reloads them on
 * pull-to-refresh, and opens a game's detail page when a logged-in user taps an item. Every
 * response, success or error, ends the refresh animation. A show event for the remembered tab is
 * pushed whenever the fragment becomes visible, either by resuming while not hidden or by being
 * unhidden. selectedTabState updates the shared entry-report click types and the remembered tab
 * that those show events read.
 */
package com.renrivia.game.ui.home.find.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.home.FindGameBean;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.comm.EntryReportHelper;
import com.renrivia.game.databinding.FragmentFindBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.FindGameListApi;
import com.renrivia.game.ui.home.find.adapter.FindSectionAdapter;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailRouter;
import com.renrivia.game.ui.login.manager.LoginManager;

import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;

public class FindFragment extends BaseFragment<FragmentFindBinding> implements OnRefreshListener,
        ItemClickListener<GameItemBean> {

    /**
     * Request and list source codes; REQUEST_LIST is sent with the list request and detail routing
     * here, and APPLICATION_LIST is used by the application tab when it opens details.
     */
    public static final int REQUEST_LIST = 2;
    public static final int REQUEST_RANK_LIST = 3;
    public static final int HOME_LIST = 4;
    public static final int APPLICATION_LIST = 5;

    /**
     * Tab indexes compared against selectedPosition to pick which show event to push.
     */
    public static final int TAB_FIND = 0;
    private static final int TAB_APPLICATION = 1;
    private static final int TAB_RANK = 2;

    private FindSectionAdapter mAdapter;
    //上次选中的位置
    private int selectedPosition = TAB_FIND;
    /**
     * Mirrors the last onHiddenChanged value so onResume does not report a show event while the
     * fragment is hidden.
     */
    private boolean isHidden = false;

    public static FindFragment newInstance(){
        return new FindFragment();
    }

    public FindFragment() {


        mLayoutId = R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        mAdapter = new FindSectionAdapter(mContext,this);
        binding.findList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.findList.setAdapter(mAdapter);

        // Marks the discovery game tab as the current entry source in the shared report helper
        // before any item is opened.
        EntryReportHelper.shared().currentClickType = EntryReportHelper.DiscoveryTab;
        EntryReportHelper.shared().currentSubClickType = EntryReportHelper.DiscoveryTabSub_Game;

        binding.tabRefreshLayout.setEnableLoadMore(false);
        binding.tabRefreshLayout.setEnableRefresh(true);
        binding.tabRefreshLayout.setOnRefreshListener(this);
        requestData();
    }

    private void requestData(){
        new FindGameListApi(REQUEST_LIST, new BaseHttpListener<List<FindGameBean>>() {
            @Override
            public void onSuccess(List<FindGameBean> result) {
                // A null or empty result keeps the sections already shown instead of clearing
                // them.
                if (result != null && !result.isEmpty()){
                    mAdapter.refreshData(result);
                }
                binding.tabRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Ending the refresh on error too keeps the pull-to-refresh header from staying in
                // its refreshing state.
                binding.tabRefreshLayout.finishRefresh();

            }
        }).doAction();
    }

    @Override
    public void onItemClick(GameItemBean data, int position) {
        // Taps from users who are not logged in are dropped before any routing.
        if (!LoginManager.hasLogin(mContext)){
            return;
        }
        if (data != null){
            FindGameDetailRouter.start(getActivity(),data,REQUEST_LIST);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden){
            dataReport();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!hidden){
            dataReport();
        }
    }

    private void dataReport(){
        // selectedPosition starts at TAB_FIND, so until selectedTabState changes it, the recommend
        // show event is the one pushed.
        if (selectedPosition == TAB_FIND){
            SwLog.push(SwLog.Site.Commend.show);
        }else  if (selectedPosition == TAB_APPLICATION){
            SwLog.push(SwLog.Site.FindApplicationList.show);
        }else  if (selectedPosition == TAB_RANK){
            SwLog.push(SwLog.Site.DiscoverRankList.show);
        }
    }

    /**
     * Each tab sets the same click type with its own sub type and pushes its show event; an index
     * outside the three tabs pushes nothing but is still stored.
     */
    private void selectedTabState(int selectedIndex){
        if (selectedIndex == TAB_FIND ){
            EntryReportHelper.shared().currentClickType = EntryReportHelper.DiscoveryTab;
            EntryReportHelper.shared().currentSubClickType = EntryReportHelper.DiscoveryTabSub_Game;
            SwLog.push(SwLog.Site.Commend.show);
        }else if (selectedIndex == TAB_RANK){
            EntryReportHelper.shared().currentClickType = EntryReportHelper.DiscoveryTab;
            EntryReportHelper.shared().currentSubClickType = EntryReportHelper.DiscoveryTabSub_Ranking;
            SwLog.push(SwLog.Site.DiscoverRankList.show);
        }else if (selectedIndex == TAB_APPLICATION){
            EntryReportHelper.shared().currentClickType = EntryReportHelper.DiscoveryTab;
            EntryReportHelper.shared().currentSubClickType = EntryReportHelper.DiscoveryTabSub_App;
            SwLog.push(SwLog.Site.FindApplicationList.show);
        }
        selectedPosition = selectedIndex;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }
}
