/*
 * Serves the cloud PC home screen by firing the home, game-list, node-list, user, message,
 * stock-time and appointment requests, then passing each result to the registered presenter or to
 * the StreamRequestHelper singleton. Its main job is the stream queue. requestStream sends a first
 * request, and StreamRequest.onNext sorts each reply into enter-page, quota-full, still-queuing or
 * error. While looping, MHander calls startLoopData four seconds after each reply until a reply
 * ends the queue or stopLoopData sets mRequestIsCancel. Loop requests keep their subscribers in
 * mCacheRequest so stopLoopData can unsubscribe them. A retry order set through currentIsRetry
 * sends the next successful reply to the reconnect check instead of normal queue handling.
 */
package com.renrivia.game.ui.home.cloudpc.module;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.bean.ExistDispatchOrderBean;
import com.renrivia.game.bean.ListGamesBean;
import com.renrivia.game.bean.ServiceMessageBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.bean.home.AllNodeDataBean;
import com.renrivia.game.bean.home.FindGameBean;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.manager.ServiceNodeManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ProgressSubscriber;
import com.renrivia.game.net.api.AppointtmentPacktimeApi;
import com.renrivia.game.net.api.CancelDispatchQueueApi;
import com.renrivia.game.net.api.CheckUserStockTimeApi;
import com.renrivia.game.net.api.ExitStreamApi;
import com.renrivia.game.net.api.FindGameListApi;
import com.renrivia.game.net.api.GetHomeDataApi;
import com.renrivia.game.net.api.GetServiceListApi;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.net.api.GetUserPlayGamesApi;
import com.renrivia.game.net.api.ServiceMessageApi;
import com.renrivia.game.net.api.StreamRequestApi;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestUtils;
import com.renrivia.game.ui.home.cloudpc.presenter.ICloudPcPresenter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.ToastUtil;
import org.net.listener.HttpOnNextListener;

import rx.Subscriber;
import rx.Subscription;

public class CloudPcModule implements ICloudPcModule {
    private static final String TAG = "CloudPcModule";
    private ICloudPcPresenter mPcPresenter;
    private Activity mCurrentActivity;
    private StreamRequest streamRequestListener;
    private static final int HANDLER_WHAT = 100;
    private MHander mHander;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds per second for the countdown: 30 * UNIT gives a 30000 ms timer that ticks every
     * 1000 ms.
     */
    private int UNIT = 1000;
    private final int JOIN_SUCCESS = 0;
    /**
     * orderListener offers the retry dialog only when the server's waitingTime is above this, so
     * 10 shows nothing and 11 shows the dialog.
     */
    private final int WAITING_TIME = 10;
    /**
     * -1 means no stream has been requested yet; startLoopData refuses to loop while mServiceId or
     * mType still holds it.
     */
    private int mServiceId = -1;
    private int mType = -1;
    /**
     * Stored by requestStream so that loop requests resend the same card-time value.
     */
    private int mIsCardTime = 0;
    /**
     * Starts true, so a reply arriving before requestStream goes down the failure path.
     * requestStream clears it and stopLoopData sets it again; it is volatile because reply
     * callbacks and UI calls both read it.
     */
    private volatile boolean mRequestIsCancel = true;
    /**
     * True only during the repeat-request phase. It decides whether a failure schedules another
     * try or hands control back through changeRequestState(true).
     */
    private volatile boolean mLoopIsTart = false;
    /**
     * Flag from the latest requestStream call. handlerStreamResult reads it to choose
     * needWaitingForResult or updateWaitNumber, and passes it negated to preEnterPcPage.
     */
    private boolean mIsFirstRequest;
    /**
     * A non-empty order number sends the next successful reply to handlerRetryConnectionResult,
     * which resets it to an empty string.
     */
    private String mRetryOeder;
    /**
     * Node passed to requestStream. Loop requests reuse its router line type, and its
     * support-storage flag is copied onto the StreamBean before entering the page.
     */
    private NodeBean mNodeBean;
    /**
     * Node lists keyed by node type, rebuilt on each successful node-list reply. The same instance
     * is handed to the presenter and to ServiceNodeManager.
     */
    private SparseArray<List<NodeBean>> mNodesData = new SparseArray<>();
    /**
     * Subscribers of loop requests, keyed by requestKey and created lazily. Every loop call passes
     * key 0, so a new subscriber replaces the previous entry.
     */
    private SparseArray<Subscriber> mCacheRequest;

