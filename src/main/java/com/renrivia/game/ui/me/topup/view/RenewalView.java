/*
 * Shows the list of signed renewal records with pull-to-refresh, forwarding refresh, back and
 * per-item delete actions to the presenter.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrivia.game.R;
import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityRenewalDetailBinding;
import com.renrivia.game.ui.me.topup.adapter.RenewalAdapter;
import com.renrivia.game.ui.me.topup.presenter.RenewalPresenter;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.util.List;

import org.zalrilor.lib.util.click.ItemChildClickListener;

public class RenewalView extends BaseView<RenewalPresenter> {

    public ActivityRenewalDetailBinding mBinding;


    public RenewalAdapter mAdapter;

    @Override
    protected void onCreateView(FragmentActivity mActivity) {

        mBinding = DataBindingUtil.setContentView(mActivity, R.layout.activity_renewal_detail);
        final View back = mBinding.back;
        AppStatusBarUtils.setImmersiveStatusBar(mActivity,
                back);
        // initClick reads presenter.onRefreshListener, so the presenter must already be set when
        // onCreateView runs.
        initClick();

        // An item child click deletes by the record's product id; the clicked view id is not used.
        mAdapter = new RenewalAdapter(mActivity, new ItemChildClickListener<SignedRecordBean>() {
            @Override
            public void onItemChildClick(SignedRecordBean url, int id) {
                presenter.doDelete(url.getProductId());
            }
        });
        mBinding.userRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.userRec.setAdapter(mAdapter);
    }


    private void initClick() {
        mBinding.userRefresh.setOnRefreshListener(presenter.onRefreshListener);
        // Only pull-to-refresh is enabled; load-more is turned off.
        mBinding.userRefresh.setEnableLoadMore(false);
        mBinding.back.setOnClickListener(v -> presenter.finish());
    }

    public void refreshData(List<SignedRecordBean> list) {
        // Data arriving before onCreateView has built the adapter is dropped.
        if (mAdapter != null) {
            mAdapter.refreshData(list);
        }
    }

}
