/*
 * Splits the ready server nodes into carrier tabs backed by a ViewPager of cached
 * NodeSelectedPagerView pages. init reads the grouped data from ServiceNodeManager, builds titles
 * with "全部" always first plus one tab per non-empty group, rebuilds the pages only when the count
 * or titles change, and then fills each page. Each bean gets a click position from
 * NodeClickPositionUtils.createIndex(page, row). Clicks go to NodeClickHelper, which calls back
 * handleItemClick to read or toggle a bean by that position. attachParent, setNodeClickHelper and
 * setSelectedListener need to run before init, since pages take the parent when inflated and init
 * registers this view with the helper.
 */
package com.renrivia.game.ui.home.cloudpc.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.manager.ServiceNodeManager;
import com.renrivia.game.ui.home.cloudpc.helper.NodeClickHelper;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendSelectedListener;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ServiceClickCallback;
import com.renrivia.game.ui.home.cloudpc.util.NodeClickPositionUtils;
import com.renrivia.game.ui.view.slidingtablayout.WeTabDrawable;
import com.renrivia.game.ui.view.slidingtablayout.WeTabLayout;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.ItemClickListener;

/**
 * 节点分页TabLayout
 */
public class NodeSelectedTabLayoutView extends WeTabLayout implements
        ItemClickListener<NodeBean>, ServiceClickCallback {

    public static final int TAB_COUNT = 5;

    private static final String TAG = "NodeSelectedTabLayoutView";

    /**
     * One inflated page per tab, in tab order; its list index is the page index that
     * NodeClickPositionUtils encodes into click positions.
     */
    private List<NodeSelectedPagerView> mCacheViews;

    /**
     * 可选分页
     */
    private SparseArray<String> mLisTitles;

    /**
     * 总数据集合
     */
    private SparseArray<List<NodeBean>> mAllData;
    /**
     * 上一次的分页数量，数量不变时不重建分页
     */
    private int mPrePageSize = -1;
    /**
     * 上一次的分页标题
     */
    private List<String> mPreTitles;
    private NavigationParent mParent;

    private final String SVIP = "超级会员";
    private final int SVIP_TYPE = -10;

    /**
     * flag for tabLayout index
     */
    private int mNavigationIndex;
    /**
     * 是否为第一次加载
     */
    private boolean mIsFirstLoad = true;

    private NodeClickHelper nodeClickHelper;

    /**
     * 是否为详情页面
     */
    private boolean mIsDetailPage = false;

    private int mPageFlag = -1;
    private RecommendSelectedListener mSelectedListener;

    /**
     * Cleared whenever the pages are rebuilt and set again by setData outside the detail page.
     */
    private volatile boolean mHaveSetRec = false;

    public NodeSelectedTabLayoutView(Context context) {
        super(context);
    }

    public NodeSelectedTabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NodeSelectedTabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void attachParent(NavigationParent parent) {
        mParent = parent;
    }

    public void setPageFlag(int flag) {
        mPageFlag = flag;
    }

    public void setSelectedListener(RecommendSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    public void init(ViewPager pager, List<NodeBean> nodeList, int navigationIndex, boolean isDetailPage) {
        if (nodeList == null) {
            return;
        }

        this.mIsDetailPage = isDetailPage;

        this.mNavigationIndex = navigationIndex;
        // Registers this view for its navigation index; on a reload the helper's current selection
        // is read and reset before the data is replaced.
        if (nodeClickHelper != null) {
            nodeClickHelper.addCallBack(this, navigationIndex);
            if (!mIsFirstLoad) {
                nodeClickHelper.currentSelectedIndex();
                nodeClickHelper.reset();
            }
        }
        handlerData();
        Log.i("TAG", "mxb test rank mLisTitles: " + mLisTitles);
        // Stays null when the ready data was missing on the first load, so nothing is built.
        if (mLisTitles == null) {
            return;
        }

        int pageCount = mLisTitles.size();
        if (pageCount <= 0) {
            return;
        }

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mLisTitles.size(); i++) {
            titles.add(mLisTitles.valueAt(i));
        }
        // Example: groups 1 and 3 give titles [全部, 移动, 联通] and a count of 3; a later load with the
        // same groups skips the rebuild and only refreshes the data.
        if (pageCount != mPrePageSize || !titles.equals(mPreTitles)) {
            mHaveSetRec = false;
            setViewPager(pager, titles);
        }
        this.mPrePageSize = pageCount;
        this.mPreTitles = titles;
        setData(nodeList);
        // The first load never picks a default; later loads do so only when a selection listener
        // is set.
        if (!mIsFirstLoad && mSelectedListener != null) {
            selectedDefaultItem();
        }

        mIsFirstLoad = false;
    }

    public int getNavigationIndex() {
        return mNavigationIndex;
    }

    public int getPageCount() {
        return mLisTitles == null ? 0 : mLisTitles.size();
    }

    public void setNodeClickHelper(NodeClickHelper nodeClickHelper) {
        this.nodeClickHelper = nodeClickHelper;
    }

    public void setViewPager(ViewPager pager, List<String> titleList) {
        if (titleList == null) {
            return;
        }
        setPager(pager, titleList);
        // Adds the VIP logo drawable for the tab titled SVIP.
        addTabDrawable(new WeTabDrawable(RsUtil.getDrawable(R.mipmap.ic_vip_logo), SVIP));
        mTabContainerGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        //缓存全部分页
        pager.setOffscreenPageLimit(titleList.size());
        super.attachToViewPager(pager, titleList);
    }

    @Override
    public void onItemClick(NodeBean nodeBean, int position) {
        if (nodeClickHelper == null) {
            return;
        }
        nodeClickHelper.onClickItem(nodeBean, position);
    }

    @Override
    public NodeBean handleItemClick(int position, boolean state, boolean get) {
        if (position < 0 || mCacheViews == null) {
            return null;
        }

        // The page is decoded from the click position, and anything outside the cached pages
        // returns null.
        int index = NodeClickPositionUtils.getPageIndex(position);
        if (index < 0 || index >= mCacheViews.size()) {
            return null;
        }
        NodeSelectedPagerView pagerView = mCacheViews.get(index);
        // With get true the bean is only looked up; otherwise its selected state is set and null
        // is returned.
        if (get) {
            return pagerView.getBeanByIndex(position);
        } else {
            changeState(pagerView, position, state);
            return null;
        }

    }

    /**
     * 更改选中状态
     */
    private void changeState(NodeSelectedPagerView pagerView, int position, boolean state) {
        try {
            pagerView.selected(position, state);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 分页数据添加
     */
    public void setData(List<NodeBean> nodeList) {
        Log.i("TAG", "mxb test rank mCacheViews: " + mCacheViews + " mLisTitles: " + mLisTitles);
        if (mCacheViews == null || mCacheViews.size() <= 0 || mLisTitles == null) {
            return;
        }
        for (int index = 0; index < mLisTitles.size(); index++) {
            // Relies on setPager having inflated one page per title.
            NodeSelectedPagerView pagerView = mCacheViews.get(index);
            // A null mAllData yields null here, and the check that follows falls back to nodeList.
            List<NodeBean> datas = mAllData == null ? null : this.mAllData.get(mLisTitles.keyAt(index));
            // When the grouped data is empty, every page shows the full nodeList passed in.
            if (mAllData == null || mAllData.size() <= 0) {
                datas = nodeList;
            }
            Log.i("TAG", "mxb test rank final list: " + datas);
            if (datas == null || datas.size() <= 0) {
                continue;
            }
            //设置节点点击索引
            for (int i = 0; i < datas.size(); i++) {
                // Page 0 writes click index 1 and carrier pages click index 2, so a bean listed on
                // both "全部" and a carrier page keeps one index for each.
                if (index == 0) {
                    datas.get(i).setClickIndex1(NodeClickPositionUtils.createIndex(index, i));
                } else {
                    datas.get(i).setClickIndex2(NodeClickPositionUtils.createIndex(index, i));
                }
            }

            // init only builds the page's adapter on the first call, so repeated loads just
            // replace the rows.
            pagerView.init(this);
            pagerView.setData(datas, false);
        }

        if (!mHaveSetRec && !mIsDetailPage) {
            mHaveSetRec = true;
        }
    }


    /**
     * 选中初始线路：有推荐数据时重新选中推荐，未选中任何线路时默认第一个
     */
    public void selectedDefaultItem() {
        if (mCacheViews == null) {
            return;
        }
        // Expects both the selection listener and the click helper to be set; recommended data
        // takes priority, then any existing selection is kept.
        if (mSelectedListener.haveRecommendData()) {
            mSelectedListener.reSelected();
            return;
        }
        if (nodeClickHelper.hasSelectedOne()) {
            return;
        }


        // Falls back to the first row of page 0, position createIndex(0, 0); the bean is null if
        // that page has no rows.
        NodeSelectedPagerView pagerView = mCacheViews.get(0);
        NodeBean nodeBean = pagerView.getBeanByPosition(0);
        int position = NodeClickPositionUtils.createIndex(0, 0);
        if (nodeClickHelper != null) {
            // Clearing the previous and page indexes makes the helper treat this as a fresh click.
            nodeClickHelper.updatePreIndex(-1);
            nodeClickHelper.updatePageIndex(-1);
            nodeClickHelper.onClickItem(nodeBean, position);

        }
    }

    private void handlerData() {

        mAllData = ServiceNodeManager.getInstance().getAllReadyDatas();

        // On missing data the titles from the previous load stay as they were.
        if (mAllData == null) {
            LogUtils.LOGD(TAG, "handlerData error");
            return;
        }
        if (mLisTitles == null) {
            mLisTitles = new SparseArray<>(8);
        } else {
            mLisTitles.clear();
        }
        // Keys 0 to 4 follow the data groups, and SparseArray keeps keys sorted, so tabs always
        // appear in key order; key 0 is present even with no group 0 data.
        mLisTitles.put(0, "全部");


        if (mAllData.get(1) != null && mAllData.get(1).size() > 0) {
            mLisTitles.put(1, "移动");
        }

        if (mAllData.get(2) != null && mAllData.get(2).size() > 0) {
            mLisTitles.put(2, "电信");
        }

        if (mAllData.get(3) != null && mAllData.get(3).size() > 0) {
            mLisTitles.put(3, "联通");
        }

        if (mAllData.get(4) != null && mAllData.get(4).size() > 0) {
            mLisTitles.put(4, "其他");
        }


    }

    /**
     * 初始化缓存分页
     */
    private void setPager(ViewPager pager, List<String> titleList) {
        if (mCacheViews == null) {
            mCacheViews = new ArrayList<>();
        } else {
            mCacheViews.clear();
        }
        NodeSelectedPageAdapter adapter = new NodeSelectedPageAdapter();
        for (int i = 0; i < titleList.size(); i++) {
            // Inflated with no root; only a view whose layout root is a NodeSelectedPagerView is
            // cached and given its parent, index and VIP flag.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_node_pager, null);
            if (view instanceof NodeSelectedPagerView) {
                NodeSelectedPagerView pagerView = (NodeSelectedPagerView) view;
                pagerView.setParent(mParent);
                pagerView.setPagerIndex(i);
                pagerView.setIsVipPage(titleList.get(i).equals(SVIP));
                mCacheViews.add(pagerView);
            }
        }
        // A new adapter is set on every rebuild, so the pager re-instantiates items from the
        // refilled mCacheViews.
        pager.setAdapter(adapter);
    }

    /**
     * 获取当前页
     */
    public NodeSelectedPagerView getCurrentPage() {
        if (mCacheViews == null || mCacheViews.size() <= 0) {
            return null;
        }
        // The selected tab index is used directly as the index into the cached pages.
        return mCacheViews.get(getCurrentTab());
    }

    public List<NodeSelectedPagerView> getCacheViews() {
        return mCacheViews;
    }

    public class NodeSelectedPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCacheViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            NodeSelectedPagerView pagerView = mCacheViews.get(position);
            ViewParent parent = pagerView.getParent();
            // Cached views are reused, so a page still attached to an earlier container is removed
            // first; adding a view that already has a parent throws.
            if (parent != null) {
                ((ViewGroup) parent).removeView(pagerView);
            }
            container.addView(pagerView);
            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in mCacheViews for later reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }


}
