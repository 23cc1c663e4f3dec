/*
 * Tracks one selected node across pages, each reached through a ServiceClickCallback stored under
 * an integer key. onClickItem has the new item's page mark it selected and the pages holding the
 * previous item unmark it, then remembers the new group, page and item index, which
 * currentNodeData later reads back. Callbacks must be added first, because clicks are ignored
 * while none are registered.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.util.SparseArray;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ServiceClickCallback;
import com.renrivia.game.ui.home.cloudpc.util.NodeClickPositionUtils;
import com.renrivia.game.util.LogUtils;

public class NodeClickHelper {

    private static final String TAG = "NodeClickHelper";

    /**
     * Group key checked by the history variants of preIsRecommend and preIsHistory; the other
     * variants check key 21.
     */
    private final int TAB_RECOMMEND = 20;

    private int mPageFlag = -1;
    private int mPreIndex = -1;
    private int mPrePageIndex = -1;
    private int mPreGroupIndex = -1;
    /**
     * -1 until set, then 1 for a node that was not preselected and 2 for one that was.
     */
    private int mPreIsRecommendData = -1;

    private SparseArray<ServiceClickCallback> mCacheView;

    /**
     * Registering under an existing key replaces the earlier callback.
     */
    public void addCallBack(ServiceClickCallback callback, int key) {
        if (mCacheView == null) {
            mCacheView = new SparseArray<>();
        }
        mCacheView.put(key, callback);
    }

    public void setPageFlag(int pageFlag) {
        mPageFlag = pageFlag;
    }

    public void updatePreIndex(int index) {
        mPreIndex = index;
    }

    public void updatePageIndex(int index) {
        mPrePageIndex = index;
    }

    public void updatePreRecommendData(boolean isRecommend) {
        mPreIsRecommendData = isRecommend ? 2 : 1;
    }

    public boolean preIsRecommend(boolean isHistory) {
        if (isHistory) {
            return mPreGroupIndex == TAB_RECOMMEND && mPreIsRecommendData == 1;
        }
        return mPreGroupIndex == 21 && mPreIsRecommendData == 1;
    }

    public boolean preIsHistory(boolean isHistory) {
        if (isHistory) {
            return mPreGroupIndex == TAB_RECOMMEND && mPreIsRecommendData == 2;
        }
        return mPreGroupIndex == 21 && mPreIsRecommendData == 2;
    }

    public NodeBean currentNodeData() {
        int index = mPreGroupIndex;
        return currentNodeData(index);
    }

    public NodeBean currentNodeData(int groupIndex) {
        if (null != mCacheView && mCacheView.size() > 0) {
            ServiceClickCallback callback = getPageByIndex(groupIndex);
            if (null != callback) {
                // The callback returns the node at the remembered item index; with no callback for
                // the group, or none registered at all, the result is null.
                return callback.handleItemClick(mPreIndex, true, true);
            }
        }
        return null;
    }

    public int currentSelectedIndex() {
        return mPreIndex;
    }

    public synchronized void onClickItem(NodeBean nodeBean, int clickIndex) {
        onClickItem(nodeBean, clickIndex, -1);
    }

    public synchronized void onClickItem(NodeBean nodeBean, int clickIndex, int targetIndex) {
        if (null != mCacheView && mCacheView.size() > 0) {
            boolean needInterceptor = needInterceptor(nodeBean);
            if (needInterceptor) return;
            if (null != nodeBean) {
                // Recorded before the same-item check, so repeating a click still updates it.
                mPreIsRecommendData = nodeBean.isPreSelected() ? 2 : 1;
            }
            final int pageIndex = NodeClickPositionUtils.getPageIndex(clickIndex);

            LogUtils.LOGD(TAG, "onClickItem mPreIndex " + mPreIndex + " click pageIndex " + pageIndex + " clickIndex " + clickIndex);

            // Clicking the item that is already selected on the same page leaves everything
            // unchanged.
            if (mPreIndex == clickIndex && mPrePageIndex == pageIndex) {
                LogUtils.LOGD(TAG, "same item doNothing.");
                return;
            }
            int groupIndex = pageIndex;
            // Below page 20 the node's own group picks the callback, and from 20 up the page index
            // is the key; group 2 shares group 1's callback, so a group-2 node on page 3 goes to
            // key 1.
            if (null != nodeBean && pageIndex < 20) {
                groupIndex = nodeBean.getGroupIndex();
            }

            if (groupIndex == 2) {
                groupIndex = 1;
            }

            final ServiceClickCallback currentPage;
            if (targetIndex != -1) {
                currentPage = getPageByIndex(targetIndex);
            } else {
                currentPage = getPageByIndex(groupIndex);
            }

            // With no callback for the key, the selection state stays as it was.
            if (null == currentPage) {
                return;
            }

            if (null != nodeBean) {
                currentPage.handleItemClick(clickIndex, true, false);
            }
            if (mPreIndex >= 0) {
                currentPage.handleItemClick(mPreIndex, false, false);
            }

            // When the page changed, the previous item is also unmarked on the page of its own
            // group.
            if (pageIndex != mPrePageIndex && mPrePageIndex >= 0 && mPreGroupIndex >= 0) {
                final ServiceClickCallback prePage = getPageByIndex(mPreGroupIndex);
                if (null != prePage && mPreIndex >= 0) {
                    prePage.handleItemClick(mPreIndex, false, false);
                }
            } else if (mPreIndex >= 0) {
                currentPage.handleItemClick(mPreIndex, false, false);
            }

            // Saved last so that the next click can unmark this item.
            mPreGroupIndex = groupIndex;
            mPrePageIndex = pageIndex;
            mPreIndex = clickIndex;
        }
    }

    private boolean needInterceptor(NodeBean nodeBean) {
        return false;
    }

    /**
     * Expects addCallBack to have run at least once, since the map is created there.
     */
    public ServiceClickCallback getPageByIndex(int index) {
        return mCacheView.get(index);
    }

    public boolean hasSelectedOne() {
        return mPreGroupIndex != -1 && mPrePageIndex != -1 && mPreIndex != -1;
    }

    /**
     * Clears only the selection; callbacks, page flag and the preselected marker stay.
     */
    public void reset() {
        mPreGroupIndex = -1;
        mPrePageIndex = -1;
        mPreIndex = -1;
    }

}
