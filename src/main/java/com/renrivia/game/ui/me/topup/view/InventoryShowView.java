/*
 * Lists storage entries and lets the user delete the ones marked deletable by passing them to
 * presenter.doDelete. The presenter sends the updated list back through refreshData. Back closes
 * the screen via presenter.finish.
 */
package com.renrivia.game.ui.me.topup.view;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityInventoryInfoBinding;
import com.renrivia.game.ui.me.topup.adapter.StorageAdapter;
import com.renrivia.game.ui.me.topup.presenter.InventoryPresenter;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;

public class InventoryShowView extends BaseView<InventoryPresenter> {


    public ActivityInventoryInfoBinding mBinding;
    public StorageAdapter mAdapter;

    private static final String TAG = "InventoryShowView";


    @Override
    protected void onCreateView(FragmentActivity mActivity) {
        mBinding = DataBindingUtil.setContentView(mActivity, R.layout.activity_inventory_info);
        AppStatusBarUtils.setImmersiveStatusBar(mActivity, mBinding.inventoryTitle);
        mBinding.inventoryBack.setOnClickListener(v->presenter.finish());

        mAdapter = new StorageAdapter(mActivity);
        mBinding.recyclerStorage.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerStorage.setAdapter(mAdapter);

        // The action id is ignored. A click on an entry whose isCanDelete is false returns without
        // calling the presenter.
        mAdapter.setBaseItemClickListener(new ItemClickListener<StorageOnDispatcherBean>() {
            @Override
            public void onItemClick(StorageOnDispatcherBean data, int action) {
                if(!data.isCanDelete()) return;
                presenter.doDelete(data);
            }
        });

    }

    /**
     * Data that arrives before onCreateView has built the adapter is dropped, not stored.
     */
    public void refreshData(List<StorageOnDispatcherBean> data) {
        if (mAdapter != null) {
            mAdapter.refreshData(data);
        }
    }
}
