/*
 * Shows the giving-records list inside a pull-to-refresh layout, sending refresh gestures and back
 * or empty-button clicks to the presenter. Results come back through refreshData, loadFinish and
 * isShowEmptyView. The same isRefresh flag passed to presenter.loadData is used on return to
 * decide whether the adapter list is replaced or appended and which spinner is stopped. Load-more
 * is switched off in initRec, so only pull-to-refresh can start a load from the layout, although
 * both listeners are registered.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.GivingRecordsBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGiftOrdersBinding;
import com.renrivia.game.ui.me.topup.adapter.GivingRecordsListAdapter;
import com.renrivia.game.ui.me.topup.presenter.GivingRecordsPresenter;
import com.renrivia.game.util.ClipboardUtils;

import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Also serves as the adapter's item click listener, so a copy action on a row ends up in
 * onItemClick.
 */
public class GivingRecordsView extends BaseView<GivingRecordsPresenter> implements ItemClickListener<GivingRecordsBean.RowsBean> {
    private GivingRecordsListAdapter mListAdapter;
    public ActivityGiftOrdersBinding mOrdersBinding;

    @Override
    protected void onCreateView(FragmentActivity mActivity) {
        // The binding must exist before the init calls below, because each of them reads
        // mOrdersBinding.
        mOrdersBinding = DataBindingUtil.setContentView(mActivity, R.layout.activity_gift_orders);
        initTitle();
        initRec();
        initEmpty();
        initListeners();
    }

    private void initTitle() {
        showLeft(mOrdersBinding.ordersTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
        showTitle(mOrdersBinding.ordersTitle, "赠送记录");
    }

    private void initEmpty() {
        mOrdersBinding.itemEmpty.title.setText("暂无活动赠送记录哦~");
        mOrdersBinding.itemEmpty.describe.setVisibility(View.GONE);
        mOrdersBinding.itemEmpty.buttonEmpty.setVisibility(View.GONE);
    }

    private void initRec() {
        // With load-more disabled, the OnLoadMoreListener set in initListeners is never reached by
        // scrolling.
        mOrdersBinding.ordersRefresh.setEnableLoadMore(false);
        mOrdersBinding.ordersRefresh.setEnableRefresh(true);
        mListAdapter = new GivingRecordsListAdapter(activity, this);
        mOrdersBinding.ordersRec.setLayoutManager(new LinearLayoutManager(activity));
        mOrdersBinding.ordersRec.setAdapter(mListAdapter);
    }

    private void initListeners() {
        mOrdersBinding.ordersRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadData(true);
            }
        });
        mOrdersBinding.ordersRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadData(false);
            }
        });
        // initEmpty hides this button, so the listener only matters if the button is made visible
        // again.
        mOrdersBinding.itemEmpty.buttonEmpty.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
    }

    /**
     * True shows the empty view only when the adapter holds no rows, so a list shown earlier stays
     * visible. False uses INVISIBLE, which keeps the view's layout space.
     */
    public void isShowEmptyView(boolean isEmpty) {
        if (isEmpty) {
            if (mListAdapter.getItemCount() <= 0) {
                mOrdersBinding.itemEmpty.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            mOrdersBinding.itemEmpty.getRoot().setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onItemClick(GivingRecordsBean.RowsBean bean, int action) {
        // A null row is ignored, so nothing is copied.
        if (bean == null)
            return;
        // The action id selects the field to copy: io_copy copies the goods order number, and any
        // other id copies the game key.
        if (action == R.id.io_copy) {
            ClipboardUtils.copy(activity, bean.getGoodsOrderNo());
        } else {
            ClipboardUtils.copy(activity, bean.getGameKey());
        }
    }

    /**
     * isRefresh true replaces the adapter's rows; false appends the page through loadMoveData.
     */
    public void refreshData(boolean isRefresh, List<GivingRecordsBean.RowsBean> listData) {
        if (isRefresh) {
            mListAdapter.refreshData(listData);
        } else {
            mListAdapter.loadMoveData(listData);
        }
    }

    /**
     * Stops whichever spinner matches the request, and so must receive the same flag that was
     * passed to loadData.
     */
    public void loadFinish(boolean isRefresh) {
        if (isRefresh) {
            mOrdersBinding.ordersRefresh.finishRefresh();
        } else {
            mOrdersBinding.ordersRefresh.finishLoadMore();
        }
    }
}
