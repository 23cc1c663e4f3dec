/*
 * A page that shows up to two recommended nodes in a two-column grid, above a tab layout and
 * ViewPager of node lists, with a speed-test refresh button. pageIndex picks one of two
 * NodeClickHelper instances, created by setPageIndex with code 20 for the pay page or 21 for the
 * free page. That helper calls back into handleItemClick and reSelected. The owning layout
 * inflates the page, so onFinishInflate finds the child views; it then calls attachParent,
 * setPageIndex, setGameId, setPageFlag and initRecommend in that order. Later it calls initPage
 * and setTopServiceList. Both the tab settings and the test-button listener are installed once
 * only, guarded by their own flags.
 */
package com.renrivia.game.ui.home.cloudpc.view.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.cloudpc.adapter.RecommendAdapter;
import com.renrivia.game.ui.home.cloudpc.helper.NodeClickHelper;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendSelectedListener;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ServiceClickCallback;
import com.renrivia.game.ui.home.cloudpc.util.NodeClickPositionUtils;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.view.slidingtablayout.WeTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class PayOrFreePageView extends ConstraintLayout implements ServiceClickCallback, RecommendSelectedListener {

    private ViewPager viewPager;
    private View mTabMask;
    private View mTestSpeed;
    private View mTestSpeedIv;
    private View mTestSpeedProgress;
    private TextView mTestSpeedTv;

    private RecyclerView mRecommendRec;
    private RecommendAdapter recommendAdapter;
    private NodeSelectedTabLayoutView tabLayoutView;
    private NavigationParent mParent;
    private int pageIndex; // == 0 免费大区 == 1 付费大区

    /**
     * Guards initTestSpeed, so the click listener on the test button is installed only on the
     * first initPage call.
     */
    private boolean mHaveInit = false;
    private int mGameId = -1;
    private int mPageFlag = -1;

    /**
     * Guards initTabSetting, so the tab-selected listener and the click helper are attached to the
     * tab layout only once.
     */
    private boolean mIsInitTabMask = false;

    /**
     * Only the helper that matches the pageIndex given to setPageIndex is created;
     * getNodeClickHelpers returns that one.
     */
    private NodeClickHelper mPayNodeClickHelper;
    private NodeClickHelper mFreeNodeClickHelper;

    /**
     * Holds at most the first and second recommended nodes, in display order. handleItemClick maps
     * positions into this list.
     */
    private List<NodeBean> mTopRecommendData = new ArrayList<>(2);

    public PayOrFreePageView(Context context) {
        super(context);
    }

    public PayOrFreePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayOrFreePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void attachParent(NavigationParent parent) {
        this.mParent = parent;
    }

    @Override
    protected void onFinishInflate() {
        // All child views are looked up here, so they are ready once inflation returns and before
        // the owner calls setPageFlag or initRecommend.
        super.onFinishInflate();

        this.tabLayoutView = (NodeSelectedTabLayoutView) findViewById(R.id.pc_tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.pc_viewpager);

        this.mTestSpeed = findViewById(R.id.pc_refresh);
        this.mTestSpeedIv = findViewById(R.id.pc_refresh_icon);
        this.mTestSpeedTv = (TextView) findViewById(R.id.pc_refresh_text);
        this.mTestSpeedProgress = findViewById(R.id.pc_refresh_progress);
        this.mTabMask = findViewById(R.id.pc_tab_mask);

        this.mRecommendRec = (RecyclerView) findViewById(R.id.re_rec);
    }

    public void initRecommend() {
        recommendAdapter = new RecommendAdapter(getContext(), new ItemClickListener<NodeBean>() {
            @Override
            public void onItemClick(NodeBean data, int index) {

                NodeClickHelper mClickHelpers = getNodeClickHelpers();
                if(mClickHelpers != null) {
                    // Clicks on nodes with an empty monitor IP are ignored. Other clicks go to the
                    // helper with the position encoded by getClickIndex.
                    if(!TextUtils.isEmpty(data.getMonitorIp())) {
                        mClickHelpers.onClickItem(data, getClickIndex(index));
                    }
                }

            }
        });

        // Two columns, so the two recommended nodes sit side by side.
        mRecommendRec.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecommendRec.setAdapter(recommendAdapter);

    }

    public void recommendPingFinish() {
        if(this.recommendAdapter != null) this.recommendAdapter.recommendPingFinish();
    }

    public void resetRefreshState(boolean refreshing, String refreshingText) {
        // While refreshing, the icon is hidden and the progress view is shown. The test-button
        // listener checks that progress view, so clicks are ignored during a refresh.
        mTestSpeedTv.setText(refreshing ? refreshingText : "刷新");
        mTestSpeedIv.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
        mTestSpeedProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean mPageIsPay() {
        return 1 == pageIndex;
    }

    private int getClickIndex(int index) {
        // The adapter position is tagged with code 20 for the pay page or 21 for the free page,
        // the same codes used when setPageIndex registers the callback.
        if(mPageIsPay()) return NodeClickPositionUtils.createIndex(20, index);
        else return NodeClickPositionUtils.createIndex(21, index);
    }

    private void updateSelectedIndex(int index, boolean show) {
        NodeClickHelper mClickHelpers = getNodeClickHelpers();
        if(mClickHelpers != null) {
            int updateS = getClickIndex(index);
            // The helper receives the pre-selection flag first. It then gets a click with a null
            // node and the encoded position, which selects that recommend slot.
            mClickHelpers.updatePreRecommendData(show);
            mClickHelpers.onClickItem(null, updateS);
        }
    }

    public void reFoldLayout() {

        if(this.tabLayoutView != null) {
            reSelected();
        }
    }

    @Override
    public void reSelected() {
        SparseArray<NodeBean> tmp = ServiceNodeHelper.getInstance().getRecommendData();
        setTopServiceList(tmp);
    }

    @Override
    public boolean haveRecommendData() {
        return this.mTopRecommendData != null && mTopRecommendData.size() > 0;
    }

    public void setTopServiceList(SparseArray<NodeBean> recommendPingNodes) {

        // recommendPingNodes must not be null, because size() is called on it. setPageIndex must
        // already have run, or getNodeClickHelpers returns null and the calls below throw.
        if(this.recommendAdapter != null && recommendPingNodes.size() > 0) {

            int firstIndex = ServiceNodeHelper.getIndex(mPageIsPay(), true);
            getNodeClickHelpers().hasSelectedOne();

            mTopRecommendData.clear();

            NodeBean firstData = recommendPingNodes.get(firstIndex);

            getNodeClickHelpers().preIsHistory(mPageIsPay());
            // Read before this method changes any selection, so the result reflects the helper's
            // state from before this refresh.
            boolean preSelectedFirst = getNodeClickHelpers().preIsRecommend(mPageIsPay());

            // The first node is kept only if it has a monitor IP. It is then marked pre-selected
            // and selected through slot 0.
            if(firstData != null && !TextUtils.isEmpty(firstData.getMonitorIp())) {
                firstData.setPreSelected(true);
                selectedBean(firstData, true);
                mTopRecommendData.add(firstData);
            }

            NodeBean secondData = recommendPingNodes.get(ServiceNodeHelper.getIndex(mPageIsPay(), false));
            if(secondData != null) {
                // If the first node was left out, the second one takes slot 0, but only if it has
                // an IP. It is added to the list in either case.
                if(mTopRecommendData.isEmpty()) {
                    if(!TextUtils.isEmpty(secondData.getMonitorIp())) {
                        selectedBean(secondData, false);
                    }
                } else {
                    // When the first node is shown, the second stays unselected unless the helper
                    // already had a recommended node pre-selected. In that case slot 1 is selected
                    // and the second node is marked selected.
                    secondData.setSelected(false);
                    if(preSelectedFirst) {
                        updateSelectedIndex(1, false);
                        secondData.setSelected(true);
                    }
                }
                secondData.setPreSelected(false);
                mTopRecommendData.add(secondData);
            }

            recommendAdapter.refreshData(mTopRecommendData);

        }
    }

    private void selectedBean(NodeBean tmp, boolean preSelect) {
        updateSelectedIndex(0, preSelect);
        tmp.setSelected(true);
    }

    @Override
    public NodeBean handleItemClick(int index, boolean showSelectStatus, boolean returnNodeBean) {

        // The helper passes an encoded index. getPositionForPage turns it back into a position in
        // mTopRecommendData, and positions out of range return null.
        index = NodeClickPositionUtils.getPositionForPage(index);
        if(mTopRecommendData != null && index >= 0 && index < mTopRecommendData.size()) {
            NodeBean nodeBean = mTopRecommendData.get(index);
            if(nodeBean != null) {
                // When returnNodeBean is true, the node is only looked up and returned. Otherwise
                // its selected flag is set, the grid is redrawn and the method returns null.
                if(returnNodeBean) {
                    return nodeBean;
                } else {
                    nodeBean.setSelected(showSelectStatus);
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        }

        return null;

    }

    public void setGameId(int gameId) {
        this.mGameId = gameId;
    }

    public NodeSelectedPagerView getCurrentPage() {
        return tabLayoutView == null? null : tabLayoutView.getCurrentPage();
    }


    public List<NodeSelectedPagerView> getTabCacheViews() {
        return tabLayoutView != null ? tabLayoutView.getCacheViews() : null;
    }

    public int getCurrentTabIndex() {
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    /**
     * 初始化ViewPager
     *
     * @param rankNodes
     * @param vipRankNodes
     */
    public void initPage(List<NodeBean> rankNodes, List<NodeBean> vipRankNodes, boolean noScroll) {
        Log.i("TAG", "dev test rank mIsInitTabMask: " + mIsInitTabMask + " pageIndex: " + pageIndex + " tabLayoutView: " + tabLayoutView);
        // The tab-selected listener and click helper are attached on the first call only; later
        // calls just reload the data.
        if (!mIsInitTabMask) {
            mIsInitTabMask = true;
            initTabSetting();
        }

        if (tabLayoutView == null) {
            return;
        }

        // Also marks every VIP node as VIP when the user qualifies.
        boolean addVipTabData = handlerVipData(vipRankNodes);

        tabLayoutView.attachParent(mParent);
        tabLayoutView.setSelectedListener(this);

        if (pageIndex == 1) {
            // VIP tab
            if (addVipTabData) rankNodes.addAll(0, vipRankNodes);
            Log.i("TAG", "dev test rank initPage data: " + rankNodes);
            tabLayoutView.init(viewPager, rankNodes, 1, noScroll);
        } else {
            tabLayoutView.init(viewPager, rankNodes, 0, noScroll);
        }
        initTestSpeed();
    }

    private void initTabSetting() {
        NodeClickHelper mClickHelpers = getNodeClickHelpers();
        tabLayoutView.setNodeClickHelper(mClickHelpers);
        tabLayoutView.setTabSelectedListener(new WeTabSelectedListener() {

            @Override
            public void onTabSelected(View mTab, int index) {
                // The mask is updated only when there are at least five tabs: it is hidden on the
                // last tab and shown on any other. With fewer tabs its visibility is left
                // unchanged.
                if (tabLayoutView.getPageCount() >= 5) {
                    if (index == tabLayoutView.getPageCount() - 1) {
                        mTabMask.setVisibility(INVISIBLE);
                    } else {
                        mTabMask.setVisibility(VISIBLE);
                    }
                }

                // Each tab selection asks the parent to start a ping test, if a parent is
                // attached.
                if (mParent != null) {
                    mParent.autoTestPing();
                }

            }

            @Override
            public void onPreTabSelected(View mTab, int index) {

            }
        });
    }

    private NodeClickHelper getNodeClickHelpers() {
        // Returns null until setPageIndex has created the helper for this page type.
        if(mPageIsPay()) return mPayNodeClickHelper;
        else return mFreeNodeClickHelper;
    }

    public NodeBean currentNodeData() {
        NodeBean clickService = null;
        NodeClickHelper mClickHelpers = getNodeClickHelpers();
        if(mClickHelpers != null) {
            clickService = mClickHelpers.currentNodeData();
        }
        return clickService;
    }

    private boolean handlerVipData(List<NodeBean> vipRankNodes) {
        boolean addVipTabPage = false;
        UserBean loginUser = LoginManager.getUser();

        // Returns true only for a logged-in SVIP user with a non-empty VIP list.
        if (loginUser != null && loginUser.isSvip()
                && vipRankNodes != null && vipRankNodes.size() > 0) {
            addVipTabPage = true;

            for (NodeBean nodeBean : vipRankNodes) {
                nodeBean.setVip(true);
            }

        }

        return addVipTabPage;
    }

    private void initTestSpeed() {
        if (mHaveInit)
            return;
        mHaveInit = true;
        mTestSpeed.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // A visible progress view means a refresh is in progress, so the click is dropped.
                if (mTestSpeedProgress.getVisibility() != VISIBLE) {
                    onClickTestBtn();
                }
            }

        });
    }


    public void onClickTestBtn() {
        // Without a parent nothing happens: no refresh is started and no log entry is pushed.
        if (mParent == null) {
            return;
        }

        mParent.refreshServiceData();

        printLog();
    }

    private void printLog() {
        // The default mGameId of -1 also takes this branch.
        if(mGameId <= 0) { // 云电脑选择服务器 && GameId is null
            SwLog.push(SwLog.Site.CloudPc.clickSpeed);
        } else { // 游戏入口选择服务器
            SwLog.push(SwLog.Site.QuickStart.start(SwLog.Site.QuickStart.testSpeed, mGameId));
        }
    }

    public void setPageFlag(int pageFlag) {
        mPageFlag = pageFlag;

        // tabLayoutView is used without a null check, so the page must have been inflated with its
        // tab layout before this runs.
        tabLayoutView.setPageFlag(mPageFlag);
        if(mPayNodeClickHelper != null) mPayNodeClickHelper.setPageFlag(mPageFlag);
        if(mFreeNodeClickHelper != null) mFreeNodeClickHelper.setPageFlag(mPageFlag);
    }

    public void setPageIndex(int index) {
        // Each call creates a new helper for the chosen page type and registers this page with
        // code 20 for pay or 21 for free. These match the codes in getClickIndex.
        this.pageIndex = index;
        if(mPageIsPay()) {
            mPayNodeClickHelper = new NodeClickHelper();
            mPayNodeClickHelper.addCallBack(this, 20);
        } else {
            mFreeNodeClickHelper = new NodeClickHelper();
            mFreeNodeClickHelper.addCallBack(this, 21);
        }
    }
}
