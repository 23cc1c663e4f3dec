/*
 * Presenter for a list of signed renewal records. The list is loaded through
 * GetSignedRecordListApi when the view is created, on pull-to-refresh, and after each successful
 * cancel. Cancelling opens a CancelRenewalDialog, and confirming it sends CancelSignApi for the
 * given id. The canDetele flag is shared across dialogs, so only one cancel request runs at a
 * time.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.CancelSignApi;
import com.renrivia.game.net.api.GetSignedRecordListApi;
import com.renrivia.game.ui.me.topup.dialog.CancelRenewalDialog;
import com.renrivia.game.ui.me.topup.dialog.DeleteRenewCallback;
import com.renrivia.game.ui.me.topup.view.RenewalView;

import java.util.List;

public class RenewalPresenter extends BasePresenter<RenewalView> {

    private SignedRecordBean mSignedRecordBean = null;

    /**
     * The bean is stored only after super.start returns.
     */
    public void start(Context context, SignedRecordBean bean) {
        super.start(context);
        mSignedRecordBean = bean;
    }

    @Override
    protected RenewalView initView() {
        return new RenewalView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initData();
    }

    BaseHttpListener<List<SignedRecordBean>> getSignedRecordListListener = new BaseHttpListener<List<SignedRecordBean>>() {
        @Override
        public void onSuccess(List<SignedRecordBean> result) {
            view.refreshData(result);
        }

        @Override
        public void onError(Throwable e) {
        }

        // Stops both the refresh and the load-more indicators of view.mBinding.userRefresh when
        // the list request finishes.
        @Override
        public void onFinish() {
            view.mBinding.userRefresh.finishLoadMore();
            view.mBinding.userRefresh.finishRefresh();
        }
    };

    public OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            initData();
        }
    };

    /**
     * Cleared while a CancelSignApi request is in flight and set back on success or error, so
     * repeated confirm taps send a single request.
     */
    private boolean canDetele = true;

    public void doDelete(int ids) {
        CancelRenewalDialog builder = new CancelRenewalDialog(activity);
        builder.setBuilder(new DeleteRenewCallback() {
            @Override
            public void doDelete(String reason) {
                if (canDetele) {
                    canDetele = false;
                    new CancelSignApi(ids, new BaseHttpListener() {
                        // On success the list is reloaded, the dialog is closed and the guard is
                        // reopened. On error only the guard is reopened, and the dialog stays up
                        // for another try.
                        @Override
                        public void onSuccess(Object result) {
                            initData();
                            builder.dismiss();
                            canDetele = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            canDetele = true;
                        }
                    }).doAction();
                }
            }
        });
        builder.show();

    }

    private void initData() {
        new GetSignedRecordListApi(getSignedRecordListListener).doAction();
    }


}
