/*
 * Hosts the cloud PC page. It builds a CloudPcPresenter tied to the home presenter, forwards
 * visibility changes to it, and logs a page-show event whenever the page becomes visible.
 */
package com.renrivia.game.ui.home.cloudpc.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.cloudpc.presenter.CloudPcPresenter;
import com.renrivia.game.ui.home.presenter.IHomePresenter;
import com.renrivia.game.util.LogUtils;

import org.zalrilor.lib.ui.DispatcherPresenter;

public class CloudPcFragment extends BaseFragment {
    public static CloudPcFragment newInstance() {
        return new CloudPcFragment();
    }

    @Override
    protected DispatcherPresenter initPresenter(Context context) {
        // mHomePresenter is read only here, so setHomePresenter must run before initPresenter is
        // called.
        return new CloudPcPresenter().setHomePresenter(mHomePresenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private IHomePresenter mHomePresenter;
    private boolean isHidden = false;

    @Override
    public void onResume() {
        LogUtils.LOGD("data-report", "CloudPcFragment onResume  isHidden:" + isHidden);
        super.onResume();
        // A resume while hidden logs nothing; unhiding logs through onHiddenChanged instead.
        if (!isHidden) {
            printLog();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.LOGD("data-report", "CloudPcFragment onHiddenChanged :" + hidden);
        isHidden = hidden;
        super.onHiddenChanged(hidden);
        // The presenter may not exist yet when visibility changes, so the visibility hint is
        // skipped then.
        if (presenter != null) {
            ((CloudPcPresenter) presenter).userVisibleHint(!hidden);
        }
        if (!hidden) {
            printLog();
        }
    }

    private void printLog() {
        SwLog.push(SwLog.Site.CloudPc.show);
    }

    public void setHomePresenter(IHomePresenter homePresenter) {
        this.mHomePresenter = homePresenter;
    }
}
