/*
 * Starts an Alipay or WeChat payment for a PayBean, then polls the server until the order is paid,
 * has failed, or the tries run out. checkOrderState either opens an alipays URL through AppRouter
 * or hands the bean as JSON to SWPay. Polling starts from onActivityResume when a paying flag is
 * set, or from the Alipay callback on status 102. Each poll runs on a Handler: run sends
 * CheckOrderSatateApi and reschedules itself, and checkOrderStateListener reports to the
 * PayResultCheckCallback and calls finishPay once the order has succeeded or failed. The owning
 * screen must call onActivityDestroy to stop the loop and drop the activity and callback.
 */
package com.renrivia.game.ui.me.topup.pay.model;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrivia.game.bean.PayBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.net.api.CheckOrderSatateApi;
import com.renrivia.game.ui.me.topup.pay.AliPayResultCallback;
import com.renrivia.game.ui.me.topup.pay.SWPay;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.router.AppRouter;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.zalrilor.lib.Zalrilor;

/**
 * 支付类
 */
public class PayModel implements PayModelApi, Runnable {

    /**
     * Polling starts at this count and keeps going until the count falls below zero, so one
     * payment check sends up to 17 queries, counting from 16 down to 0.
     */
    private static final int CHECK_COUNT = 16;
    /**
     * Fixed once when the class loads: 3000 ms between polls in a test build, 1000 ms otherwise.
     */
    private static final int CHECK_DELAY = getDelayTime();

    private static final String TAG = "PayModel";

    private LoadingDialog mLoadingDialog;
    /**
     * Created on the first check and set to null by finishPay, which run tests to stop a loop that
     * has been finished.
     */
    private Handler mLoopHandler;

    /**
     * Set when a payment leaves the app; onActivityResume clears both flags and starts one check
     * on return.
     */
    private boolean isWeChatPaying;
    private boolean isAliaPaying;
    /**
     * Remaining polls, counted down by run and shown in the dialog text.
     */
    private int mLoopTimesCount;
    /**
     * Order being polled; for an alipays URL it is a copy that holds only the order number and
     * product type.
     */
    private PayBean mCurrentPayBean;
    private PayResultCheckCallback mCheckCallback;


    /**
     * Screen that owns this model; it is null after onActivityDestroy, which disables both the URL
     * path and the dialog.
     */
    private Activity mTargetActivity;


    /**
     * Returns a new instance on every call, so each caller gets its own polling state.
     */
    public static PayModelApi getInstance(Activity activity) {
        return new PayModel(activity);
    }

    private PayModel(Activity activity) {
        this.mTargetActivity = activity;
    }


    private static int getDelayTime() {
        if (AppConfig.isTest()) {
            return 3000;
        } else {
            return 1000;
        }
    }


    public void setCheckCallback(PayResultCheckCallback callback) {
        this.mCheckCallback = callback;
    }


