/*
 * Drives the top-up page for buying time or monthly packages and takes a chosen item through to
 * payment. Goods lists arrive through GoodsDataCallback once onViewCreated registers with
 * GoodsModel, and onDestroy unregisters. A purchase runs handlerPayAction, an identity check and
 * an optional stock-limit check against server time, then PayPresenter, which calls back
 * payExecute to create the order; PayModel then reports the payment result. mPageIndex selects
 * time (0) or monthly (1) for requests and is copied into each GoodsBean and PayBean.
 * mCurrentGoodsBean and mHaveRunningCode carry state between these asynchronous steps.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renrivia.game.bean.AutoRenewDataBean;
import com.renrivia.game.bean.GoodsBean;
import com.renrivia.game.bean.PayBean;
import com.renrivia.game.bean.ServerCurrentTimeBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserIdCardAuthResponse;
import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetAutoRenewApi;
import com.renrivia.game.net.api.GetServerCurrentTimeApi;
import com.renrivia.game.net.api.GetUserInfiniteInfoApi;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.net.api.PayApi;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.module.GoodsDataCallback;
import com.renrivia.game.ui.home.module.GoodsModel;
import com.renrivia.game.ui.login.auth.UserAuthCallback;
import com.renrivia.game.ui.login.auth.UserAuthHelper;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.topup.dialog.AutoRenewDialog;
import com.renrivia.game.ui.me.topup.dialog.PayActionCallback;
import com.renrivia.game.ui.me.topup.dialog.RightActionPopupWindow;
import com.renrivia.game.ui.me.topup.pay.model.PayModel;
import com.renrivia.game.ui.me.topup.pay.model.PayModelApi;
import com.renrivia.game.ui.me.topup.pay.model.PayResultCheckCallback;
import com.renrivia.game.ui.me.topup.view.GoodsShowView;
import com.renrivia.game.ui.webview.kt.WebStreamManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

import static com.renrivia.game.util.LogUtils.LOGD;
import static com.renrivia.game.util.LogUtils.LOGE;

/**
 * <pre>
 *     desc   : 购买时长|包月 页面
 * </pre>
 */
public class GoodsPresenter extends BasePresenter<GoodsShowView> implements PayActionCallback, GoodsDataCallback {

    public static final int CYCLE_CARD_TYPE = 1;     //包月
    public static final int TIME_CARD_TYPE = 2;      //包时

    public static final int STOCK_TIME_CARD_TYPE = 4;

    /**
     * Pay type codes sent to PayApi; PayPresenter.getPayModel picks WECHAT, ALIPAY or
     * ALI_AGREEMENT.
     */
    public static final int WECHAT = 2;
    public static final int ALIPAY = 1;
    //签约
    public static final int ALI_AGREEMENT = 3;

    private UserAuthHelper mAuthHelper;

    /**
     * True from onViewCreated until the first onResume; while it is set, goods callbacks skip
     * view.loadDataFinish.
     */
    private boolean isFirstCreate;

    private RightActionPopupWindow popupWindow;

    private PayModelApi mPayModelApi;

    /**
     * Item chosen in handlerPayAction; the auth, stock-check and payment-success steps that follow
     * all read it.
     */
    private GoodsBean mCurrentGoodsBean;
    /**
     * Price of the last created order, shown on the success page.
     */
    public double mPayPrice;

    private static final String TAG = "GoodsPresenter";

    /**
     * Guards payResultSuccess so it runs once per order; payExecute clears it before each new
     * order.
     */
    private volatile boolean mHaveRunningCode = false;

    /**
     * Set when the ordered item is limited; after the user refresh the goods list is reloaded once
     * and the flag is cleared.
     */
    private boolean mIsLimitGoods = false;

    /**
     * 购买的类型（0 表示购买时长，1 表示购买包月，默认 0）
     */
    public int mPageIndex = 0;


    /**
     * 打开对应的 H5 购买页面
     */
    @Override
    public void start(Context context) {
        WebStreamManager.getInstance().start(context);
        WebStreamManager.getInstance().startH5Page(mPageIndex == 0 ? 5 : 4);
    }

