/*
 * One tab of the coupon list. It works either as a browsing page with pull-to-refresh or, after
 * setFromPayPage(true, …), as a picker whose item taps go to a SelectedCouponCallback. Loading is
 * requested from the CouponInfoViewModel singleton, and lists are pushed in through initPageData.
 * Lists that come before the adapter exists are buffered in mPageData and handed over in initView.
 * Selection state lives on the UserCouponBean items, which getSelectedCoupon reads and refreshItem
 * changes.
 */
package com.renrivia.game.ui.me.topup.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentCouponTabBinding;
import com.renrivia.game.ui.me.topup.adapter.CouponTabAdapter;
import com.renrivia.game.ui.me.topup.presenter.CouponInfoViewModel;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.ui.me.topup.presenter.SelectedCouponCallback;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;

public class CouponTabFragment extends BaseFragment<FragmentCouponTabBinding>
        implements OnRefreshListener, ItemClickListener<UserCouponBean> {
    private int mTabIndex;
    private CouponTabAdapter mTabAdapter;
    private List<UserCouponBean> mPageData;
    private boolean mFromPayPage;
    private SelectedCouponCallback mSelectedCouponCallback;
    private Context mContext;
    /**
     * Sentinel compared against the position passed to onItemClick. A click with this value means
     * the use action, not an item selection.
     */
    public static final int CLICK_USE = 1000;
    private String mGoodsName;
    /**
     * Set when the use action opens GoodsPresenter, so the next onResume reloads coupons once and
     * clears the flag.
     */
    private boolean mNeedRefreshData = false;

    public CouponTabFragment() {
        mLayoutId = R.layout.fragment_coupon_tab;
    }

    public static CouponTabFragment newInstance(int position) {
        CouponTabFragment fragment = new CouponTabFragment();
        fragment.setTabIndex(position);
        return fragment;
    }

    public void setTabIndex(int position) {
        this.mTabIndex = position;
    }

    /**
     * Read in initView to choose between refresh mode and picker mode, so call it before the view
     * is built.
     */
    public void setFromPayPage(boolean fromPayPage, String goodsName) {
        this.mFromPayPage = fromPayPage;
        this.mGoodsName = goodsName;
    }

    public void setSelectedCouponCallback(SelectedCouponCallback callback) {
        this.mSelectedCouponCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedRefreshData) {
            mNeedRefreshData = false;
            refreshData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Loading is requested before the adapter is created. Any list passed to initPageData
        // before then is buffered in mPageData.
        refreshData();
        if (!mFromPayPage) {
            initRefreshLayout();
        } else {
            binding.fctRefresh.setEnableLoadMore(false);
            binding.fctRefresh.setEnableRefresh(false);
        }
        binding.fctRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTabAdapter = new CouponTabAdapter(mContext, mTabIndex, this);
        // The adapter now exists, so initPageData takes its display branch: it shows the buffered
        // list and drops the buffer.
        if (mPageData != null && mPageData.size() > 0) {
            initPageData(mPageData);
        }
        mTabAdapter.setSelectedCouponState(mFromPayPage);
        mTabAdapter.setGoodsName(mGoodsName);
        binding.fctRecyclerView.setAdapter(mTabAdapter);
        // Change animations are turned off so that notifyItemChanged from refreshItem redraws the
        // row in place without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = binding.fctRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private void initRefreshLayout() {
        binding.fctRefresh.setEnableLoadMore(false);
        binding.fctRefresh.setEnableRefresh(true);
        binding.fctRefresh.setOnRefreshListener(this);
        binding.fctRefresh.setPrimaryColorsId(R.color.cF5F6FA);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        CouponInfoViewModel.getInstance().refreshData();
    }

    @Override
    public void onItemClick(UserCouponBean item, int position) {
        // The use action flags a reload for the return trip and opens the goods screen. Any other
        // click reports the coupon, with its position stored on it, but only in picker mode with a
        // callback set.
        if (position == CLICK_USE) {
            mNeedRefreshData = true;
            new GoodsPresenter().start(mContext);
        } else if (mSelectedCouponCallback != null && mFromPayPage) {
            item.setPosition(position);
            mSelectedCouponCallback.selectedCoupon(item);
        }
    }

    /**
     * A non-empty list is shown and the buffer dropped if the adapter exists; otherwise the list
     * is appended to mPageData, so two early deliveries of 3 items buffer 6. A null or empty list
     * clears the adapter and shows the empty view, but only when the adapter currently holds
     * items. Pull-to-refresh is ended only in browsing mode and only once the adapter exists.
     */
    public void initPageData(List<UserCouponBean> list) {
        if (list != null && list.size() > 0) {
            if (mTabAdapter != null) {
                hiddenOrShowEmptyView(false);
                mTabAdapter.refreshData(list);
                clearCacheData();
            } else {
                if (mPageData == null) {
                    mPageData = new ArrayList<>();
                }
                mPageData.addAll(list);
            }
        } else {
            if (mTabAdapter != null && mTabAdapter.getItemCount() > 0) {
                mTabAdapter.getBaseList().clear();
                hiddenOrShowEmptyView(true);
                mTabAdapter.notifyDataSetChanged();
            }
        }
        if (mTabAdapter != null && !mFromPayPage) {
            binding.fctRefresh.finishRefresh();
        }
    }

    private void hiddenOrShowEmptyView(boolean show) {
        binding.fctEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void clearCacheData() {
        // Dropped, not emptied: initView hands this very list to the adapter.
        mPageData = null;
    }

    /**
     * Returns the first coupon flagged selected in the adapter's list. Returns null when no coupon
     * is selected or the adapter isn't created yet.
     */
    public UserCouponBean getSelectedCoupon() {
        if (mTabAdapter != null) {
            List<UserCouponBean> couponBeans = mTabAdapter.getBaseList();
            for (UserCouponBean couponBean : couponBeans) {
                if (couponBean.isSelected()) {
                    return couponBean;
                }
            }
        }
        return null;
    }

    /**
     * Pass -1 to skip either side; any other index must be within the adapter's list. The new item
     * is selected before the old one is cleared, so refreshItem(2, 2) leaves item 2 unselected.
     */
    public void refreshItem(int selectedPosition, int prePosition) {
        if (mTabAdapter != null) {
            List<UserCouponBean> couponBeans = mTabAdapter.getBaseList();
            if (selectedPosition >= 0) {
                UserCouponBean couponBean = couponBeans.get(selectedPosition);
                couponBean.setSelected(true);
                mTabAdapter.notifyItemChanged(selectedPosition);
            }
            if (prePosition >= 0) {
                UserCouponBean couponBean = couponBeans.get(prePosition);
                couponBean.setSelected(false);
                mTabAdapter.notifyItemChanged(prePosition);
            }
        }
    }
}