    @Override
    public void checkOrderState(PayBean payBean, PayResultCheckCallback callback) {

        if (payBean == null) {
            return;
        }

        this.mCurrentPayBean = payBean;
        this.mCheckCallback = callback;

        // A non-empty URL that starts with alipays is opened directly instead of going through
        // SWPay; if AppRouter cannot handle it, nothing happens, and in either case payMode is not
        // read.
        if (mTargetActivity != null && checkIsAutoRenewalGoods(payBean.getQrcodeUrl())) {

            String qrcoreUrl = payBean.getQrcodeUrl();

            if (AppRouter.canHandlerUrl(qrcoreUrl)) {

                isAliaPaying = true;

                // Only the order number and product type are kept, because run needs just these
                // two to query the order state.
                mCurrentPayBean = new PayBean();
                mCurrentPayBean.setPayOrderNo(payBean.getPayOrderNo());
                mCurrentPayBean.setProductType(payBean.getProductType());

                /**
                 * 检测是否安装支付宝
                 */
                if (qrcoreUrl.startsWith("alipays://") && !isInstallZhiFuBao()) {
                    ToastUtil.show("本机未检测到“支付宝”");
                    return;
                }

                AppRouter.startUrl(mTargetActivity, qrcoreUrl);
            }
            return;
        }

        // Mode 1 is Alipay and mode 2 is WeChat; any other value starts no payment.
        int payMode = payBean.getPayMode();

        switch (payMode) {
            case 1: {
                //  支付宝支付

                /**
                 * 检测是否安装支付宝
                 */
                if (isInstallZhiFuBao()) {
                    // Alipay reports its outcome through GoodsAliPayCallback, which starts polling
                    // only on status 102.
                    SWPay.pay(Zalrilor.currentActivity(), new Gson().toJson(payBean),
                            new GoodsAliPayCallback(this));
                } else {
                    if (mCheckCallback != null) {
                        // Error code 1 means Alipay is not installed.
                        mCheckCallback.payResultFail(1, "本机未检测到“支付宝”");
                    }
                    ToastUtil.show("本机未检测到“支付宝”");
                }
            }
            break;
            case 2: {
                //  微信支付

                isWeChatPaying = true;

                // WeChat has no status callback here, so polling waits for onActivityResume; SWPay
                // errors reach the listener with their own codes.
                SWPay.pay(Zalrilor.currentActivity(), new Gson().toJson(payBean), (errorCode, errorMsg) -> {
                    if (mCheckCallback != null) {
                        mCheckCallback.payResultFail(errorCode, errorMsg);
                    }
                });
            }
            break;
        }
    }

    @Override
    public void onActivityResume() {

        // Clearing the flags before checking keeps later resumes from starting a second check.
        if (isWeChatPaying || isAliaPaying) {

            isWeChatPaying = false;
            isAliaPaying = false;

            checkPayResult();
        }

    }


    /**
     * 检测支付结果
     */
    private void checkPayResult() {

        /**
         * 停止操作
         */
        finishPay();

        // The finishPay call above cancels any earlier loop and dialog, so two loops never run at
        // once; without an order nothing more happens.
        if (mCurrentPayBean != null) {

            mLoopTimesCount = CHECK_COUNT;

            if (mLoopHandler == null) {
                // new Handler() binds to the calling thread's Looper, so this has to run on a
                // thread that has one, such as the main thread.
                mLoopHandler = new Handler();
            }

            /**
             * 循环查询结果
             */
            mLoopHandler.post(this);


            /**
             * 创建ProgressDialog
             * 知道结果后才会进行关闭
             */
            if (mTargetActivity != null) {
                // post only queues the first run, so on the same looper thread the dialog is in
                // place before run uses it.
                mLoadingDialog = new LoadingDialog(mTargetActivity);
                mLoadingDialog.show();
            }
        }

    }

    private void startAliPayResultLoop() {
        checkPayResult();
    }


    @Override
    public void finishPay() {

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        if (mLoopHandler != null) {
            mLoopHandler.removeCallbacks(this);
            mLoopHandler.removeCallbacksAndMessages(null);
        }

        // With the handler set to null, run returns early if it is invoked after this point.
        mLoopHandler = null;
        mLoadingDialog = null;
    }


    @Override
    public void onActivityDestroy() {

        // Polling stops first, then the references are dropped, so late order-state answers find
        // no listener to report to.
        finishPay();

        mCurrentPayBean = null;
        mTargetActivity = null;
        mCheckCallback = null;
    }

    @Override
    public void run() {

        if (mLoopHandler == null) {
            return;
        }

        // The count shown is the value before this poll decrements it, so the text goes from 16
        // down to 0.
        mLoadingDialog.setText(MessageFormat.format("检查订单状态中({0})...", mLoopTimesCount));

        LogUtils.LOGD(TAG, "CheckOrderSatateApi call ,GoodsOrderNo  " + mCurrentPayBean.getPayOrderNo());
        LogUtils.LOGD(TAG, "CheckOrderSatateApi call ,goodsType  " + mCurrentPayBean.getProductType());

        //  等待检测
        new CheckOrderSatateApi(checkOrderStateListener,
                mCurrentPayBean.getProductType(), mCurrentPayBean.getPayOrderNo()).doAction();

        // Trace with 16: the runs at 16 through 1 reschedule; the run at 0 sends the last query,
        // closes the dialog and shows the timeout toast, leaving the count at -1. That last answer
        // still arrives through checkOrderStateListener after the dialog has closed.
        if (mLoopTimesCount > 0) {
            mLoopHandler.postDelayed(this, CHECK_DELAY);
        } else {
            mLoadingDialog.dismiss();
            ToastUtil.show("暂未获取到充值状态，若充值成功请前往充值记录中查看");
        }

        mLoopTimesCount--;

    }


