/*
 * Shows the search screen's history tags and up to four recommended games fetched from the
 * backend. initView builds the recycler list and the tag adapter, then requests data, but only for
 * a logged-in user. The HTTP listener passes history strings to the tag adapter. It passes
 * recommended games to the list after dropping any whose server id has no package in the host's
 * node map. Taps on a recommended game either ask for an update notice or launch the game through
 * the host GameSearchApi, and new searches are added to the front of the tag list. The host must
 * call setSearchApi and setPayNodeBeanList before the view is built, because initView reads both.
 */
package com.renrivia.game.ui.home.cloudpc.view.gamesearch;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameSearchBean;
import com.renrivia.game.bean.GameSearchHistoryBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentSearchHistoryBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GameSearchHistoryApi;
import com.renrivia.game.ui.home.cloudpc.adapter.FlowTagAdapter;
import com.renrivia.game.ui.home.cloudpc.adapter.GameSearchHistoryAdapter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.ItemClickListener;

/**
 * 游戏搜索的历史记录
 */
public class GameSearchHistoryFragment extends BaseFragment<FragmentSearchHistoryBinding>
    implements OnStartSearchListener, ItemClickListener<GameSearchBean> {

  //最多显示的推荐游戏的数量
  private static final int SHOW_GAME_COUNt = 4;
  /**
   * Derived from the recommendation cap: 4 * 3 + 2 gives 14.
   */
  public static final int HISTORY_COUNT = SHOW_GAME_COUNt * 3 + 2;

  public static GameSearchHistoryFragment newInstance() {
    return new GameSearchHistoryFragment();
  }

  private Context mContext;
  private FlowTagAdapter mFlowAdapter;//后台返回的历史记录列表,内容是字符串
  private GameSearchHistoryAdapter mHistoryAdapter;//后台返回的推荐游戏
  private List<NodeBean> mAllNodeLists;

  private GameSearchApi mGameSearchApi;

  public GameSearchHistoryFragment() {
    mLayoutId = R.layout.fragment_search_history;
  }

  public void setSearchApi(GameSearchApi gameSearchApi) {
    mGameSearchApi = gameSearchApi;
  }

  /**
   * Read once in initRecyclerView, so a different list set after the view is built never reaches
   * the adapter.
   */
  public void setPayNodeBeanList(List<NodeBean> nodeBeanList) {
    mAllNodeLists = nodeBeanList;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Override
  protected void initView() {
    initRecyclerView();
    initHistoryTag();
    requestData();
  }

  /**
   * Skipped for guests; loginSuccess calls this again so the lists fill once the user signs in.
   */
  protected void requestData() {
    if (LoginManager.isLogin()) {
      new GameSearchHistoryApi(getActivity(), listener).doAction();
    }
  }

  private void initHistoryTag() {
    // The tag adapter receives whatever mGameSearchApi holds at this moment, so setSearchApi has
    // to come first.
    mFlowAdapter = new FlowTagAdapter(mContext, mGameSearchApi);
    mFlowAdapter.setMargin((int) RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_8dp));
  }

  private void initRecyclerView() {
    binding.fshRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mHistoryAdapter = new GameSearchHistoryAdapter(mContext, 2);
    mHistoryAdapter.setAllServices(mAllNodeLists);
    mHistoryAdapter.setItemClick(this);
    RecyclerView.ItemAnimator itemAnimator = binding.fshRecyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      //被开启时，会闪烁一下
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    binding.fshRecyclerView.setAdapter(mHistoryAdapter);
  }

  //刷新历史记录
  private void refreshHistory(List<String> list) {
    // A null or empty response leaves the current tags and the title as they were.
    if (list != null && list.size() > 0) {
      // The tag list is refilled in place through getFlows, then the adapter is reattached so the
      // flow view redraws.
      List<String> list2 = mFlowAdapter.getFlows();
      list2.clear();
      list2.addAll(list);
      binding.fshHistoryTitle.setVisibility(View.VISIBLE);
      binding.fshHistory.setAdapter(mFlowAdapter);
    }
  }

  //刷新推荐列表，listener请求到数据后调用
  private void refreshRecommendGame(List<GameSearchBean> list) {
    if (list == null || list.size() <= 0) {
      return;
    }
    //剔除掉没有对应套餐的游戏
    SparseArray<NodeBean> allServices = mGameSearchApi.getAllPayNodeData();
    if (allServices != null && allServices.size() > 0) {
      Iterator<GameSearchBean> it = list.iterator();
      while (it.hasNext()) {
        GameSearchBean bean = it.next();
        if (allServices.indexOfKey(bean.getServerId()) < 0) {
          it.remove();
        }
      }
    }
    // Every game may have been filtered out, so the emptiness check repeats before the title is
    // shown.
    if (list.size() <= 0) {
      return;
    }
    //推荐游戏过多时只显示前SHOW_GAME_COUNt个
    binding.fshListTitle.setVisibility(View.VISIBLE);
    if (list.size() > SHOW_GAME_COUNt) {
      // subList is a view backed by the filtered list, not a copy.
      mHistoryAdapter.refreshData(list.subList(0, SHOW_GAME_COUNt));
    } else {
      mHistoryAdapter.refreshData(list);
    }
  }

  @Override
  public void onItemClick(GameSearchBean data, int clickViewId) {
    if (data == null) {
      ToastUtil.show("数据有误");
      return;
    }
    // Notice button: isPushMore means the user already asked for an update today, so only a
    // centered toast appears instead of another request.
    if (clickViewId == R.id.search_notice) {
      if (!data.isPushMore()) {
        mHistoryAdapter.noticeGameUpdate(data, getActivity());
      } else {
        org.zalrilor.lib.util.ToastUtil.showCenter("今天已经催过更新啦");
      }
    } else if (clickViewId == R.id.search_launch) {
      // Logging is wrapped so that any exception it throws cannot stop the launch below.
      try {
        SwLog.push(SwLog.Site.GameSearch.pushRecommendGameSearch(SwLog.Site.GameSearch.recommendLaunch,
            data.getGameId()));
      } catch (Exception ignored) {
      }
      NodeBean bean = mHistoryAdapter.getServiceByServiceId(data.getServerId());
      // A launch needs a non-negative game id and a node that the adapter resolves from the server
      // id; otherwise the tap does nothing.
      if (data.getGameId() >= 0 && bean != null) {
        if (mGameSearchApi != null) {
          mGameSearchApi.launchService(data, bean, false);
        }
      }
    }
  }

  @Override
  public void startSearch(String searchContent) {
    //把结果添加到已有的搜索记录列表里面来
    if (mFlowAdapter != null) {
      List<String> list = mFlowAdapter.getFlows();
      // A term already present is neither duplicated nor moved to the front.
      if (list.contains(searchContent)) {
        return;
      }
      // The newest term goes first, and the adapter is reattached so the flow view redraws.
      list.add(0, searchContent);
      mFlowAdapter.checkData();
      binding.fshHistoryTitle.setVisibility(View.VISIBLE);
      binding.fshHistory.setAdapter(mFlowAdapter);
    }
  }

  @Override
  public void streamStateChange(int state) {
    //播流状态变化时刷新全部列表项
    if (mHistoryAdapter != null && mHistoryAdapter.getItemCount() > 0) {
      // Rebinds every row so that each one reflects the new stream state; change animations are
      // off, so this does not flash.
      mHistoryAdapter.notifyItemRangeChanged(0, mHistoryAdapter.getItemCount());
    }
  }

  @Override
  public void loginSuccess() {
    requestData();
  }

  /**
   * Created with the fragment, so requestData can already use it from initView; a null result is
   * ignored.
   */
  private BaseHttpListener<GameSearchHistoryBean> listener =
      new BaseHttpListener<GameSearchHistoryBean>() {
        @Override
        public void onSuccess(GameSearchHistoryBean resultBean) {
          if (resultBean == null) {
            return;
          }
          refreshHistory(resultBean.getSearchHistory());
          refreshRecommendGame(resultBean.getQuickGames());
        }
      };

  @Override
  public void onDestroy() {
    // The adapter exists only after initView, hence the null check; it is released before the base
    // class teardown.
    if (mFlowAdapter != null) {
      mFlowAdapter.onDestroy();
    }
    super.onDestroy();
  }
}
