/*
 * View for a list screen of BenefitsListBean items. It inflates activity_dis, applies the
 * immersive status bar against the back button, and wires pull-to-refresh to the presenter's
 * listener with load-more turned off. Items are shown through a DiskAdapter in a vertical list. A
 * child click on an item asks the presenter to delete it, and refreshData passes new lists to the
 * adapter.
 */
package com.renrivia.game.ui.me.topup.view;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.BenefitsListBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityDisBinding;
import com.renrivia.game.ui.me.topup.adapter.DiskAdapter;
import com.renrivia.game.ui.me.topup.presenter.DiskPresenter;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.util.List;

import org.zalrilor.lib.util.click.ItemChildClickListener;

public class DiskView extends BaseView<DiskPresenter> {

    public ActivityDisBinding mBinding;
    public DiskAdapter mAdapter;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        mBinding = DataBindingUtil.setContentView(activity, R.layout.activity_dis);
        AppStatusBarUtils.setImmersiveStatusBar(activity, mBinding.back);
        mBinding.userRefresh.setOnRefreshListener(presenter.onRefreshListener);
        mBinding.userRefresh.setEnableLoadMore(false);
        initClick();

        mAdapter = new DiskAdapter(activity, new ItemChildClickListener<BenefitsListBean>() {
            @Override
            public void onItemChildClick(BenefitsListBean item, int position) {
                // Uses the id of the first storage entry, so each clickable item needs a non-empty
                // storage list or get(0) throws.
                presenter.doDelete(item.getStorageList().get(0).getId());
            }
        });
        mBinding.userRec.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.userRec.setAdapter(mAdapter);
    }

    private void initClick() {
        mBinding.back.setOnClickListener(view -> {
            presenter.finish();
        });
    }

    /**
     * Calls are ignored until onCreateView has created the adapter.
     */
    public void refreshData(List<BenefitsListBean> benefitsListBeans) {
        if (mAdapter != null)
            mAdapter.refreshData(benefitsListBeans);
    }
}