    /**
     * 检测是否是自动续费
     *
     * @param QrcodeUrl 链接
     * @return true 是， false 不是
     */
    private boolean checkIsAutoRenewalGoods(String QrcodeUrl) {
        return !TextUtils.isEmpty(QrcodeUrl) && QrcodeUrl.startsWith("alipays");
    }

    /**
     * 检测是否安装支付宝
     *
     * @return true 安装， false 未安装
     */
    private boolean isInstallZhiFuBao() {
        return InstallUtil.checkApkExist(Zalrilor.currentActivity(), "com.eg.android.AlipayGphone");
    }


    /**
     * 购物订单支付宝支付回调
     */
    private static class GoodsAliPayCallback implements AliPayResultCallback {

        /**
         * A weak reference lets the model be collected while the payment SDK still holds this
         * callback; once the reference is cleared, the result is ignored.
         */
        private WeakReference<PayModel> presenter;

        public GoodsAliPayCallback(PayModel payHandler) {
            super();
            presenter = new WeakReference<>(payHandler);
        }

        @Override
        public void aliPayResult(int status) {

            if (presenter == null) return;

            if (presenter.get() == null) return;

            //  状态为 102 时开始轮询订单结果
            if (status == 102) {
                presenter.get().startAliPayResultLoop();
            }

        }

    }


    /**
     * Handles each poll's answer: states 1 and 2 end the loop through finishPay, while 0 and other
     * values leave the next scheduled poll in place.
     */
    private BaseHttpListener<PayBean> checkOrderStateListener = new BaseHttpListener<PayBean>() {
        @Override
        public void onSuccess(PayBean payBean) {

            LogUtils.LOGD(TAG, "checkOrderStateListener onsuccess " + payBean);

            switch (payBean.getState()) {
                case 0:
                    /**
                     * 未知状态,继续轮询
                     */
                    SwLog.push(SwLog.Site.Topup.unknown);

                    if (mCheckCallback != null) {
                        // Sent on every poll that returns state 0, so the listener may get this
                        // code many times before a final result.
                        mCheckCallback.payResultFail(2, "支付未完成");
                    }
                    break;
                case 1:
                    /**
                     * 支付成功,停止轮询
                     */
                    ToastUtil.show("支付成功");

                    /**
                     * 完成轮询
                     */
                    finishPay();
                    SwLog.push(SwLog.Site.Topup.success);

                    if (mCheckCallback != null) {
                        // Passes the bean being polled, which for an alipays URL is the reduced
                        // copy.
                        mCheckCallback.payResultSuccess(mCurrentPayBean);
                    }
                    break;
                case 2:
                    /**
                     * 支付失败,停止轮询
                     */
                    if (mCheckCallback != null) {
                        mCheckCallback.payResultFail(3, "支付失败");
                    }

                    ToastUtil.show("支付失败");

                    /**
                     * 完成轮询
                     */
                    SwLog.push(SwLog.Site.Topup.failure);
                    finishPay();

                    break;
                default:

                    if (mCheckCallback != null) {
                        // Code 4 covers any state other than 0, 1 or 2; polling continues.
                        mCheckCallback.payResultFail(4, "支付异常");
                    }

                    break;
            }

        }

        @Override
        public void onError(Throwable e) {
            LogUtils.LOGD(TAG, "checkOrderStateListener onError");
            super.onError(e);
            // A failed request does not stop the loop; the next scheduled poll still runs.
            SwLog.push(SwLog.Site.Topup.failure);
        }
    };


}
