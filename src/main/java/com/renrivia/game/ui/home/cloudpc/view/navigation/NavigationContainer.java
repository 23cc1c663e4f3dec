/*
 * Hosts a tab strip and a no-swipe ViewPager that show pages of service nodes, and relays events
 * between those pages and outside listeners. After inflation it finds its child views; init then
 * attaches itself as parent of the tab layout, binds the pager and installs the tab selection
 * wrapper. Data, refresh and ping events are forwarded to the tab layout and its cached page
 * views, while refresh requests go out through the service listener. setData is logged and dropped
 * until the tab layout reports it is initialized. The static loopServiceList expands nodes listed
 * under several tabs into one node per tab, and ServicesDialog calls it too.
 */
package com.renrivia.game.ui.home.cloudpc.view.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.ui.home.cloudpc.helper.recommend.SmartRecommend;
import com.renrivia.game.ui.home.cloudpc.util.NodeClickPositionUtils;
import com.renrivia.game.ui.home.find.dialog.DialogStartServiceListener;
import com.renrivia.game.ui.view.slidingtablayout.WeTabSelectedListener;
import com.renrivia.game.ui.view.viewpager.NoScrollViewPager;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavigationContainer extends FrameLayout implements NavigationParent {

    private static final String TAG = "NavigationContainer";

    public static final String PC_SP_KEY = "pc_message";
    public static final String GAME_DETAIL_SP_KEY = "game_message";

    public static final String REFRESHING = "刷新中...";
    public static final String TESTING = "测速中...";

    private PayOrFreeNavigationTabLayout navigationTabLayout;
    private SmartRecommend mSmartRecommend;
    private DialogStartServiceListener mServiceListener;
    public ViewStub mServiceMessageViewStub;
    private NoScrollViewPager viewPager;
    /**
     * Separator for the tab list that loopServiceList reads.
     */
    public static final String SPLITE = ",";

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        navigationTabLayout = findViewById(R.id.group_tabLayout);
        viewPager = findViewById(R.id.group_viewpager);
        viewPager.setIntercept(!AppConfig.IS_TV);
        mServiceMessageViewStub = findViewById(R.id.message_container);
    }

    /**
     * Page flag given to init and passed on to the tab layout. It is -1 until init runs.
     */
    private int mPageFlag = -1;

    public NavigationContainer(Context context) {
        super(context);
    }

    public NavigationContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGameId(int mGameId) {
        navigationTabLayout.setGameId(mGameId);
    }

    public void setSmartRecommend(SmartRecommend mSmartRecommend){
        this.mSmartRecommend = mSmartRecommend;
    }

    public void setServiceListener(DialogStartServiceListener mServiceListener){
        this.mServiceListener = mServiceListener;
    }

    /**
     * Must run after onFinishInflate has found the child views. Passing null still installs the
     * wrapper listener, so tab backgrounds follow selection, and the first tab's background is
     * shown directly.
     */
    public void init(boolean isPage, int pageFlag) {
        mPageFlag = pageFlag;
        navigationTabLayout.attachParent(this);
        navigationTabLayout.setViewPager(viewPager, mPageFlag, isPage);
        setOnTabSelectedListener(null);
        View bg = navigationTabLayout.getChildAt(0);
        if (bg != null) {
            changeTabBg(true, bg);
        }
    }

    /**
     * Toggles the tab_bg child between VISIBLE and INVISIBLE. INVISIBLE keeps the tab's layout
     * space while hiding the background.
     */
    private void changeTabBg(boolean selected, View view) {
        if (view == null) {
            return;
        }
        View bg = view.findViewById(R.id.tab_bg);
        if (bg != null) {
            bg.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCurrentTab(int index) {
        if (navigationTabLayout != null) {
            navigationTabLayout.setCurrentTab(index);
        }
    }

    /**
     * Clears the refresh state on every cached page, undoing refreshServiceData, which sets it on
     * all of them.
     */
    public void finishRefreshData() {
        List<PayOrFreePageView> mCacheViews = navigationTabLayout.mCacheViews;
        if (mCacheViews == null) {
            return;
        }
        for (PayOrFreePageView v : mCacheViews) {
            v.resetRefreshState(false, "");
        }
    }

    @Override
    public void autoTestPing() {
        LogUtils.LOGW(TAG, "autoTestPing, do nothing");
    }

    @Override
    public void autoTestPingFinish(int position) {
        // Splits the packed position into a tab index and an in-tab position. The refresh state is
        // cleared only when that tab is the one shown and the position matches that page's current
        // index, so a late result for another tab changes nothing.
        int tab = NodeClickPositionUtils.getPageIndex(position);
        int pos = NodeClickPositionUtils.getPositionForPage(position);
        PayOrFreePageView view = navigationTabLayout.getCurrentTabIndex(tab);
        if (view == null) {
            return;
        }

        if (navigationTabLayout.getCurrentTab() == tab && pos == view.getCurrentTabIndex()) {
            view.resetRefreshState(false, "");
        }
    }

    @Override
    public void refreshServiceData() {
        // All pages are marked as refreshing before the request goes out, and finishRefreshData
        // clears them again. Nothing happens when there is no service listener.
        if (mServiceListener != null && navigationTabLayout != null) {
            navigationTabLayout.resetAllRefreshState(true);
            mServiceListener.refreshService();
        }
    }

    public void setOnTabSelectedListener(WeTabSelectedListener selectedListener) {
        if (navigationTabLayout != null) {
            // Wraps the given listener so that background toggling always happens, then forwards
            // each event to it when it is not null.
            navigationTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
                @Override
                public void onTabSelected(View tabContainerView, int position) {   //tab显示

                    Log.d("rwd", "onTabSelected : " + position);
                    autoTestPing();
                    changeTabBg(true, tabContainerView);
                    if (selectedListener != null) {
                        selectedListener.onTabSelected(tabContainerView, position);
                    }
                }

                @Override
                public void onPreTabSelected(View tabContainerView, int position) {   //tab隐藏
                    changeTabBg(false, tabContainerView);
                    if (selectedListener != null) {
                        selectedListener.onPreTabSelected(tabContainerView, position);
                    }
                }
            });
        }
    }

    public NodeBean currentNodeData(){
        return navigationTabLayout.currentNodeData();
    }

    public void reFoldLayout(){
        if(navigationTabLayout != null){
            navigationTabLayout.reFoldLayout();
        }
    }

    public void refreshRecommendNode(){
        if(navigationTabLayout != null){
            navigationTabLayout.refreshRecommendNode();
        }
    }

    public void setData(SparseArray<List<NodeBean>> array, boolean isRefresh) {
        // A null or empty array is ignored.
        if (array != null && array.size() > 0){
            refreshNodeData(array);
        }
    }

    private void refreshNodeData(SparseArray<List<NodeBean>> array){
        Log.i(TAG, "kpl test rank refreshNodeData isHaveInit : " + navigationTabLayout.isHaveInit());
        // Data that arrives before the tab layout is initialized is logged and dropped, not
        // queued.
        if (navigationTabLayout.isHaveInit()) {
            navigationTabLayout.setData(array);
        } else {
            LogUtils.LOGE(TAG, "navigationTabLayout is notInit, Warning refresh service node failed");
        }
    }

    /**
     * Changes allNodes in place: each node with a non-empty comma-separated tab list gets copies,
     * one per listed tab other than its own operator type, and these copies are added at the end.
     * The node itself stays only if its own operator type is listed; otherwise it is removed.
     */
    public static void loopServiceList(List<NodeBean> allNodes){
        // Any exception is printed and swallowed, so callers continue with the list in whatever
        // state it reached.
        try {
            // Copies are gathered here and appended after the loop, because adding to allNodes
            // while iterating would break the iterator. Removal goes through iterator.remove for
            // the same reason.
            List<NodeBean> list = null;
            Iterator<NodeBean> iterator = allNodes.iterator();
            while (iterator.hasNext()) {
                NodeBean nodeData = iterator.next();
                String tabs = nodeData.getTabOpertor();
                if(TextUtils.isEmpty(tabs)){
                    continue;
                }
                String[] split = tabs.split(SPLITE);
                // A string made only of commas, such as ",", splits into an empty array and is
                // skipped.
                if(split.length <= 0){
                    continue;
                }
                boolean keepSelf = false;
                if (list == null) {
                    list = new ArrayList<>();
                }
                for (String saveTab : split) {
                    // Example: a node of type 2 with tabs "2,3" stays and gains a type-3 copy.
                    // With tabs "3,4" the node is removed and replaced by copies of type 3 and
                    // type 4.
                    if (saveTab.equals(String.valueOf(nodeData.getOperatorType()))) {
                        keepSelf = true;
                        continue;
                    }
                    NodeBean newNode = NodeBean.copyCommend(null, nodeData);
                    // A non-numeric entry makes parseInt throw, and the catch then ends the whole
                    // pass. Copies collected so far are not appended, and removals already made
                    // remain.
                    newNode.setOperatorType(Integer.parseInt(saveTab));
                    // Copies get an empty tab list so that a later pass does not split them again.
                    newNode.setTabOpertor("");
                    list.add(newNode);
                }
                if (!keepSelf) {
                    iterator.remove();
                }
                // The original node's tab list is cleared for the same reason, so running the
                // method a second time changes nothing more.
                nodeData.setTabOpertor("");
            }
            if(list != null && list.size() > 0){
                allNodes.addAll(list);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