    //获取用户玩游戏列表
    private BaseHttpListener<ListGamesBean> playGames = new BaseHttpListener<ListGamesBean>() {
        @Override
        public void onSuccess(ListGamesBean listGamesBean) {
            if (listGamesBean != null) {
                DataProvidingModule.getInstance().insertLongTimeGames(listGamesBean.getRecentPlayedGames());
                if (null != mPcPresenter) {
                    mPcPresenter.userPlayGameTimes();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (null != mPcPresenter) {
                mPcPresenter.userPlayGameTimes();
            }
        }
    };

    /*******************    排队相关逻辑   ********************************************************************************************/
    private int lastLineNumber = 0;
    /*   发送请求，然后走完流程
     * */
    private class StreamRequest extends HttpOnNextListener<BaseResponse<StreamBean>> {
        @Override
        public void onNext(BaseResponse<StreamBean> response) {
            // The empty message suppresses the toast. After stopLoopData, mLoopIsTart is false, so
            // a late reply only re-enables requests and does not schedule another try.
            if (mRequestIsCancel || response == null) {
                handlerFailData("");
                return;
            }
            // A code that switchErrorCode does not treat as final keeps the queue alive. On the
            // first request, mLoopIsTart is false, so startLoopData resends at once; later codes
            // of that kind wait four seconds through startNextRequest.
            if (response.getCode() != 200) {
                boolean switchResult = switchErrorCode(response.getCode(), response.getMessage());
                if (!switchResult) {
                    if (!mLoopIsTart) {
                        startLoopData();
                    } else {
                        startNextRequest();
                    }
                }
                return;
            }
            StreamBean streamBean = response.getData();
            String message = response.getMessage();
            // A 200 reply with no data is handled as a failure, and the server message is shown as
            // a toast.
            if (streamBean != null) {
                handlerSuccessData(streamBean, message);
            } else {
                handlerFailData(message);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtils.LOGE(TAG, "StreamRequest.onError." + e);
            // Only the toast text depends on the phase. Both paths go through handlerFailData, so
            // a looping request retries while a failed first request re-enables requests.
            if (!mLoopIsTart) {
                handlerFailData("接口请求失败");
            } else {
                handlerFailData("接口请求失败,请重试");
            }
        }
    }

    /*****************        开始请求网络          ****************************************************************************************/

    @Override
    public void currentIsRetry(String orderNo) {
        mRetryOeder = orderNo;
    }

    @Override
    public void register(ICloudPcPresenter pcPresenter, Activity currentActivity) {
        mPcPresenter = pcPresenter;
        mCurrentActivity = currentActivity;
    }

    @Override
    public void onDestroy() {
        // The timer and loop are stopped first, which removes pending handler messages and
        // unsubscribes cached loop requests. The references are dropped afterwards, so listeners
        // that check mPcPresenter ignore late replies.
        stopCountDown();
        stopLoopData();
        if (mHander != null) {
            mHander.removeMessages(HANDLER_WHAT);
            mHander = null;
        }
        mPcPresenter = null;
        streamRequestListener = null;
        mCurrentActivity = null;
    }

    @Override
    public void getHomeData() {
        // homeListener passes the HomeBean, or null on error, to updateHomeData.
        new GetHomeDataApi(homeListener, false)
                .doAction();
    }

    private BaseHttpListener<List<FindGameBean>> dataCallback = new BaseHttpListener<List<FindGameBean>>() {
        @Override
        public void onSuccess(List<FindGameBean> findGameBeans) {
            if (null == mPcPresenter) {
                return;
            }
            if (null != findGameBeans) {
                // Only modules whose getModuleType() is 2 contribute. Their items are merged in
                // reply order and cached before the presenter is notified; a null list notifies
                // nobody.
                List<GameItemBean> recommendGame = new ArrayList<>();
                for (FindGameBean findGameBean : findGameBeans) {
                    if (findGameBean.getModuleType() == 2) {
                        recommendGame.addAll(findGameBean.getItems());
                    }
                }
                DataProvidingModule.getInstance().setCacheFindGame(recommendGame);
                mPcPresenter.handlerFindGameData();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            if (null == mPcPresenter) {
                return;
            }
            // On error the presenter is still notified, but the cache is left unchanged.
            mPcPresenter.handlerFindGameData();
        }
    };

    private BaseHttpListener homeListener = new BaseHttpListener<HomeBean>() {
        @Override
        public void onSuccess(HomeBean homeBean) {
            if (mPcPresenter != null) {
                mPcPresenter.updateHomeData(homeBean);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (mPcPresenter != null) {
                mPcPresenter.updateHomeData(null);
            }
        }
    };

    private BaseHttpListener serviceListListener = new BaseHttpListener<List<AllNodeDataBean>>() {
        @Override
        public void onSuccess(List<AllNodeDataBean> allNodeDataBeans) {
            LogUtils.LOGD(TAG, " serviceListListener onSuccess");
            // Errors pass null and false, which preHandlerServiceData ignores, so the previously
            // loaded mNodesData stays in place.
            if (mPcPresenter != null && allNodeDataBeans != null) {
                preHandlerServiceData(allNodeDataBeans, true);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            LogUtils.LOGD(TAG, " serviceListListener onError");
            super.onError(throwable);
            if (mPcPresenter == null) {
                return;
            }
            preHandlerServiceData(null, false);
        }
    };
    /**
     * Reports a boolean result to StreamRequestHelper; on error the exception message is also
     * toasted.
     */
    private BaseHttpListener<Object> appointmentListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object o) {
            StreamRequestHelper.getInstance().appointmentResult(true);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            ToastUtil.show(e.getMessage());
            StreamRequestHelper.getInstance().appointmentResult(false);
        }
    };

    /**
     * Looks only at the first order in the list. The dialog needs a non-empty order number, a
     * positive server id and a waitingTime above WAITING_TIME.
     */
    private BaseHttpListener<List<ExistDispatchOrderBean>> orderListener = new BaseHttpListener<List<ExistDispatchOrderBean>>() {
        @Override
        public void onSuccess(List<ExistDispatchOrderBean> orderBeanList) {
            //界面已经不在首页的话无需弹窗，直接返回
            if (null == mPcPresenter) {
                return;
            }
            if (null != orderBeanList && orderBeanList.size() > 0) {
                ExistDispatchOrderBean bean = orderBeanList.get(0);
                if (bean == null) {
                    return;
                }
                String dispatchOrderNo = bean.getDispatchOrderNo();
                int serverId = bean.getServerId();
                int waitingTime = bean.getWaitingTime();
                if (!TextUtils.isEmpty(dispatchOrderNo) && serverId > 0 && waitingTime > WAITING_TIME) {
                    mPcPresenter.showRetryOrderDialog(bean);
                }
            }
        }
    };


    /**
     * A null bean is passed on as null, and a non-null bean has handlerReminderTime run first.
     * Errors also pass null, so the helper gets exactly one call per reply.
     */
    private BaseHttpListener<UserStockTimeBean> mCheckListener = new BaseHttpListener<UserStockTimeBean>() {
        @Override
        public void onSuccess(UserStockTimeBean userStockTimeBean) {
            if (userStockTimeBean == null) {
                Log.d("jsh", "Warning no StockTime ");
            }
            if (userStockTimeBean != null) {
                userStockTimeBean.handlerReminderTime();
            }
            StreamRequestHelper.getInstance().checkUserStockTime(userStockTimeBean);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            StreamRequestHelper.getInstance().checkUserStockTime(null);
        }
    };

    private BaseHttpListener<ServiceMessageBean> messageListener = new BaseHttpListener<ServiceMessageBean>() {
        @Override
        public void onSuccess(ServiceMessageBean serviceMessageBean) {
            if (mPcPresenter != null) {
                mPcPresenter.updateServiceMessage(serviceMessageBean);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (mPcPresenter != null) {
                mPcPresenter.updateServiceMessage(null);
            }
        }
    };

    @Override
    public void getSelectedNodeData(boolean showDialog) {
        // The result arrives in serviceListListener and then goes through preHandlerServiceData.
        GetServiceListApi.getInstance(serviceListListener, mCurrentActivity, false, false);
    }

    /**
     * No-argument form used by MUserListener when the node list must be refetched.
     */
    public void getSelectedNodeData() {
        getSelectedNodeData(false);
    }

    @Override
    public void getFindGameList() {
        new FindGameListApi(2, dataCallback)
                .doAction();
    }

    @Override
    public void getExistDispatchOrder() {
    }

    @Override
    public void getUserPlayGameTimes() {
        new GetUserPlayGamesApi(mCurrentActivity, playGames)
                .doAction();
    }


    @Override
    public void getUserInfo(boolean needRequestListData) {
        // Each call gets its own listener carrying its needRequestListData flag, so overlapping
        // calls do not share the flag.
        MUserListener mUserListener = new MUserListener();
        mUserListener.setNeed(needRequestListData);
        GetUserInfoApi.getInstance(mUserListener, mCurrentActivity, false);
    }

    @Override
    public void getServiceMessage() {
        new ServiceMessageApi(messageListener).doAction();
    }

    @Override
    public void checkUserStockInfo() {
        CheckUserStockTimeApi.getInstance(mCheckListener, false, mCurrentActivity);
    }


    @Override
    public void exitStreamRequest(String orderNo) {
        new ExitStreamApi("订单已结束", orderNo).doAction();
    }


    @Override
    public void requestStream(int serviceId, int type, int isCardTime, NodeBean node) {
        mNodeBean = node;
        mRequestIsCancel = false;
        mLoopIsTart = false;
        requestStream(0, serviceId, type, isCardTime, true, node.getRouterLineType());
    }

    @Override
    public void startLoopData() {
        // Without a service and type from an earlier requestStream, or after a cancel, the loop
        // ends and requests are allowed again instead of being sent.
        if (mServiceId == -1 || mType == -1 || mRequestIsCancel) {
            mLoopIsTart = false;
            changeRequestState(true);
            return;
        }
        mRequestIsCancel = false;
        mLoopIsTart = true;
        requestStream(0, mServiceId, mType, mIsCardTime, false, mNodeBean.getRouterLineType());
    }

    @Override
    public void stopLoopData() {
        // The cancel flag is set before unsubscribing, so replies already in flight take the
        // failure path and, with mLoopIsTart false, only re-enable requests.
        mRequestIsCancel = true;
        mLoopIsTart = false;
        if (mHander != null) {
            mHander.removeMessages(HANDLER_WHAT);
        }
        if (mCacheRequest != null && mCacheRequest.size() > 0) {
            // Walks by index with keyAt, unsubscribes each cached loop request and then clears the
            // array.
            for (int index = 0; index < mCacheRequest.size(); index++) {
                int requestKey = mCacheRequest.keyAt(index);
                Subscriber subscriber = mCacheRequest.get(requestKey);
                unSubscribed(subscriber);
            }
            mCacheRequest.clear();
        }
    }

    @Override
    public boolean isLoopData() {
        return mLoopIsTart;
    }

    @Override
    public void startCountDown() {
        // The 30-second timer is created only once and kept until stopCountDown; each call starts
        // it.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(30 * UNIT, UNIT) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining time to whole seconds, so 29800 ms
                    // gives 29. A reading under 1000 ms gives 0, which stops the timer and logs
                    // the timeout.
                    int lastTime = (int) (millisUntilFinished / UNIT);
                    StreamRequestHelper.getInstance().countDownRunning(lastTime);
                    if (lastTime <= 0) {
                        stopCountDown();
                        printLog();
                    }
                }

                @Override
                public void onFinish() {

                }
            };

        }
        countDownTimer.start();
    }

    private void printLog() {
        SwLog.push(SwLog.Site.RunningCloudPc.streamTimeout);
    }

    @Override
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            StreamRequestHelper.getInstance().countDownRunning(-1);
        }

    }

