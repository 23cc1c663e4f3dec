/*
 * Polls the server for the user's current stream order and keeps a small state machine that
 * decides whether to post a background-stream event, hang up the local stream or move into a
 * storage-save state. The state is held in currentCloudState and isOnHook. startLoop queues a
 * main-thread message, and hookHandleMessage sends GetStreamOrderApi with checkOrderlistener as
 * its callback, then re-queues itself while isLoop holds. Finding the order's node starts a
 * storage-benefit query that sets usedStorage, which exitOnHook and exitAndCheckStorage read to
 * choose between the exited and storage-save states. mLock is taken only in the order callback and
 * in exitOnHook.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.ServiceNodeManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.CheckStreamApi;
import com.renrivia.game.net.api.ExitStreamApi;
import com.renrivia.game.net.api.GetStorageBenefitsApi;
import com.renrivia.game.net.api.GetStorageOnDispatch;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.home.cloudpc.module.ICloudPcModule;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用于管理浮球帮助类
 * 用于处理在启动流传输后，其他设备或者重新在本机重新连接时，用于清除本机流传输的管理
 */
public class OnhookHelper {

    private static final String TAG = OnhookHelper.class.getSimpleName();

    /**
     * Message code for the order poll; every removeMessages and sendEmptyMessageDelayed in this
     * class uses it, so at most one poll is meant to be pending.
     */
    private final int HANDLE_MSG_UPDATE_ONHOOR_ORDER = 1;

    /**
     * Values for currentCloudState. RUNNING and ONHOOK are split by whether the order's device
     * fingerprint matches this device, and SAVESTORAGE keeps polling the last order number until
     * it reports state 8.
     */
    private static final int CLOUD_STATE_EXITED = 0;
    private static final int CLOUD_STATE_RUNNING_MYSELF = 1;
    private static final int CLOUD_STATE_RUNNING_OTHERS = 2;
    private static final int CLOUD_STATE_ONHOOK_MYSELF = 3;
    private static final int CLOUD_STATE_ONHOOK_OTHERS = 4;
    private static final int CLOUD_STATE_SAVESTORAGE = 5;

    /**
     * Poll delay in milliseconds, static and shared. exitOnHook sets it to 1000 when a storage
     * save is pending, and it goes back to 5000 when the order ends.
     */
    private static int LoopTimeout = 5000;
    private static OnhookHelper instance;
    private ICloudPcModule cloudPcModule;
    private boolean isLoop = false;
    private boolean isOnHook = false;
    private boolean inStream = false;
    private boolean usedStorage = false;
    private Object mLock = new Object();
    private int currentCloudState = CLOUD_STATE_EXITED;
    /**
     * Set by otherDeviceConnected and cleared by every non-null order response; while it is set,
     * isRunning reports true.
     */
    boolean isOtherDeviceConnected = false;

    /**
     * Lazy singleton, created under the class lock on the first call.
     */
    public static OnhookHelper getInstance() {
        if (instance == null) {
            synchronized (OnhookHelper.class) {
                if (instance == null) {
                    instance = new OnhookHelper();
                }
            }
        }
        return instance;
    }

    public void setInStream(boolean inStream) {
        this.inStream = inStream;
    }

    public void setInOnHook(){
        isOnHook = true;
    }

    public StreamOrderBean getLastOrderbean() {
        return lastOrderbean;
    }

    public void setCloudPCMode(ICloudPcModule module) {
        this.cloudPcModule = module;
    }

    public void setStreamBean(StreamBean bean) {
        this.streamBean = bean;
    }

    public void setDispatcherOrder(String orderNumber) {
        this.dispatcherOrder = orderNumber;
    }

    public void setHookNode(NodeBean hookNodeBean) {
        this.hookNodeBean = hookNodeBean;
    }

    public NodeBean getHookNode() {
        return this.hookNodeBean;
    }

    public boolean isOnHookState() {
        return isOnHook;
    }

    private NodeBean hookNodeBean;
    private StreamBean streamBean;
    private String dispatcherOrder;
    private StreamOrderBean lastOrderbean;

