/*
 * Data layer behind the home screen presenter. Each public method fires one HTTP request, and a
 * matching listener field routes the response back to the presenter or stores it. register must be
 * called first: getUserInfiniteCardInfo and getGoodsData call homePresenter.getActivity() without
 * a null check. Listeners that reach the presenter check it for null, so responses that arrive
 * after onDestroy are dropped. Other results go to shared storage instead: splash ad data and the
 * client IP into SPUtil, infinite card info into LoginManager, and user info through
 * UserBean.saveBean. Version checks reuse one VersionUpdateManager, created on the first call and
 * released in onDestroy.
 */
package com.renrivia.game.ui.home.module;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.renrivia.game.bean.ActiveDialogBean;
import com.renrivia.game.bean.ChangeAgreementBean;
import com.renrivia.game.bean.PromoCodeBean;
import com.renrivia.game.bean.RequestIpBean;
import com.renrivia.game.bean.UpdateRecommendBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.active.GetActiveDialogApi;
import com.renrivia.game.net.api.CheckPromoCodeApi;
import com.renrivia.game.net.api.ExitStreamApi;
import com.renrivia.game.net.api.GetChangeAgreementApi;
import com.renrivia.game.net.api.GetUserInfiniteInfoApi;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.net.api.RequestIpApi;
import com.renrivia.game.net.api.SplashAdDataApi;
import com.renrivia.game.net.api.UpdateRecommendApi;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.home.presenter.IHomePresenter;
import com.renrivia.game.ui.home.versioncontrol.VersionUpdateCallback;
import com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;

import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.ToastUtil;

public class HomeModule implements IHomeModule {

    /**
     * Set by register and cleared by onDestroy; while it is null, responses go nowhere.
     */
    private IHomePresenter homePresenter;
    private VersionUpdateManager updateManager;

