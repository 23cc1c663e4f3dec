/*
 * Runs the storage page. On each resume it asks for signed renewal records, to choose between the
 * go-renewal and manage-renewal buttons, and for the stream order, whose computing config id it
 * writes into the static DiskAdapter.regionId before loading the benefits list the page shows. The
 * buttons open RenewalPresenter or the goods page, doDelete confirms and deletes a storage item
 * and then reloads, and pull-to-refresh reloads the same data. onDestroy resets regionId to -1
 * because the value is static and outlives this page.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.home.BenefitsListBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.DeleteStorageApi;
import com.renrivia.game.net.api.GetBenefitsListApi;
import com.renrivia.game.net.api.GetSignedRecordListApi;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.me.topup.adapter.DiskAdapter;
import com.renrivia.game.ui.me.topup.dialog.DeleteSpaceCallback;
import com.renrivia.game.ui.me.topup.dialog.ManageRenewalDialog;
import com.renrivia.game.ui.me.topup.view.DiskView;
import com.renrivia.game.util.ToastUtil;

import java.util.List;

public class DiskPresenter extends BasePresenter<DiskView> {
    /**
     * Starts as an empty bean, so the manage-renewal button passes a non-null record even before
     * getSignedRecordListener fills it.
     */
    private SignedRecordBean mSignedRecordBean = new SignedRecordBean();

    /**
     * Blocks a second DeleteStorageApi call while one is in flight; both request outcomes set it
     * back to true.
     */
    private boolean canDetele = true;

    @Override
    public void start(Context context) {
        super.start(context);
    }

    @Override
    protected DiskView initView() {
        return new DiskView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        view.mBinding.tvManageRenewal.setOnClickListener(view -> {
            new RenewalPresenter().start(activity, mSignedRecordBean);
        });

        view.mBinding.tvGoRenewal.setOnClickListener(view -> {
            // The renewal button and the buy button both open the goods page with the same
            // argument, 1.
            new GoodsPresenter().startPage(activity, 1);
        });

        /**
         * 去购买业务跳转
         */
        view.mBinding.tvDiskBuy.setOnClickListener(view -> new GoodsPresenter().startPage(activity, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Data reloads on every resume, so returning from the renewal or goods page shows fresh
        // state.
        initData();
    }

    private void initData() {
        new GetSignedRecordListApi(getSignedRecordListListener).doAction();
        // The benefits list is requested only after the stream order answers, whether it succeeds
        // or fails, so DiskAdapter.regionId is set before the list reaches the adapter.
        new GetStreamOrderApi(new BaseHttpListener<StreamOrderBean>() {
            @Override
            public void onSuccess(StreamOrderBean streamOrderBean) {
                if (streamOrderBean != null){
                    DiskAdapter.regionId = streamOrderBean.getComputingConfigId();
                }else{
                    // -1 stands for no stream order; the error path and onDestroy use the same
                    // value.
                    DiskAdapter.regionId = -1 ;
                }


                new GetBenefitsListApi(getBenefitsListener).doAction();
            }

            @Override
            public void onError(Throwable e) {
                DiskAdapter.regionId = -1 ;
                new GetBenefitsListApi(getBenefitsListener).doAction();
            }
        }, null).doAction();
    }


    BaseHttpListener<List<SignedRecordBean>> getSignedRecordListListener = new BaseHttpListener<List<SignedRecordBean>>() {
        @Override
        public void onSuccess(List<SignedRecordBean> list) {
            // An empty list means no signing, so only the go-renewal button shows; otherwise only
            // manage-renewal shows.
            if (list.isEmpty()) {
                view.mBinding.tvGoRenewal.setVisibility(View.VISIBLE);
                view.mBinding.tvManageRenewal.setVisibility(View.GONE);
                //  没有签约
            } else {
                view.mBinding.tvGoRenewal.setVisibility(View.GONE);
                view.mBinding.tvManageRenewal.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    BaseHttpListener<SignedRecordBean> getSignedRecordListener = new BaseHttpListener<SignedRecordBean>() {
        @Override
        public void onSuccess(SignedRecordBean signedRecordBean) {
            mSignedRecordBean = signedRecordBean;
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    BaseHttpListener<List<BenefitsListBean>> getBenefitsListener = new BaseHttpListener<List<BenefitsListBean>>() {
        @Override
        public void onSuccess(List<BenefitsListBean> list) {
            // Both branches pass the list to the view; emptiness only toggles the placeholder.
            if (list.isEmpty()) {
                view.mBinding.llEmpty.setVisibility(View.VISIBLE);
                view.refreshData(list);
            } else {
                view.mBinding.llEmpty.setVisibility(View.GONE);
                view.refreshData(list);
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e("@@@", "onError: 1111" + e.getMessage());

        }

        @Override
        public void onFinish() {
            // Stops both the refresh and the load-more indicators when the benefits request
            // finishes.
            view.mBinding.userRefresh.finishLoadMore();
            view.mBinding.userRefresh.finishRefresh();
        }
    };

    public void doDelete(int ids) {
        ManageRenewalDialog manageRenewalDialog = new ManageRenewalDialog(activity);
        manageRenewalDialog.setBuilder(new DeleteSpaceCallback() {
            @Override
            public void doDelete(int num) {
                // Taps while a delete is pending are ignored; the item deleted is always the ids
                // passed to doDelete.
                if (canDetele) {
                    canDetele = false;
                    new DeleteStorageApi(new BaseHttpListener() {
                        @Override
                        public void onSuccess(Object o) {
                            canDetele = true;
                            // initData and dismiss touch views, so they are posted to the UI
                            // thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    initData();
                                    manageRenewalDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(e.getMessage());
                            canDetele = true;
                            // On error both guards are reset and the dialog title is restored, so
                            // the user can try again.
                            manageRenewalDialog.canDetele = true;
                            manageRenewalDialog.setTitleDetele();
                        }
                    }, ids).doAction();
                }
            }
        });

        manageRenewalDialog.show();
    }


    /**
     * 刷新监听事件
     */
    public OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh runs the same three requests as a resume.
            initData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset here so that a later page does not read this page's region id.
        DiskAdapter.regionId = -1 ;
    }
}
