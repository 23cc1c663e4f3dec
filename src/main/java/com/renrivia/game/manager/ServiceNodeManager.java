/*
 * Holds the service-node lists, measures node ping, regroups the nodes by operator, and polls rank
 * data for a chosen set of nodes. updateOriginDatas stores the keyed lists and pings the
 * LIST_KEY_YIDONG list through SmartRecommend with mNodePingResultCallback. That callback writes
 * ping results back onto those nodes and forwards pingFinish to registered listeners. On
 * pingFinishDelay it rebuilds allReadyDatas and calls the ready callback. Separately,
 * startGetListRankLoop schedules GetListRankApi on a private HandlerThread every 30 seconds and
 * hands each result to WaitingDialogManager until stopListrankLoop is called.
 */
package com.renrivia.game.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import com.renrivia.game.bean.home.ListRankBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetListRankApi;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.WaitingDialogManager;
import com.renrivia.game.ui.home.cloudpc.helper.recommend.SmartRecommend;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ping.NodePingResultCallback;
import com.renrivia.game.util.ping.PingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceNodeManager {

    /**
     * Keys of allReadyDatas. Keys 1 to 3 match the operator types that updateAllList sorts nodes
     * into, and LIST_KEY_ALL holds the nodes merged across operators.
     */
    public static final int LIST_KEY_ALL = 0;
    public static final int LIST_KEY_YIDONG = 1;
    public static final int LIST_KEY_DIANXIN = 2;
    public static final int LIST_KEY_LIANTONG = 3;
    public static final int LIST_KEY_OTHER = 4;

    private final int reGetRankListTimeout = 30000;//30s
    private NodePingResultCallback mNodePingResultCallback;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private static final int GET_LINSRANK_MSG = 1;

    /**
     * Region config ids sent with every rank request; startGetListRankLoop replaces them.
     */
    private List<Integer> requestListRankIds = new ArrayList<>();

    /**
     * Created eagerly when the class loads, so the HandlerThread is already running before the
     * first getInstance call returns.
     */
    private static ServiceNodeManager manager = new ServiceNodeManager();

    /**
     * Lists as passed to updateOriginDatas; only the LIST_KEY_YIDONG entry is read, pinged and
     * sorted.
     */
    private SparseArray<List<NodeBean>> originDatas;
    /**
     * Rebuilt by updateAllList after each ping round; empty until the first round finishes.
     */
    private SparseArray<List<NodeBean>> allReadyDatas;

    private static final String TAG = "NodeManager";
    /**
     * Controls rescheduling: a response that arrives after stopListrankLoop does not queue another
     * request.
     */
    private boolean ranklistRunning = false;

    private onReadyNodesCallback mOnReady;
    private List<NodePingResultCallback> pingCallbacks = new ArrayList<>();
    private long lastUpdateServiceTime = SystemClock.elapsedRealtime();

    private ServiceNodeManager(){
        allReadyDatas = new SparseArray<>();
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        // Every message is routed to onMessage on mHandlerThread, so rank requests start off the
        // main thread.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                onMessage(msg);
            }
        };
        mNodePingResultCallback = new NodePingResultCallback() {

            @Override
            public void loopDataForPing(PingResult result,boolean isAllProbeFailure) {
                List<NodeBean> currChangeDatas = originDatas.get(LIST_KEY_YIDONG);
                for (int j = 0; j < currChangeDatas.size(); j++) {
                    NodeBean node = currChangeDatas.get(j);
                    if (isAllProbeFailure) {
                        node.setTestState(-1);
                    }else {
                        if (node.getMonitorIp().equals(result.getIp())) {
                            node.setTestState(1);
                            node.setPing(result.getPing());
                        }
                    }
                }
            }

            @Override
            public List<NodeBean> getPageData(final boolean isAll) {
                return originDatas.get(LIST_KEY_YIDONG);
            }

            @Override
            public void pingFinish(final int target) {
                LogUtils.LOGD(TAG, "pingFinish ");
                // An exception from a listener is printed instead of thrown, and it ends the loop
                // for the remaining listeners.
                try {
                    for (NodePingResultCallback ping : pingCallbacks) {
                        ping.pingFinish(target);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void pingFinishDelay(int finishTarget) {
                LogUtils.LOGD(TAG, "pingFinish  dealy");
                // The groups are rebuilt before the ready callback runs, so the callback reads the
                // fresh allReadyDatas.
                updateAllList();
                if (mOnReady != null) {
                    mOnReady.onServerNodesReady();
                }
            }
        };
    }

    // 更新聚合数据
    private void updateAllList() {
        // Returns without touching allReadyDatas when there is no source list, so the previous
        // groups stay.
        if (originDatas == null || originDatas.get(LIST_KEY_YIDONG) == null) return;
        allReadyDatas.clear();
        List<NodeBean> allNodes = new ArrayList<>();
        List<NodeBean> mobileNodes = new ArrayList<>();
        List<NodeBean> telecomNodes = new ArrayList<>();
        List<NodeBean> lianTongNodes = new ArrayList<>();
        List<NodeBean> otherNodes = new ArrayList<>();
        List<NodeBean> currNodes = originDatas.get(LIST_KEY_YIDONG);
        // Sorts the source list in place, so originDatas itself changes order and each bucket
        // keeps the sorted order.
        Collections.sort(currNodes, new SmartRecommend.NodeComparator(2));
        for (int i = 0; i < currNodes.size(); i++) {
            NodeBean node = currNodes.get(i);
            if (node.getOperatorType() == 1) {
                mobileNodes.add(node);
            } else if (node.getOperatorType() == 2) {
                telecomNodes.add(node);
            } else if (node.getOperatorType() == 3) {
                lianTongNodes.add(node);
            } else {
                otherNodes.add(node);
            }
            // A node equal to one already kept, by NodeBean equality, is merged into the kept
            // entry with the same region config id: its operator bit is ORed in and the count
            // grows. Example: region 7 first seen with operator 2 gets types 1<<2 = 4 and count 1;
            // a later operator-3 node for region 7 makes it 4 | 8 = 12 and count 2.
            if (allNodes.contains(node)) {
                for (int j = 0; j < allNodes.size(); j++) {
                    if (node.getComputingRegionConfigId()==allNodes.get(j).getComputingRegionConfigId()) {
                        NodeBean node2 = allNodes.get(j);
                        int oldSupports = node2.getSupportOperatorTypes();
                        int oldCount = node2.getSupportOperatorCnt();
                        node2.setSupportOperatorTypes(oldSupports | (1 << node.getOperatorType()));
                        node2.setSupportOperatorCnt(oldCount + 1);
                        break;
                    }
                }
            } else {
                // The first occurrence resets the mask and count, so values from an earlier round
                // do not build up.
                node.setSupportOperatorTypes(1 << node.getOperatorType());
                node.setSupportOperatorCnt(1);
                allNodes.add(node);
            }
        }
        allReadyDatas.put(LIST_KEY_ALL, allNodes);
        allReadyDatas.put(LIST_KEY_YIDONG, mobileNodes);
        allReadyDatas.put(LIST_KEY_DIANXIN, telecomNodes);
        allReadyDatas.put(LIST_KEY_LIANTONG, lianTongNodes);
        allReadyDatas.put(LIST_KEY_OTHER, otherNodes);
    }

    public static ServiceNodeManager getInstance() {
        return manager;
    }

    private void onMessage(Message msg) {
        switch (msg.what) {
            case GET_LINSRANK_MSG: {
                requestListRank(requestListRankIds);
                break;
            }
        }
    }

    private void requestListRank(List<Integer> mServiceNodeIds) {
        // Passes the shared requestListRankIds list; listRankListener receives the response and
        // schedules the next round.
        new GetListRankApi(listRankListener, mServiceNodeIds).doAction();
    }

    /**
     * Returns the list for a LIST_KEY_* value, or null for an unknown key or before any ping round
     * has finished.
     */
    public List<NodeBean> getReadyNodesByOperator(int operator) {
        return allReadyDatas.get(operator);
    }

    public SparseArray<List<NodeBean>> getOriginDatas() {
        return originDatas;
    }

    public List<NodeBean> getPayNodeData() {
        if (originDatas != null) {
            return originDatas.get(LIST_KEY_YIDONG);
        }

        return null;
    }

    public SparseArray<List<NodeBean>> getAllReadyDatas() {
        return allReadyDatas;
    }

    /**
     * A null map is ignored and the previous data is kept. The ready callback is replaced even
     * when the list is empty, but a ping round, and so the callback, only runs for a non-empty
     * LIST_KEY_YIDONG list.
     */
    public void updateOriginDatas(SparseArray<List<NodeBean>> data, onReadyNodesCallback onReady) {
        LogUtils.LOGD(TAG, "update service list.");
        if (data == null) {
            return;
        }
        originDatas = data;
        mOnReady = onReady;
        List<NodeBean> currChangeDatas = originDatas.get(LIST_KEY_YIDONG);
        if (currChangeDatas != null && currChangeDatas.size() > 0) {
            LogUtils.LOGD(TAG, "Ping All nodes");
            testAllPing(currChangeDatas);
        }
    }

    public void startGetListRankLoop(List<NodeBean> services) {
        if (services == null || services.size() < 1) {
            LogUtils.LOGE(TAG, "argument is invalid " + services);
            return;
        }
        // Removing pending messages first keeps the loop single. The first request goes out after
        // 30000 ms, not at once.
        ranklistRunning = true;
        mHandler.removeMessages(GET_LINSRANK_MSG);
        requestListRankIds.clear();
        for (NodeBean data :
                services) {
            requestListRankIds.add(data.getComputingRegionConfigId());
        }
        mHandler.sendEmptyMessageDelayed(GET_LINSRANK_MSG, reGetRankListTimeout);
    }

    public void stopListrankLoop() {
        // A request already sent still completes, but its listener sees the flag false and does
        // not reschedule.
        ranklistRunning = false;
        mHandler.removeMessages(GET_LINSRANK_MSG);
    }

    private BaseHttpListener listRankListener = new BaseHttpListener<List<ListRankBean>>() {
        @Override
        public void onSuccess(List<ListRankBean> data) {
            LogUtils.LOGD(TAG, "request ranklist success : " + data);
            WaitingDialogManager.getInstance().updateListRank(data);
            if (ranklistRunning) {
                // 每30秒刷新一个排队人数
                mHandler.sendEmptyMessageDelayed(GET_LINSRANK_MSG, reGetRankListTimeout);
            }
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            LogUtils.LOGD(TAG, "request ranklist error : " + t);
            // Failures keep the loop going at the same 30-second interval as successes.
            if (ranklistRunning) {
                mHandler.sendEmptyMessageDelayed(GET_LINSRANK_MSG, reGetRankListTimeout);
            }
        }
    };

    public interface onReadyNodesCallback {
        void onServerNodesReady();
    }

    public void testAllPing(List<NodeBean> currNodes) {
        ServiceNodeHelper.getInstance().getSmartRecommend().testALlNodePing(currNodes, mNodePingResultCallback);
    }

    /**
     * Registering the same callback twice has no effect, so each callback is notified once per
     * pingFinish.
     */
    public void registerPingCallback(NodePingResultCallback pingResultCallback) {
        if (!pingCallbacks.contains(pingResultCallback)) {
            pingCallbacks.add(pingResultCallback);
        }
    }

    public void unRegisterPingCallback(NodePingResultCallback pingResultCallback) {
        if (pingCallbacks.contains(pingResultCallback)) {
            pingCallbacks.remove(pingResultCallback);
        }
    }
}