    @Override
    public void cancelDispatchQueue(int serviceId) {
        // A negative id is ignored. Otherwise the local loop is stopped before the server cancel
        // is sent with mType from the last request, and the reply is not used.
        if (serviceId < 0) {
            return;
        }
        stopLoopData();
        CancelDispatchQueueApi.getInstance(serviceId, mType, mCurrentActivity, new BaseHttpListener<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    @Override
    public void goAppointment(int packTimeId, String appointmentTime) {
        new AppointtmentPacktimeApi(packTimeId, appointmentTime, mCurrentActivity, appointmentListener).doAction();
    }


    /*************************************    流程请求网络 开始         ***********************************************/


    public void requestStream(int requestKey, int serviceId, int type, int isCardTime,
                              boolean isFirstRequest, int lineType) {
        // Returns silently when no user is logged in. It stores the parameters that startLoopData
        // reuses, and a first request calls changeRequestState(false) to block new requests until
        // the flow ends.
        if (LoginManager.getUser() == null) {
            return;
        }
        mIsFirstRequest = isFirstRequest;
        if (this.mServiceId != serviceId) {
            this.mServiceId = serviceId;
        }
        this.mType = type;
        this.mIsCardTime = isCardTime;
        if (streamRequestListener == null) {
            streamRequestListener = new StreamRequest();
        }
        if (isFirstRequest) {
            changeRequestState(false);
        }
        // With this test flag set, no network request is made and the packed-waiting screen is
        // shown directly.
        if (AppConfig.JSH_TEST_QUEUING_MODULE) {
            StreamRequestHelper.getInstance().showPackedWaiting();
            return;
        }
        // getCurrentActivity prefers the live foreground activity and falls back to the registered
        // one.
        StreamRequestApi instance = StreamRequestApi.getInstance(getCurrentActivity(), type, isCardTime,
                serviceId, streamRequestListener, isFirstRequest, lineType);
        SwLog.push(SwLog.Site.RunningCloudPc.reportRequestStream);
        Subscriber subscriber = instance.getSubscriber();
        // Only loop subscribers are cached, so stopLoopData cannot unsubscribe the first request;
        // its reply is still checked against mRequestIsCancel.
        if (subscriber != null) {
            if (!isFirstRequest) {
                if (mCacheRequest == null) {
                    mCacheRequest = new SparseArray<>();
                }
                mCacheRequest.put(requestKey, subscriber);
            }
        }
    }


    private void handlerSuccessData(StreamBean streamBean, String message) {
        // Any exception thrown while handling the bean is treated as a failed reply: the server
        // message is toasted and the flow continues through startNextRequest.
        try {
            if (!TextUtils.isEmpty(mRetryOeder)) {
                handlerRetryConnectionResult(streamBean);
            } else {
                handlerStreamResult(streamBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handlerFailData(message);
        }
    }

    private void startNextRequest() {
        // While looping, any pending message is removed before sending, so at most one delayed
        // retry is queued. Outside the loop, requests are re-enabled instead; the handler is
        // created lazily on the calling thread.
        if (mLoopIsTart) {
            if (mHander == null) {
                mHander = new MHander();
            }
            mHander.removeMessages(HANDLER_WHAT);
            mHander.sendMessage();
        } else {
            changeRequestState(true);
        }
    }

    private void handlerFailData(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        startNextRequest();
    }


    private void handlerStreamResult(StreamBean streamBean) {
        // The enter check runs before the quota check, so a position of 0 with an order number
        // enters even when quota is 0. For example, position 3 with quota 5 calls
        // needWaitingForResult(3) on the first request, and during the loop calls
        // updateWaitNumber(3) and schedules the next try.
        int numCount = streamBean.getLineUpNum();
        int quota = streamBean.getQuota();
        if (numCount <= 0 && !TextUtils.isEmpty(streamBean.getDispatchOrderNo())) {
            stopLoopData();
            streamBean.setSupportStorage(mNodeBean.getSupportStorage());
            LogUtils.LOGD(TAG, "support person Storage " + mNodeBean.getSupportStorage());
            LogUtils.LOGD(TAG, "mNodeBean " + mNodeBean.toString());
            // The second argument is true when the success came from a loop request rather than
            // the first one.
            StreamRequestHelper.getInstance().preEnterPcPage(streamBean, !mIsFirstRequest);
            SwLog.push(SwLog.Site.RunningCloudPc.reporRequestStreamSuccess);
            // Cleared so that the next requestStream builds a new listener.
            streamRequestListener = null;
        } else if (quota == 0) {
            stopLoopData();
            StreamRequestHelper.getInstance().showPackedWaiting();
            SwLog.push(SwLog.Site.RunningCloudPc.reporRequestStreamQuota);
        } else {
            if (!mIsFirstRequest) {
                // Logs the position only when it differs from the previous reply. lastLineNumber
                // is updated after every outcome, including the enter and quota branches.
                if (lastLineNumber != numCount) {
                    SwLog.push(SwLog.Site.RunningCloudPc.reportLineNumberStr(numCount));
                }
                StreamRequestHelper.getInstance().updateWaitNumber(numCount);
                startNextRequest();
            } else {
                SwLog.push(SwLog.Site.RunningCloudPc.reportLineNumberStr(numCount));
                StreamRequestHelper.getInstance().needWaitingForResult(numCount);
            }
        }
        lastLineNumber = numCount;
    }


    private void handlerRetryConnectionResult(StreamBean streamBean) {
        String dispatchOrderNo = streamBean.getDispatchOrderNo();
        // If the returned order differs from the one being retried, the user is told the original
        // order has ended and requests are re-enabled.
        if (!dispatchOrderNo.equals(mRetryOeder)) {
            ToastUtil.showCenter("重连失败，原订单已结束，请重新选择大区");
            changeRequestState(true);
        } else {
            int numCount = streamBean.getLineUpNum();
            int maxTime = streamBean.getMaxTime();
            //判断排队人数，看是否还需要等待
            if (numCount <= 0 && maxTime > 0 && !TextUtils.isEmpty(streamBean.getDispatchOrderNo())) {
                LogUtils.LOGD(TAG, "support person Storage " + mNodeBean.getSupportStorage());
                LogUtils.LOGD(TAG, "mNodeBean " + mNodeBean.toString());
                streamBean.setSupportStorage(mNodeBean.getSupportStorage());
                StreamRequestHelper.getInstance().preEnterPcPage(streamBean, false);
            } else {
                changeRequestState(true);
            }
        }
        // Resetting to empty makes the next successful reply use normal queue handling.
        mRetryOeder = "";

    }

    /**
     * Each delivered message calls startLoopData, which sends the next loop request; sendMessage
     * posts it after 4000 ms.
     */
    private class MHander extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startLoopData();
        }

        public void sendMessage() {
            sendEmptyMessageDelayed(HANDLER_WHAT, 4000L);
        }
    }

    private class MUserListener extends BaseHttpListener<UserBean> {
        public boolean needRequestListData;

        public void setNeed(boolean need) {
            this.needRequestListData = need;
        }


        @Override
        public void onSuccess(UserBean userBean) {
            // The presenter gets the user only when needRequestListData is set. The node list is
            // refetched when that flag is set or when svip status differs from the stored user,
            // and the new bean is saved only when a stored user exists.
            if (userBean != null) {
                if (mPcPresenter != null && needRequestListData) {
                    mPcPresenter.handlerUserInfo(userBean);
                }
                UserBean oldUser = LoginManager.getUser();
                if (oldUser != null) {
                    if (needRequestListData) {
                        getSelectedNodeData();
                    } else {
                        //通知刷新节点接口
                        if (oldUser.isSvip() != userBean.isSvip()) {
                            getSelectedNodeData();
                        }
                    }
                    //更新用户信息
                    UserBean.saveBean(userBean);
                }
            }
        }

        /**
         * Errors are ignored, so the stored user and node list stay unchanged.
         */
        @Override
        public void onError(Throwable e) {
        }
    }

    private void preHandlerServiceData(List<AllNodeDataBean> serviceDataBeanList, boolean isSuccess) {
        // Acts only on a successful, non-null list; a failure leaves the earlier mNodesData
        // untouched.
        if (mPcPresenter == null) {
            LogUtils.LOGD(TAG, "preHandlerServiceData failed mPcPresenter is null");
            return;
        }
        if (isSuccess && serviceDataBeanList != null) {
            // Cleared before refilling. Types with null or empty lists are left out, and a later
            // entry of the same type overwrites an earlier one.
            mNodesData.clear();
            for (int i = 0; i < serviceDataBeanList.size(); i++) {
                AllNodeDataBean nodeDataBean = serviceDataBeanList.get(i);
                int type = nodeDataBean.getType();
                List<NodeBean> nodeDataBeanList = nodeDataBean.getData();
                if (nodeDataBeanList != null && nodeDataBeanList.size() > 0) {
                    mNodesData.put(type, nodeDataBeanList);
                }
            }
            // 更新 NodeManager 数据以及 ping 一把
            LogUtils.LOGD(TAG, "update ServiceNodeManager and Ping");
            Log.i(TAG, "mxb test rank pre invoke setServiceIpList");
            // The presenter gets the map right away, and again through onNodeReady once
            // ServiceNodeManager reports the nodes ready.
            mPcPresenter.setServiceIpList(mNodesData, true);
            ServiceNodeManager.getInstance().updateOriginDatas(mNodesData, onNodeReady);
        }
    }

    private ServiceNodeManager.onReadyNodesCallback onNodeReady = new ServiceNodeManager.onReadyNodesCallback() {
        @Override
        public void onServerNodesReady() {
            if (mPcPresenter == null) {
                return;
            }
            Log.i(TAG, "mxb test rank invoke onServerNodesReady");
            mPcPresenter.setServiceIpList(mNodesData, true);
        }
    };

    // 处理流请求错误码，如果返回true，则不再处理后续逻辑
    private boolean switchErrorCode(int code, String message) {
        // A true result also makes the helper cancel the stream request, so onNext returns without
        // looping.
        boolean result = StreamRequestUtils.switchCode(code, message);
        if (result) {
            StreamRequestHelper.getInstance().cancelStreamRequest();
        }
        return result;
    }

    private void changeRequestState(boolean allow) {
        StreamRequestHelper.getInstance().changeRequestState(allow);
    }

    private Activity getCurrentActivity() {
        // Uses the activity Zalrilor reports unless it is missing, finishing or destroyed, then
        // falls back to the registered activity, which is null after onDestroy.
        Activity activity = Zalrilor.currentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = mCurrentActivity;
        }
        return activity;
    }

    private void unSubscribed(Subscription subscription) {
        // Only subscriptions that are still live are touched. Each is cast to ProgressSubscriber,
        // and onCompleted is called before unsubscribe.
        if (subscription != null && !subscription.isUnsubscribed()) {
            ProgressSubscriber progressSubscriber = (ProgressSubscriber) subscription;
            progressSubscriber.onCompleted();
            progressSubscriber.unsubscribe();
        }
    }
}