    /**
     * Calls BasePresenter.start directly, opening this presenter's own page instead of the H5
     * page; payType is not used.
     */
    public void startByIdFormStreamPage(Context context, int payType) {
        super.start(context);
    }

    /**
     * This overload and start(Context, int) both ignore payType and open the H5 page like
     * start(Context).
     */
    public void startById(Context context, int payType) {
        start(context);
    }

    public void start(Context context, int payType) {
        start(context);
    }

    /**
     * 可购买页面
     *
     * @param actPage 0 加量加时  1加量包时
     */
    public void startPage(Context context, int actPage) {
        // Any other value keeps the previous mPageIndex.
        if (actPage == 0 || actPage == 1) {
            mPageIndex = actPage;
        }
        start(context);
    }


    @Override
    protected GoodsShowView initView() {
        return new GoodsShowView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so goods callbacks after the first resume finish the view's loading state.
        isFirstCreate = false;
        // mPayModelApi exists only after onViewCreated, hence the null checks here and in
        // onDestroy.
        if (mPayModelApi != null) {
            mPayModelApi.onActivityResume();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SwLog.push(SwLog.Site.Topup.enter);
        //横屏配置下允许按传感器旋转
        if (AppConfig.IS_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    protected void onDestroy() {
        SwLog.push(SwLog.Site.Topup.exit);
        if (mPayModelApi != null) {
            mPayModelApi.onActivityDestroy();
        }
        // Matches the registerCallback in onViewCreated so GoodsModel stops calling back a
        // destroyed presenter.
        GoodsModel.getInstance().unRegisterCallback(this);
        if (mAuthHelper != null) {
            mAuthHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onViewCreated() {
        mPayModelApi = PayModel.getInstance(activity);

        // Registration must come before loadData, since results return only through
        // getGoodsDataSuccess or getGoodsDataError.
        GoodsModel.getInstance().registerCallback(this);

        isFirstCreate = true;

        loadData(false);
    }


    public void loadData(boolean refresh) {
        // Time page requests the goods list, plus user and infinite-card info on refresh; monthly
        // page requests the benefits list. Both answer through the GoodsDataCallback methods.
        if (mPageIndex == 0) {
            GoodsModel.getInstance().requestGoodsList(activity);
            if (refresh) {
                requestInfoData();
            }
        } else {
            //请求包月数据
            GoodsModel.getInstance().requestBenetifsList(activity);
        }
    }

    @Override
    public void getGoodsDataSuccess(List<GoodsBean> goodsBeanList) {
        // A null list leaves the view untouched and its loading state unfinished.
        if (goodsBeanList == null) {
            return;
        }

        handlerGoods(goodsBeanList);
        if (!isFirstCreate) {
            view.loadDataFinish();
        }
    }

    /**
     * 处理商品
     *
     * @param goodsBeanList 商品集合
     */
    private void handlerGoods(List<GoodsBean> goodsBeanList) {
        // An empty list is not passed on, so the view keeps its previous items; filtering comes
        // after this check, so a list emptied by filtering is still sent to the view.
        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            //剔除掉不属于自己的集合
            filterGoods(goodsBeanList);
            view.refreshData(goodsBeanList);
        }
    }

    /**
     * 逻辑请看 checkTag 方法
     */
    private void filterGoods(List<GoodsBean> goodsBeanList) {
        // Removes through the iterator, changing the caller's list in place.
        for (Iterator<GoodsBean> iterator = goodsBeanList.iterator(); iterator.hasNext(); ) {
            GoodsBean next = iterator.next();
            if (!checkTag(next)) {
                iterator.remove();
            }
        }
    }

    /**
     * 剔除掉不是自己的 以达到专享效果
     *
     * @param goodsBean 商品实体Bean
     * @return boolean true 保留  false 剔除
     */
    private boolean checkTag(GoodsBean goodsBean) {
        // A limited user loses limited goods; any other user, or no logged-in user, keeps every
        // item.
        UserBean user = LoginManager.getUser();
        if (user != null && user.isLimit()) {
            if (goodsBean.isLimit()) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void getGoodsDataError(Throwable throwable) {
        if (!isFirstCreate) {
            view.loadDataFinish();
        }
    }


    /**
     * 创建订单并发起支付
     *
     * @param payType 支付类型 1 支付宝  2微信
     */
    @Override
    public void payExecute(int payType, int couponId, GoodsBean goodsBean) {
        // Any earlier payment held by PayModel is finished before a new order is created.
        if (mPayModelApi != null) {
            mPayModelApi.finishPay();
        }
        mHaveRunningCode = false;
        // Remembered for userInfoListener, which reloads the list after a limited item is bought.
        this.mIsLimitGoods = goodsBean.isLimit();
        new PayApi(makeOrderListener, goodsBean.getGoodsType(), goodsBean.getGoodsId(), payType, couponId, activity)
                .doAction();
        printLog(payType);
    }

    private void printLog(int payType) {
        // Logging failures are swallowed so they cannot disturb the order request already sent.
        try {
            if (ALIPAY == payType) {
                SwLog.push(SwLog.Site.Topup.alipay);
            } else {
                SwLog.push(SwLog.Site.Topup.wechatPay);
            }
            SwLog.push(SwLog.Site.Topup.clickPay);
        } catch (Exception e) {
        }
    }

    private BaseHttpListener<PayBean> makeOrderListener = new BaseHttpListener<PayBean>() {
        @Override
        public void onSuccess(PayBean bean) {
            LOGD(TAG, "makeOrderListener success " + bean);
            mPayPrice = bean.getPrice();
            if (mPayModelApi != null) {
                // The PayBean is tagged with the page type before PayModel checks its state.
                bean.setGoodsType(mPageIndex);
                mPayModelApi.checkOrderState(bean, resultCheckCallback);
                //若存在，将头像信息改为已购买状态
                UserBean user = LoginManager.getUser();
                if (user != null) {
                    // This is set once the order is created, before any payment result arrives.
                    user.setFirstBuy(1);
                    LoginManager.saveUser(user);
                }

            }
        }

        @Override
        public void onError(Throwable throwable) {
            LOGE(TAG, "makeOrderListener failed");
            ToastUtil.show("创建订单失败：" + throwable.getMessage());
        }
    };

    private PayResultCheckCallback resultCheckCallback = new PayResultCheckCallback() {
        @Override
        public void payResultSuccess(PayBean payBean) {
            // The first success since payExecute proceeds; repeated reports for the same order
            // return early.
            if (!mHaveRunningCode) {
                mHaveRunningCode = true;
            } else {
                return;
            }
            //订单支付完成，请求商品信息和用户信息  加量 | 包月
            requestInfoData();

            if (mCurrentGoodsBean != null) {
                // An order with no game key shows the normal success page; one with a key shows
                // the giving-order page with that key.
                if (TextUtils.isEmpty(payBean.getGameKey())) {
                    new PaySuccessPresenter().startSuccess(activity, mCurrentGoodsBean.getGoodsName(),
                            String.valueOf(mPayPrice));
                } else {
                    new ShowGivingOrderPresenter().startSuccess(activity, mCurrentGoodsBean.getGoodsName(),
                            String.valueOf(mPayPrice), payBean.getGameKey());
                }
            }
        }

        @Override
        public void payResultFail(int errorCode, String message) {

        }
    };

    private BaseHttpListener<UserBean> userInfoListener = new BaseHttpListener<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            UserBean.saveBean(bean);
            view.refreshUserData(bean.getPayTime());
            if (mIsLimitGoods) {
                mIsLimitGoods = false;
                loadData(false);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }
    };


    public void showRightActions() {
        // Keeps a single popup: a call while it is showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new RightActionPopupWindow(activity, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                new GetAutoRenewApi(autoRenewInfoListener).doAction();
            }
        });
        popupWindow.show(view.mBinding.goodsRightAction);
    }


    private BaseHttpListener<AutoRenewDataBean> autoRenewInfoListener = new BaseHttpListener<AutoRenewDataBean>() {
        @Override
        public void onSuccess(AutoRenewDataBean bean) {
            // The details dialog appears only when the bean has data; null or empty data and
            // request errors show the no-info dialog.
            if (bean != null && bean.haveData()) {
                AutoRenewDialog dialog = new AutoRenewDialog(activity);
                dialog.setBuilder(bean);
                dialog.show();
            } else {
                DialogFactory.showNoAutoRenewInfoDialog();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            DialogFactory.showNoAutoRenewInfoDialog();
        }
    };


    public void handlerPayAction(GoodsBean goodsBean) {
        mCurrentGoodsBean = goodsBean;
        interceptAuth();
    }

    private void interceptAuth() {
        if (mAuthHelper == null) {
            // Created lazily, reused for later purchases and released in onDestroy.
            mAuthHelper = new UserAuthHelper(1);
        }

        mAuthHelper.check(activity, new UserAuthCallback() {
            @Override
            public void authResponse(UserIdCardAuthResponse response) {
                // Payment continues from the auth callback; the response content is not examined
                // here.
                goOnPay();
            }
        });
    }

    private void goOnPay() {
        if (mCurrentGoodsBean == null) {
            return;
        }

        // Only time-page infinite cards with known card info get the server-time stock check;
        // everything else goes straight to payment.
        if (mPageIndex == 0 && mCurrentGoodsBean.isInfiniteCard() && LoginManager.getInfiniteInfoBean() != null) {
            new GetServerCurrentTimeApi(listener).doAction();
        } else {
            startPayAction(mCurrentGoodsBean);
        }
    }

    private BaseHttpListener<ServerCurrentTimeBean> listener = new BaseHttpListener<ServerCurrentTimeBean>() {
        @Override
        public void onSuccess(ServerCurrentTimeBean bean) {
            try {
                if (bean != null && mCurrentGoodsBean != null) {
                    long currentTime = bean.getTimeMillis();
                    // A non-positive server time skips the check and lets payment proceed.
                    if (currentTime > 0) {
                        UserBean user = LoginManager.getUser();
                        UserInfiniteCardInfoBean infiniteInfoBean = LoginManager
                                .getInfiniteInfoBean();
                        //剩余时长超过上限天数时不允许购买
                        if (infiniteInfoBean != null && user != null) {
                            int maxTime = user.getDurationMax();
                            long expDate = infiniteInfoBean.getExpDate();
                            // Example: durationMax 30 allows 30*24*60 = 43200 minutes; a card
                            // expiring 40 days after server time leaves 57600 minutes, so the
                            // purchase is refused. A durationMax of 0 or less turns the limit off.
                            if (maxTime > 0) {
                                long t = expDate - currentTime;
                                long minutes = TimeUnit.MILLISECONDS.toMinutes(t);
                                if (minutes > maxTime * 24 * 60) {
                                    Toast.makeText(activity, "您的库存充足，暂不支持购买", Toast.LENGTH_SHORT)
                                            .show();
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception during the check is printed and payment still proceeds.
                e.printStackTrace();
            }
            startPayAction(mCurrentGoodsBean);
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed time request also proceeds, so the check never blocks payment by failing.
            startPayAction(mCurrentGoodsBean);
        }
    };

    private void requestInfoData() {
        // Refreshes user and infinite-card info; each listener updates its own part of the page.
        GetUserInfoApi.getInstance(userInfoListener, activity, false);
        new GetUserInfiniteInfoApi(activity, infiniteInfoListener).doAction();
    }

    private BaseHttpListener<UserInfiniteCardInfoBean> infiniteInfoListener = new BaseHttpListener<UserInfiniteCardInfoBean>() {
        @Override
        public void onSuccess(UserInfiniteCardInfoBean infiniteCardInfo) {
            LoginManager.setInfiniteInfoBean(infiniteCardInfo);
            // Only adapter position 0 is redrawn with the new card info.
            view.mAdapter.notifyItemChanged(0);
        }
    };


    public void startPayAction(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        // Tags the item with the page type; PayPresenter uses it to decide whether to fetch
        // coupons, and it calls back payExecute on this presenter.
        goodsBean.setGoodsType(mPageIndex);
        new PayPresenter(goodsBean, this).start(activity);
    }
}
