/*
 * Builds the page views for a node-selection ViewPager and fans calls out to all of them: game id,
 * refresh state, ping results, recommended nodes and node data. setViewPager must run first. It
 * clears the page cache, inflates one page per entry in titles, registers this layout with
 * ServiceNodeHelper for recommend-ping callbacks and binds the pages through the inner Adapter.
 * attachParent and setGameId should be called before setViewPager so that setPage passes them to
 * the new pages. Until setViewPager finishes without an exception, mHaveInit stays false and
 * reFoldLayout, refreshRecommendNode and setData return at once.
 */
package com.renrivia.game.ui.home.cloudpc.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendPingFinishCallback;
import com.renrivia.game.ui.view.slidingtablayout.WeTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PayOrFreeNavigationTabLayout extends WeTabLayout implements RecommendPingFinishCallback {


    private NavigationParent mParent;

    /**
     * The length of this array sets how many pages setPage inflates and the ViewPager offscreen
     * limit, so this single entry yields one page.
     */
    private String[] titles = { "选择大区" };

    public List<PayOrFreePageView> mCacheViews;
    private LayoutInflater layoutInflater;

    private int mGameId;
    private boolean noScroll;

    /**
     * Becomes true only at the end of a setViewPager call that threw nothing, and a caught
     * exception sets it back to false.
     */
    private volatile boolean mHaveInit = false;

    public PayOrFreeNavigationTabLayout(Context context) {
        super(context);
    }

    public PayOrFreeNavigationTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayOrFreeNavigationTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void attachParent(NavigationParent parent) {
        this.mParent = parent;
    }

    /**
     * The id is kept for pages created later by setPage and is also pushed to every page already
     * cached.
     */
    public void setGameId(int mGameId) {
        this.mGameId = mGameId;
        if(mCacheViews != null && mCacheViews.size() > 0) {
            for (int i = 0; i < mCacheViews.size(); i++) {
                PayOrFreePageView pageView = mCacheViews.get(i);
                pageView.setGameId(mGameId);
            }
        }
    }


    public void resetAllRefreshState(boolean refresh) {
        if(mCacheViews != null && mCacheViews.size() > 0) {
            for (int i = 0; i < mCacheViews.size(); i++) {
                PayOrFreePageView pageView = mCacheViews.get(i);
                pageView.resetRefreshState(refresh, "刷新中...");
            }
        }
    }

    /**
     * Despite its name, this returns the page view at index rather than an index. The index must
     * lie within mCacheViews, because List.get throws for a position out of range.
     */
    public PayOrFreePageView getCurrentTabIndex(int index) {
        if(mCacheViews != null && mCacheViews.size() > 0) {
            return mCacheViews.get(index);
        }
        return null;
    }

    public NodeSelectedPagerView getCurrentTabNodeList(int index) {
        NodeSelectedPagerView pagerView = null;
        if(mCacheViews != null && mCacheViews.size() > 0) {
            PayOrFreePageView pageView = mCacheViews.get(index);
            pagerView = (pageView != null && pageView.getCurrentPage() != null) ? pageView.getCurrentPage() : null;
        }
        return pagerView;
    }

    @Override
    public void recommendPingFinish() {
        Log.d("dev.trace", "PayOrFreeNavigationTabLayout.recommendPingFinish ->");
        if(mCacheViews != null && mCacheViews.size() > 0) {
            for (int i = 0; i < mCacheViews.size(); i++) {
                PayOrFreePageView pageView = mCacheViews.get(i);
                pageView.recommendPingFinish();
            }
        }
    }

    public void reFoldLayout() {
        if(!mHaveInit) return;
        if(mCacheViews != null) {
            for (int i = 0; i < mCacheViews.size(); i++) {
                PayOrFreePageView pageView = mCacheViews.get(i);
                if(pageView != null) {
                    pageView.reFoldLayout();
                }
            }
        }
    }

    public void refreshRecommendNode() {
        if(!mHaveInit) return;
        if(mCacheViews != null) {
            // The recommend data is read once and the same SparseArray is handed to every page.
            SparseArray<NodeBean> recommendNodes = ServiceNodeHelper.getInstance().getRecommendData();
            for (int i = 0; i < mCacheViews.size(); i++) {
                PayOrFreePageView pageView = mCacheViews.get(i);
                if(pageView != null) {
                    pageView.setTopServiceList(recommendNodes);
                }
            }
        }
    }

    public void setData(SparseArray<List<NodeBean>> mServiceNodes) {

        SparseArray<NodeBean> recommendNodes = ServiceNodeHelper.getInstance().getRecommendData();

        // The guard runs after the recommend data is read, so that read happens even before
        // initialisation.
        if(!mHaveInit) return;

        if(mCacheViews != null) {

            for (int i = 0; i < mCacheViews.size(); i++) {
                PayOrFreePageView pageView = mCacheViews.get(i);
                // Cache position 0 holds the page that setPage gave page index 1. It receives the
                // node lists stored under keys 1 and 2, with the key 2 list passed as the VIP
                // list. Position 1 would receive the key 0 list and no VIP list.
                if(i == 0) {
                    pageView.setTopServiceList(recommendNodes);
                    pageView.initPage(mServiceNodes.get(1), mServiceNodes.get(2), noScroll);
                } else if(1 == i) {
                    pageView.setTopServiceList(recommendNodes);
                    pageView.initPage(mServiceNodes.get(0), null, noScroll);
                }
            }


        }
    }

    public boolean isHaveInit() {
        return mHaveInit;
    }

    public void setViewPager(ViewPager mViewPager, int pageFlag, boolean noScroll) {

        try {
            this.noScroll = noScroll;
            // The cache is emptied first, so calling setViewPager again replaces the pages instead
            // of adding more.
            resetData();
            // setPage needs the inflater, so it has to be created before setPage runs.
            this.layoutInflater = LayoutInflater.from(mViewPager.getContext());

            // Registers this layout under pageFlag, so recommendPingFinish can later reach every
            // cached page.
            ServiceNodeHelper.getInstance().addRecommendPing(pageFlag, this);
            setPage(titles.length, pageFlag);

            Adapter mPageAdapter = new Adapter();
            mViewPager.setAdapter(mPageAdapter);
            // The offscreen limit equals the page count, so the ViewPager keeps every page
            // attached and does not destroy any of them.
            mViewPager.setOffscreenPageLimit(titles.length);

            setIndicatorResId(R.mipmap.ic_tab_indicator);
            // The tab layout resource is assigned just before attachToViewPager, which receives
            // the titles to build the tabs.
            mTabLayout = R.layout.layout_navigation_tab;
            super.attachToViewPager(mViewPager, titles);

            this.mHaveInit = true;
            addListener();
        } catch (Exception e) {
            e.printStackTrace();
            this.mHaveInit = false;
        }

    }

    private void resetData() {
        if (mCacheViews == null) {
            mCacheViews = new ArrayList<>();
        } else {
            mCacheViews.clear();
        }
    }

    private void setPage(int number, int pageFlag) {
        for (int i = 0; i < number; i++) {
            // Views are inflated with no root. Only a view whose root is a PayOrFreePageView is
            // configured and cached.
            View item = layoutInflater.inflate(R.layout.layout_navigation_inner_view, null);
            if (item instanceof PayOrFreePageView) {
                PayOrFreePageView pageView = (PayOrFreePageView) item;
                pageView.attachParent(mParent);
                // The first page gets index 1, the pay page. setPageIndex must run before
                // setPageFlag, because it creates the click helper that setPageFlag updates.
                pageView.setPageIndex(i == 0 ? 1 : 0);
                pageView.setGameId(mGameId);
                pageView.setPageFlag(pageFlag);
                pageView.initRecommend();
                mCacheViews.add(pageView);
            }
        }
    }


    private void addListener() {
    }

    public NodeBean currentNodeData() {
        int tabIndex = getCurrentTab();
        NodeBean clickService = null;
        // getCurrentTab comes from WeTabLayout. A negative value skips the lookup and the method
        // returns null.
        if (mCacheViews != null && tabIndex >= 0) {
            PayOrFreePageView pageView = mCacheViews.get(tabIndex);
            if (pageView != null)
                clickService = pageView.currentNodeData();
        }
        return clickService;
    }


    /**
     * Serves the cached page views themselves instead of creating new ones, so each position
     * always maps to the same view.
     */
    public class Adapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mCacheViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mCacheViews.get(position);

            // A View can have only one parent, and addView throws if the view is still attached
            // elsewhere, so the view is detached first.
            ViewParent parent = view.getParent();

            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(view);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Comparing by identity works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }



    }

}