    private BaseHttpListener<ChangeAgreementBean> getChangeAgreement = new BaseHttpListener<ChangeAgreementBean>() {

        @Override
        public void onSuccess(ChangeAgreementBean result) {
            if (result != null && homePresenter != null) {
                homePresenter.changeAgreementDialogCallback(result);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (homePresenter != null) {
                // An error reports null, so the presenter still gets a call and can carry on
                // without agreement data.
                homePresenter.changeAgreementDialogCallback(null);
            }
        }
    };

    private BaseHttpListener<ActiveDialogBean> getActiveListener = new BaseHttpListener<ActiveDialogBean>() {

        // No onError override here, so on failure this module never calls the presenter.
        @Override
        public void onSuccess(ActiveDialogBean result) {
            if (result != null && homePresenter != null) {
                homePresenter.activePromoteCallback(result);
            }
        }
    };

    private BaseHttpListener<UserInfiniteCardInfoBean> infiniteInfoListener = new BaseHttpListener<UserInfiniteCardInfoBean>() {

        @Override
        public void onSuccess(UserInfiniteCardInfoBean result) {
            LoginManager.setInfiniteInfoBean(result);
        }
    };

    private BaseHttpListener<HomeBean.AdBean> splashListener = new BaseHttpListener<HomeBean.AdBean>() {

        @Override
        public void onSuccess(HomeBean.AdBean result) {
            // A result without a picture address is treated as a failure and passed to onError,
            // which blanks the stored splash data.
            if (result != null && !TextUtils.isEmpty(result.getPicAddress())) {
                SPUtil.applyPut("splash_data", GsonUtils.toJson(result));
            } else {
                onError(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Overwrites the key with an empty string, so the last stored ad is not kept.
            SPUtil.applyPut("splash_data", "");
        }
    };

    private BaseHttpListener<RequestIpBean> requestIpBeanBaseHttpListener = new BaseHttpListener<RequestIpBean>() {

        @Override
        public void onSuccess(RequestIpBean result) {
            if (result != null) {
                String ip = result.getIp();
                if (!TextUtils.isEmpty(ip)) {
                    // An empty IP skips both the location lookup and the save.
                    getLocationByIp(ip);
                    SPUtil.put("ip", ip);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failure still triggers a location lookup, with an empty IP.
            getLocationByIp("");
        }
    };

    private BaseHttpListener<UpdateRecommendBean> recommendListener = new BaseHttpListener<UpdateRecommendBean>() {
        @Override
        public void onSuccess(UpdateRecommendBean result) {
            if (homePresenter != null) {
                homePresenter.handlerRecommendInfo(result);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    private BaseHttpListener<PromoCodeBean> exchangeListener = new BaseHttpListener<PromoCodeBean>() {
        @Override
        public void onSuccess(PromoCodeBean result) {
            if (homePresenter != null) {
                // Reports success whatever the returned bean contains.
                homePresenter.exchangeResult(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            ToastUtil.showCenter(e.getMessage());
            if (homePresenter != null) {
                homePresenter.exchangeResult(false);
            }
        }
    };

    private BaseHttpListener<UserBean> listener = new BaseHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean result) {
            UserBean.saveBean(result);
            if (homePresenter != null) {
                homePresenter.handlerUserInfo(result);
            }
        }
    };

    @Override
    public void register(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public void getUserInfo() {
        GetUserInfoApi.getInstance(listener, null, false);
    }

    @Override
    @Deprecated
    public void getUserMultiAccount() {

    }

    @Override
    public void getUserInfiniteCardInfo() {
        // Needs register first, because homePresenter is dereferenced directly.
        new GetUserInfiniteInfoApi(homePresenter.getActivity(), infiniteInfoListener).doAction();
    }

    @Override
    public void exitStreamRequest(String orderId) {
        // A null or empty order ID sends no request.
        if (!TextUtils.isEmpty(orderId)) {
            new ExitStreamApi("订单已结束”", orderId).doAction();
        }
    }

    @Override
    public void getUserIp() {
        RequestIpApi.getInstance(requestIpBeanBaseHttpListener);
    }

    @Override
    public void getLocationByIp(String ip) {
        ServiceNodeHelper.getInstance().getLocationByIp(ip);
    }

    @Override
    public void exchangeCode(String code) {
        // A null or empty code sends no request, and the presenter gets no exchange result.
        if (!TextUtils.isEmpty(code)) {
            new CheckPromoCodeApi(exchangeListener, code).doAction();
        }
    }

    @Override
    public void checkAppVersion(Context context) {
        // Updates the dialog priority state on every call, before the version check runs.
        DialogPriorityManager.getInstance().updateVersionState();
        // The first call creates the manager and attaches the callback. Later calls use the
        // overload that takes no callback.
        if (updateManager == null) {
            updateManager = VersionUpdateManager.getInstance(context);
            updateManager.checkVersion(false, new VersionUpdateCallback() {
                @Override
                public void needUpdateVersion(boolean need) {
                    // Exceptions thrown by the presenter are caught and printed, so they stay
                    // inside the update callback.
                    try {
                        if (homePresenter != null) {
                            homePresenter.notifyVersionUpdate(need);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            updateManager.checkVersion(false);
        }
    }

    @Override
    public void onDestroy() {
        // Once the manager is released, the next checkAppVersion builds a new one and attaches a
        // new callback.
        if (updateManager != null) {
            updateManager.destroy();
            updateManager = null;
        }

        homePresenter = null;
    }

    @Override
    public void getGoodsData() {
        // The result goes to whichever callback is registered on GoodsModel, not through this
        // module.
        GoodsModel.getInstance().requestGoodsList(homePresenter.getActivity());
    }

    @Override
    public void getUpdateRecommendInfo() {
        // Requests only while the stored recommend_goods value is below 119; with the key absent,
        // the default of -1 passes the check.
        if (SPUtil.get("recommend_goods", -1) < 119) {
            new UpdateRecommendApi(recommendListener).doAction();
        }
    }

    @Override
    public void getSplashPageData() {
        new SplashAdDataApi(splashListener).doAction();
    }

    @Override
    public void requestActivePromote() {
        new GetActiveDialogApi(getActiveListener).doAction();
    }

    @Override
    public void requestAgreementChangeData() {
        new GetChangeAgreementApi(getChangeAgreement).doAction();
    }
}
