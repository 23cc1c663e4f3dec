/*
 * Shows the goods list under two tabs, duration and data disk. The tab choice is kept in
 * presenter.mPageIndex (0 or 1) and copied into the adapter, so both stay in step. A tab change
 * writes the index, then calls presenter.loadData(false). Pull-to-refresh calls loadData(true).
 * The logged-in user's pay time goes to the adapter at creation and again through refreshUserData.
 * Item clicks are passed to presenter.handlerPayAction.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.GoodsBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGoodsListBinding;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.topup.adapter.GoodsNewAdapter;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GoodsShowView extends BaseView<GoodsPresenter> implements OnRefreshListener, ItemClickListener<GoodsBean>, RadioGroup.OnCheckedChangeListener {

    public ActivityGoodsListBinding mBinding;

    public GoodsNewAdapter mAdapter;

    private static final String TAG = "GoodsShowView";


    @Override
    protected void onCreateView(FragmentActivity mActivity) {
        mBinding = DataBindingUtil.setContentView(mActivity, R.layout.activity_goods_list);
        AppStatusBarUtils.setImmersiveStatusBar(mActivity, mBinding.goodsTitle);
        mBinding.goodsRefresh.setOnRefreshListener(this);
        mBinding.goodsRefresh.setEnableLoadMore(false);
        // tjlt1 渠道不显示总流量盘
        if("tjlt1".equals(AppConfig.getChannel())){
            mBinding.rbDataDisk.setVisibility(View.GONE);
        }else{
            mBinding.rbDataDisk.setVisibility(View.VISIBLE);

        }
        // The tab is checked before the change listener is registered below, so this initial
        // selection does not fire onCheckedChanged. That matters because mAdapter is still null at
        // this point.
        if (presenter.mPageIndex == 1){
            mBinding.rbDataDisk.setChecked(true);
        }
        mBinding.goodsTab.setOnCheckedChangeListener(this);
        mAdapter = new GoodsNewAdapter(mActivity, this);
        // The adapter gets the pay time and the current page index before it is attached, so its
        // first bind already has both values.
        mAdapter.setPayTime(LoginManager.getUser().getPayTime());
        mAdapter.setPageIndex(presenter.mPageIndex);
        mBinding.goodsRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.goodsRec.setAdapter(mAdapter);
        // Change animations are disabled so that notifyItemChanged calls, such as the one in
        // refreshUserData, rebind rows without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = mBinding.goodsRec.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        initListener();
        changeRefreshHeaderColor();



    }
    public void changeRefreshHeaderColor(){
        // The refresh header's primary colour is applied when the layout attaches to a window, not
        // immediately. Detaching does nothing.
        mBinding.goodsRefresh.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mBinding.goodsRefresh.setPrimaryColorsId(R.color.c242A30);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }


    private void initListener() {
        mBinding.goodsRightAction.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.showRightActions();
            }
        });
        mBinding.goodsBack.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData(true);
    }

    @Override
    public void onItemClick(GoodsBean data, int action) {
        presenter.handlerPayAction(data);
    }

    public void loadDataFinish() {
        mBinding.goodsRefresh.finishRefresh();
    }

    /**
     * The null check lets the presenter deliver data before onCreateView has created the adapter;
     * such data is dropped.
     */
    public void refreshData(List<GoodsBean> data) {
        LogUtils.LOGD("jsh","refreshData mAdapter:"+mAdapter);
        if (mAdapter != null) {
            mAdapter.refreshData(data);
        }

    }

    /**
     * Only position 0 is rebound after the pay time changes, and mAdapter is used without a null
     * check.
     */
    public void refreshUserData(int payTime) {
        mAdapter.setPayTime(payTime);
        mAdapter.notifyItemChanged(0);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LogUtils.LOGE(TAG,"onCheckedChanged checkedId : "+checkedId);
        // Either tab sets the same index in both presenter and adapter before reloading, e.g.
        // rb_data_disk gives 1. A checkedId matching neither tab is ignored.
        if (checkedId == R.id.rb_duration){
            presenter.mPageIndex = 0;
            mAdapter.setPageIndex(0);
            presenter.loadData(false);
            LogUtils.LOGE(TAG,"onCheckedChanged checkedId rb_duration");
        }else if(checkedId == R.id.rb_data_disk){
            presenter.mPageIndex = 1;
            mAdapter.setPageIndex(1);
            presenter.loadData(false);
            LogUtils.LOGE(TAG,"onCheckedChanged checkedId rb_data_disk");
        }
    }
}
