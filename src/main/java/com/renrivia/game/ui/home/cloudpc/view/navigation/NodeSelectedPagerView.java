/*
 * Shows one page of server nodes as a vertical RecyclerView list and finds or toggles the
 * selection of entries on it. The owning tab layout sets the parent, page index and VIP flag
 * first, then calls init with a click listener to build the adapter once, then feeds rows through
 * setData. selected and getBeanByIndex search the adapter's rows by a click index: page 0 compares
 * the first click index, every other page the second. A finished ping is passed on to the parent
 * navigation.
 */
package com.renrivia.game.ui.home.cloudpc.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.adapter.SelectedNodeAdapter;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ping.NodePingResultCallback;
import com.renrivia.game.util.ping.PingResult;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;

/**
 * 节点分页Item
 */
public class NodeSelectedPagerView extends FrameLayout implements NodePingResultCallback {

    private static final String TAG = "NodeSelectedPagerView";

    private SelectedNodeAdapter mNodeAdapter;
    private RecyclerView mRec;
    /**
     * 当前分页的标识
     */
    private int mPagerIndex = -1;

    private static final int LIMIT = 4;

    private View mEmpty;
    private NavigationParent mParent;

    private boolean mHaveClickLimit = true;

    /**
     * Copy of the last non-empty list given to setData, cleared and refilled on each call rather
     * than appended to.
     */
    private List<NodeBean> mOrgData = new ArrayList<>();
    private boolean mIsVipPage;
    private View mNoticeText;

    public NodeSelectedPagerView(Context context) {
        super(context);
    }

    public NodeSelectedPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NodeSelectedPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEmpty = findViewById(R.id.node_empty);
        mRec = findViewById(R.id.node_rec);

        // With change animations off, the notifyItemChanged calls in selected redraw the row in
        // place instead of cross-fading it on each selection toggle.
        RecyclerView.ItemAnimator itemAnimator = mRec.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void setParent(NavigationParent parent) {
        mParent = parent;
    }

    public RecyclerView getRec() {
        return mRec;
    }

    /**
     * Must be set before init, because the adapter receives the page when it is created and init
     * never rebuilds it.
     */
    public void setPagerIndex(int pagerIndex) {
        mPagerIndex = pagerIndex;
    }

    public void setIsVipPage(boolean isVipPage) {
        mIsVipPage = isVipPage;
    }

    @Override
    public void pingFinish(int targetIndex) {
        Log.d(TAG, "pingFinish");
        // Without a parent the ping result is only logged.
        if (mParent != null) {
            mParent.autoTestPingFinish(targetIndex);
        }
    }

    @Override
    public void pingFinishDelay(int targetIndex) {
        Log.d(TAG, "pingFinishDelay not implement");
    }

    @Override
    public void loopDataForPing(PingResult pingResult, boolean done) {
        Log.d(TAG, "loopDataForPing not implement");
    }

    public void init(ItemClickListener<NodeBean> clickListener) {
        // Only the first call builds the adapter, so later calls keep the first click listener and
        // page index.
        if (mNodeAdapter == null) {
            this.mNodeAdapter = new SelectedNodeAdapter(getContext(), clickListener);
            mNodeAdapter.setPage(mPagerIndex);
            mRec.setLayoutManager(new LinearLayoutManager(getContext()));

            mRec.setAdapter(mNodeAdapter);
        }

    }

    public void setData(List<NodeBean> list, boolean isAutoTestTab) {
        // A null or empty list returns early, leaving the previous rows and the empty view's
        // visibility unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        mEmpty.setVisibility(INVISIBLE);
        mOrgData.clear();
        mOrgData.addAll(list);
        // Uses the adapter directly, so init must already have run.
        mNodeAdapter.set(list);
    }

    private List<NodeBean> handlerList(List<NodeBean> list) {
        return list;
    }

    /**
     * 显示当前选中
     */
    public void selected(int index, boolean state) {
        if (mNodeAdapter == null) {
            return;
        }
        ArrayList<NodeBean> datas = mNodeAdapter.getDatas();

        // Page 0 matches on click index 1 and other pages on click index 2, the same split the tab
        // layout uses when it assigns them; only the first matching row is changed and refreshed.
        if (mPagerIndex == 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getClickIndex1() == index) {
                    datas.get(i).setSelected(state);
                    mNodeAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getClickIndex2() == index) {
                    datas.get(i).setSelected(state);
                    mNodeAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public NodeBean getBeanByIndex(int index) {
        if (mNodeAdapter == null) {
            return null;
        }
        ArrayList<NodeBean> datas = mNodeAdapter.getDatas();
        if (mPagerIndex == 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getClickIndex1() == index) {
                    return datas.get(i);
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getClickIndex2() == index) {
                    return datas.get(i);
                }
            }
        }
        return null;
    }

    public NodeBean getBeanByPosition(int index) {
        if (mNodeAdapter == null) {
            return null;
        }
        ArrayList<NodeBean> datas = mNodeAdapter.getDatas();
        // Position is the row in the adapter list: with 4 rows, 3 returns the last bean and 4 or
        // -1 returns null.
        if (index >= datas.size() || index < 0) {
            return null;
        }
        return datas.get(index);
    }

    public void onDestroy() {
        LogUtils.LOGD(TAG, "NodeSelectedPagerView onDestroy");
        if (mNodeAdapter != null) {
            mNodeAdapter.clear();
        }
        // Once the adapter is dropped, selected does nothing, the lookups return null, and a later
        // init builds a new adapter.
        mNodeAdapter = null;
    }

    @Override
    public List<NodeBean> getPageData(boolean autoTestTab) {
        return null;
    }
}