    /**
     * With no flagged device and no order yet, this returns false; otherwise it is true only for
     * hang-up state 1.
     */
    public boolean isRunning() {
        if (isOtherDeviceConnected) {
            return true;
        }

        return lastOrderbean != null ?
        lastOrderbean.getHangUpState() == 1
                : false;
    }

    /**
     * Any pending poll is removed first, so repeated calls leave one message queued; the first
     * poll comes after LoopTimeout ms, not at once.
     */
    public void startLoop() {
        isLoop = true;
        mainHandler.removeMessages(HANDLE_MSG_UPDATE_ONHOOR_ORDER);
        mainHandler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_ONHOOR_ORDER, LoopTimeout);
    }

    public void otherDeviceConnected() {
        isOtherDeviceConnected = true;
    }

    /**
     * Clearing isLoop also stops hookHandleMessage and onError from re-queuing the poll.
     */
    public void stopLoop() {
        isLoop = false;
        mainHandler.removeMessages(HANDLE_MSG_UPDATE_ONHOOR_ORDER);
    }

    private OnhookHelper() {
        streamBean = new StreamBean();
    }

    /**
     * Handles each poll result: null data is read as the order having ended, and non-null data
     * replaces lastOrderbean and updates the state machine.
     */
    BaseHttpListener<StreamOrderBean> checkOrderlistener = new BaseHttpListener<StreamOrderBean>() {
        @Override
        public void onSuccess(StreamOrderBean data) {
            synchronized (mLock) {
                if (data == null) { //结束订单
                    LoopTimeout = 5000;
                    // State 8 is the value the rest of the class treats as a finished order.
                    if (lastOrderbean != null) {
                        lastOrderbean.setState(8);
                    }

                    if (isOnHook) {
                        isOnHook = false;
                        // && binds tighter than ||, so the empty StreamBean is posted when
                        // streaming with the game service running, or when already exited;
                        // otherwise the local stream is hung up.
                        if (inStream && StreamManager.getInstance().gameServiceIsRunning()
                                || currentCloudState == CLOUD_STATE_EXITED) {
                            EventBusManager.postStreamBackground(new StreamBean());
                        } else {
                            LogUtils.LOGD(TAG, "订单已结束1，连接已断开");
                            StreamManager.getInstance().hangup2ExitStream("订单已结束，连接已断开",false);
                        }
                    } else {
                        //退出流服务或者通知关闭后台流服务
                        if (currentCloudState == CLOUD_STATE_SAVESTORAGE) {
                            EventBusManager.postStreamBackground(new StreamBean());
                        }
                        // Any state other than exited falls back to exited, and only SAVESTORAGE
                        // first posts an empty bean.
                        currentCloudState = CLOUD_STATE_EXITED;
                    }
                } else {
                    // Any order response clears the other-device flag, because the order now says
                    // which device holds it.
                    lastOrderbean = data;
                    isOtherDeviceConnected = false;
                    if (data.getState() == 1) {
                        if (data.getHangUpState() == 2) {//挂机状态
                            updateHookNodebean();
                            // A fingerprint that is present and differs from
                            // NetUtil.getMacAddress() means another device; an empty fingerprint
                            // counts as this device.
                            if (!TextUtils.isEmpty(data.getDeviceFingerprint())
                                    && !data.getDeviceFingerprint().equals(NetUtil.getMacAddress())) {
                                currentCloudState = CLOUD_STATE_ONHOOK_OTHERS;
                                if (inStream) {
                                    LogUtils.LOGD(TAG, "已在其他设备操作挂机");
                                    StreamManager.getInstance().hangup2ExitStream("已在其他设备操作挂机，连接已断开", true);
                                }
                            } else {
                                currentCloudState = CLOUD_STATE_ONHOOK_MYSELF;
                            }

                            // The background event is posted once per on-hook episode; isOnHook
                            // stays true until the order ends or exitOnHook clears it.
                            if (!isOnHook) {
                                isOnHook = true;
                                streamBean.setDispatchOrderNo(data.getDispatchOrderNo());
                                streamBean.setAction(StreamBean.BACKGROUNDING);
                                EventBusManager.postStreamBackground(streamBean);
                            }
                        } else {//运行状态
                            updateHookNodebean();
                            // Same device test as the hang-up branch, with the equals call turned
                            // around; here too an empty fingerprint counts as this device.
                            if (!TextUtils.isEmpty(data.getDeviceFingerprint())
                                    && !NetUtil.getMacAddress().equals(data.getDeviceFingerprint())) {
                                currentCloudState = CLOUD_STATE_RUNNING_OTHERS;
                                if (inStream) {
                                    LogUtils.LOGD(TAG, "已在其他设备操作连接");
                                    StreamManager.getInstance().hangup2ExitStream("已在其他设备操作连接", true);
                                }

                                if (!isOnHook) {
                                    isOnHook = true;
                                    streamBean.setDispatchOrderNo(data.getDispatchOrderNo());
                                    streamBean.setAction(StreamBean.BACKGROUNDING);
                                    EventBusManager.postStreamBackground(streamBean);
                                }
                            } else {
                                currentCloudState = CLOUD_STATE_RUNNING_MYSELF;
                                // This device's own running order is moved to the background only
                                // when no stream is active here.
                                if (!inStream && !isOnHook) {
                                    isOnHook = true;
                                    streamBean.setDispatchOrderNo(data.getDispatchOrderNo());
                                    streamBean.setAction(StreamBean.BACKGROUNDING);
                                    EventBusManager.postStreamBackground(streamBean);
                                }
                            }
                        }
                    } else {
                        // An order exists but its state is not 1, so any on-hook episode is wound
                        // down here.
                        if (isOnHook) {
                            isOnHook = false;
                            if (inStream && StreamManager.getInstance().gameServiceIsRunning()) {
                                EventBusManager.postStreamBackground(new StreamBean());
                            } else {
                                // Example: looping, storage used and state 3 gives SAVESTORAGE,
                                // and the poll timer restarts so the next request carries this
                                // order's number.
                                if (isLoop && usedStorage
                                        && lastOrderbean.getState() != 8) {
                                    currentCloudState = CLOUD_STATE_SAVESTORAGE;
                                    mainHandler.removeMessages(HANDLE_MSG_UPDATE_ONHOOR_ORDER);
                                    mainHandler.sendEmptyMessageDelayed(
                                            HANDLE_MSG_UPDATE_ONHOOR_ORDER, LoopTimeout);
                                }

                                // The hang-up runs for every state except exited and own on-hook,
                                // including a SAVESTORAGE just set above.
                                if (currentCloudState != CLOUD_STATE_EXITED &&
                                        currentCloudState != CLOUD_STATE_ONHOOK_MYSELF) {
                                    LogUtils.LOGD(TAG, "订单已结束2");
                                    StreamManager.getInstance().hangup2ExitStream("订单已结束，连接已断开",false);
                                }
                            }
                        }

                        // lastOrderbean is the non-null data set above. State 8 ends storage-save
                        // with an empty bean, sets exited and resets the delay.
                        if (lastOrderbean.getState() == 8) {
                            if (currentCloudState == CLOUD_STATE_SAVESTORAGE) {
                                EventBusManager.postStreamBackground(new StreamBean());
                            }
                            currentCloudState = CLOUD_STATE_EXITED;
                            LoopTimeout = 5000;
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The retry uses a fixed 5000 ms whatever LoopTimeout is, and happens only while
            // looping; removing first keeps one message queued.
            if (isLoop) {
                LogUtils.LOGD(TAG, " get Orderstate error, waiting...");
                mainHandler.removeMessages(HANDLE_MSG_UPDATE_ONHOOR_ORDER);
                mainHandler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_ONHOOR_ORDER, 5000);
            }
        }
    };

    BaseHttpListener<PersonalStorageBean> personStorageListener = new BaseHttpListener<PersonalStorageBean>() {
        @Override
        public void onSuccess(PersonalStorageBean responseBean) {
            // usedStorage is true only when the last expire time lies in the future; a missing
            // time or null response leaves it unchanged.
            if (responseBean != null && responseBean.getLastExpireTime() != null) {
                if (getApproachingExpiration(responseBean.getLastExpireTime()) > 0) {
                    usedStorage = true;
                } else {
                    usedStorage = false;
                }
                LogUtils.LOGD(TAG, "personStorageListener usedStorage : " + usedStorage);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            usedStorage = false;
        }
    };

    BaseHttpListener<StreamTimeBean> streamTimeListener = new BaseHttpListener<StreamTimeBean>() {
        @Override
        public void onSuccess(StreamTimeBean streamTimeBean) {
            // Cached for getPayTime; an error keeps the previous value.
            mStreamTimeBean = streamTimeBean;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    /**
     * Bound to the main looper, so every poll and re-queue runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            hookHandleMessage(msg);
        }
    };

    private void hookHandleMessage(Message message){
        if(message.what == HANDLE_MSG_UPDATE_ONHOOR_ORDER){
            UserBean userBean = LoginManager.getUser();
            if(userBean != null && !TextUtils.isEmpty(userBean.getToken())){
                // The order number stays empty except in SAVESTORAGE, where the last order's
                // number is sent so the server reports that order until it ends.
                String orderNo = "";
                if (currentCloudState == CLOUD_STATE_SAVESTORAGE && lastOrderbean != null) {
                    orderNo = lastOrderbean.getDispatchOrderNo();
                }

                // Without a logged-in token no request is sent, but the poll is still re-queued
                // below.
                new GetStreamOrderApi(checkOrderlistener, orderNo).doAction();
            }
            // Cleared before re-queuing so that a retry queued by onError and this one don't
            // stack.
            mainHandler.removeMessages(HANDLE_MSG_UPDATE_ONHOOR_ORDER);
            if(isLoop){
                mainHandler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_ONHOOR_ORDER, LoopTimeout);
            }
        }
    }

    /**
     * Returns 0 when no order has been received.
     */
    public long getOnHookBeginTime() {
        return lastOrderbean != null ? lastOrderbean.getBeginTime() : 0;
    }

    /**
     * 更新所在的节点
     */
    private void updateHookNodebean(){
        // The lookup runs only when no node is cached or the region id has changed. It matches by
        // region id against the ready nodes for operator 0, and uses the pay node list only when
        // that list is null rather than empty. The first match is cached and starts the storage
        // query; with no match the old node stays.
        if(hookNodeBean==null||lastOrderbean.getComputingRegionConfigId().intValue()!=hookNodeBean.getComputingRegionConfigId()) {

            List<NodeBean> nodelist = ServiceNodeManager.getInstance().getReadyNodesByOperator(0);
            if(nodelist!=null) {
                for (NodeBean nodeBean : nodelist) {
                    if (nodeBean.getComputingRegionConfigId() == lastOrderbean.getComputingRegionConfigId().intValue()) {
                        hookNodeBean = nodeBean;
                        checkPersonStorage();
                        return;
                    }
                }
            }else{
                nodelist = ServiceNodeManager.getInstance().getPayNodeData();
                if(nodelist!=null) {
                    for (NodeBean nodeBean : nodelist) {
                        if (nodeBean.getComputingRegionConfigId() == lastOrderbean.getComputingRegionConfigId().intValue()) {
                            hookNodeBean = nodeBean;
                            checkPersonStorage();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询是否使用过存储权益
     */
    private void checkStorageOnDispatch() {
        // Any non-null response sets usedStorage, while a null response or an error clears it.
        new GetStorageOnDispatch(new BaseHttpListener<StorageOnDispatcherBean>() {
            @Override
            public void onSuccess(StorageOnDispatcherBean responseBean) {
                if (responseBean != null) {
                    usedStorage = true;
                } else {
                    usedStorage = false;
                }

                LogUtils.LOGE(TAG, "checkStorageOnDispatch usedStorage " + usedStorage);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE(TAG, "GetStorageOnDispatch info failed.");
                usedStorage = false;
            }
        }).doAction();
    }

    /**
     * Returns the milliseconds left until a "yyyy-MM-dd HH:mm:ss" time in the default time zone,
     * negative once it has passed; an expiry one hour ahead gives about 3600000. A string that
     * can't be parsed throws RuntimeException.
     */
    private long getApproachingExpiration(String lastExpireTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = null;
        try {
            now = simpleDateFormat.parse(lastExpireTime);
            long expireTime = now.getTime();
            long mill = System.currentTimeMillis();
            long time = expireTime - mill;
            // 存储剩余时间 = time
            return time;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 查询是否使用过存储权益
     */
    private void checkPersonStorage() {
        // The result arrives in personStorageListener, which sets usedStorage.
        new GetStorageBenefitsApi(personStorageListener).doAction();
    }

    /**
     * 同步流时长
     */
    public void updateStreamTime() {
        // With no order yet nothing is requested, and getPayTime keeps its old value.
        if (lastOrderbean != null) {
            LogUtils.LOGD(TAG, "updateStreamTime getDispatchOrderNo :" + lastOrderbean.getDispatchOrderNo());
            new CheckStreamApi(streamTimeListener, lastOrderbean.getDispatchOrderNo()).doAction();
        }
    }

    private StreamTimeBean mStreamTimeBean;

    /**
     * 获取时长接口的本地时长
     */
    public int getPayTime() {
        LogUtils.LOGD(TAG, "getPayTime " + mStreamTimeBean);
        // Returns 0 until streamTimeListener has stored a response.
        if (mStreamTimeBean != null) {
            return mStreamTimeBean.getPayTime();
        }
        return 0;
    }

    public int getPayTime(StreamBean bean) {
        LogUtils.LOGD(TAG, "getPayTime " + mStreamTimeBean);
        if (mStreamTimeBean != null) {
            // The total comes from StreamTimeBean.getTotalTime for the given bean; it is 0 when
            // nothing is cached.
            return mStreamTimeBean.getTotalTime(bean);
        }
        return 0;
    }

    public boolean needShowStorageSaveDialog() {
        return currentCloudState == CLOUD_STATE_SAVESTORAGE;
    }

    /**
     * 用于判断退出流服务时，是否显示存储保存界面
     */
    public boolean exitAndCheckStorage() {
        // Returns true if already in storage-save; otherwise it enters that state only when
        // storage was used and the last order is not in state 8.
        if (currentCloudState == CLOUD_STATE_SAVESTORAGE) {
            return true;
        } else {
            if (usedStorage
                && lastOrderbean != null
                && lastOrderbean.getState() != 8) {
                currentCloudState = CLOUD_STATE_SAVESTORAGE;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Ends the order: cancels the pending poll, sends an exit request for the last order, and
     * resets StreamRequestHelper. Passing true forces usedStorage to true, while false keeps its
     * previous value.
     */
    public void exitOnHook(boolean needCheckStorage){
        LogUtils.LOGD(TAG, "exitOnHook need checkStorage : " + needCheckStorage + " usedStorage :" + usedStorage);
        mainHandler.removeMessages(HANDLE_MSG_UPDATE_ONHOOR_ORDER);
        if (lastOrderbean != null) {
            new ExitStreamApi("浮球点击结束", lastOrderbean.getDispatchOrderNo()).doAction();
        }
        StreamRequestHelper.getInstance().needReturn(false, new StreamBean());
        if (needCheckStorage) {
            usedStorage = needCheckStorage;
        }
        synchronized (mLock) {
            if (usedStorage) {//走存储退出界面
                // At 1000 ms the next poll asks about the last order number; when it comes back
                // null or in state 8, the listener posts an empty bean and returns to exited.
                currentCloudState = CLOUD_STATE_SAVESTORAGE;
                //退出成功后，走订单循环，状态变为退出后退出流数据服务
                LoopTimeout = 1000;
            } else {
                currentCloudState = CLOUD_STATE_EXITED;
                LoopTimeout = 5000;
            }
            // isOnHook is cleared so that the next order-ended poll takes the non-on-hook branch;
            // polling resumes only if the loop is on.
            isOnHook = false;
            if (isLoop) {
                mainHandler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_ONHOOR_ORDER, LoopTimeout);
            }
        }
    }
}
