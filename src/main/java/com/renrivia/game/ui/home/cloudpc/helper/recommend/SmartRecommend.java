/*
 * Chooses a server node to recommend and runs ping tests over node groups. setIpLocation,
 * setIpOperator and setServiceNodeData each set one bit in mIpInfoFlag, so checkIpInfoIsReady
 * turns true only after all three; onDestroy clears the mask. setServiceNodeData filters the
 * nodes, keeps up to four as the recommendation list, hands one pick to ServiceNodeHelper through
 * finishRecommend, then notifies the RecommendListener. Ping runs go through a PingDispatcher per
 * group index, cached in mPingDispatchers and sharing one executor, and finished groups are marked
 * through finishPing.
 */
package com.renrivia.game.ui.home.cloudpc.helper.recommend;

import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.manager.ServiceNodeManager;
import com.renrivia.game.ui.home.cloudpc.helper.RecommendTestPingCallback;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ComponentLifeCircle;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendFinishCallback;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.ping.NodePingResultCallback;
import com.renrivia.game.util.ping.PingDispatcher;
import com.renrivia.game.util.ping.PingFinishCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

/**
 * 智能推荐节点
 */
public class SmartRecommend implements ComponentLifeCircle, RecommendFinishCallback, PingFinishCallback {

    /**
     * Sort keys for NodeComparator: rank, measured ping, or distance from the IP location.
     */
    public static final int NUMBER_OF_PEOPLE = 1;
    public static final int NUMBER_OF_PING = 2;
    public static final int NUMBER_OF_DISTANCE = 3;

    public static final int THREAD_COUNT = Integer.MAX_VALUE;
    private volatile boolean isDestroy = false;
    private Handler mMainHandler = new Handler();

    private List<NodeBean> mRecommendList;
    public static final int SELECTED_COUNT = 4;

    private static final String TAG = "node.recommend";
    /**
     * Readiness bits OR-ed into mIpInfoFlag; ALL_READY is 0x01|0x02|0x04 = 0x07, so all three are
     * needed.
     */
    public static final int LOCATION_READY = 0X01;
    public static final int OPERATOR_READY = 0X02;
    public static final int NODE_DATA_READY = 0X04;
    private static final int ALL_READY = 0X07;


    private ExecutorService mPingExecutorService;

    private String mIpProvince; // 地址
    private String mIpOperator; //运营商, 电信或者移动.
    private double[] mIpLocation;
    private String mCity;
    private String mCityCode;
    private int mIpInfoFlag = 0;
    /**
     * Dispatchers keyed by group index; 10240 is never cached, and 128 is the key testALlNodePing
     * uses.
     */
    private SparseArray<PingDispatcher> mPingDispatchers;
    /**
     * Group indices whose ping run reported finished through finishPing.
     */
    private SparseBooleanArray mTabTestSpeedSate = new SparseBooleanArray();



    public boolean checkIpInfoIsReady() {
        // Masking first means extra bits do not matter; a flag of 0x03 masks to 0x03, not 0x07, so
        // this stays false until node data arrives.
        return (mIpInfoFlag & ALL_READY) == ALL_READY;
    }

    public void setIpLocation(double[] ipLocation) {
        mIpLocation = ipLocation;
        mIpInfoFlag |= LOCATION_READY;
    }

    public void setIpOperator(String ipOperator) {
        mIpOperator = ipOperator;
        mIpInfoFlag |= OPERATOR_READY;
    }

    public void setIpProvince(String ipProvince) {
        mIpProvince = ipProvince;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCityCode(String code) {
        mCityCode = code;
    }

    public String getCity() {
        return mCity;
    }


    public String getCityCode() {
        return mCityCode;
    }


    /**
     * 服务节点的数据
     */
    public void setServiceNodeData(boolean isSuccess, List<NodeBean> nodeBeans) {
        // A null list returns before NODE_DATA_READY is set, so checkIpInfoIsReady stays false.
        if (nodeBeans == null || nodeBeans.size() < 0) {
            return;
        }
        mIpInfoFlag |= NODE_DATA_READY;
        ArrayList<NodeBean> nodes = new ArrayList<>();
        for (int i = 0; i < nodeBeans.size(); i++) {
            // A node qualifies with rank number below 5 and non-zero quota; input order is kept,
            // so nodes.get(0) is whatever came first.
            if (nodeBeans.get(i).getRankNum() < 5 && nodeBeans.get(i).getQuota() != 0) {
                // quota == 0 爆满了
                nodes.add(nodeBeans.get(i));
            }
        }
        if (nodes.size() >= SELECTED_COUNT) {
            // subList is a view backed by nodes; with 6 qualifying nodes it holds indices 0 to 3.
            mRecommendList = nodes.subList(0, SELECTED_COUNT);
        } else {
            mRecommendList = nodes;
        }

        // With nothing qualifying, up to 100 random draws look for any node with non-zero quota,
        // ignoring rank; if none is found no node is handed on, yet the listener still fires.
        if (nodes.size() <= 0) {
            LogUtils.LOGE(TAG, "区服爆满了？？ 无法有效推荐了.");
            Random random = new Random();
            int still = 100;
            while (still-- > 0 && !nodeBeans.isEmpty()) {
                NodeBean nodeBean = nodeBeans.get(random.nextInt(nodeBeans.size()));
                if (nodeBean.getQuota() != 0) {
                    // 如果不为0， 就是可用的
                    finishRecommend(true, nodeBean);
                    break;
                }
            }
        } else if (nodes.get(0).getRealPing() < 0) {
            // ping 失败时随机推荐一个
            try {
                finishRecommend(true, nodes.get(new Random().nextInt(nodes.size())));
            } catch (Exception e) {
                // Falls back to the first qualifying node if the random pick throws.
                finishRecommend(true, nodes.get(0));
            }
        } else {
            finishRecommend(true, nodes.get(0));
        }
        if (listener != null) {
            listener.onRecommendFinish();
        }
    }

    @Override
    public void finishRecommend(boolean hasData ,NodeBean fastNode) {
        // Group index 1 marks a pick made with data, 0 otherwise; every call in this class passes
        // true.
        fastNode.setGroupIndex(hasData ? 1 : 0);
        ServiceNodeHelper.getInstance().finishSelectedNodeBean(false, hasData, fastNode);
    }

    @Override
    public void finishRecommendList(List<NodeBean> recommendList) {
        // Stored as given; passing null makes the next getRecommendList rebuild it from
        // ServiceNodeManager.
        mRecommendList = recommendList;
    }

    /**
     * 获取所有节点
     *
     * @return
     */
    public SparseArray<List<NodeBean>> getAllNodes() {
        return ServiceNodeManager.getInstance().getOriginDatas();
    }

    public List<NodeBean> getRecommendList() {
        // Built lazily from the operator-0 ready nodes, copying at most SELECTED_COUNT, so with 7
        // nodes entries 0 to 3 are copied; a null source leaves null, and the next call tries
        // again.
        if (mRecommendList == null) {
            ServiceNodeManager source = ServiceNodeManager.getInstance();
            List<NodeBean> targetExis = source.getReadyNodesByOperator(0);
            if (targetExis != null) {
                mRecommendList = new ArrayList<>();
                if (targetExis.size() > SELECTED_COUNT) {
                    for (int i = 0; i < SELECTED_COUNT; i++) {
                        mRecommendList.add(targetExis.get(i));
                    }
                } else {
                    mRecommendList.addAll(targetExis);
                }
            }
        }
        return mRecommendList;
    }


    /**
     * Ascending comparator chosen by sort type; an unknown type treats all nodes as equal.
     */
    public static class NodeComparator implements Comparator<NodeBean> {

        private int sortType;

        public NodeComparator(int sort) {
            this.sortType = sort;
        }

        @Override
        public int compare(NodeBean n1, NodeBean n2) {
            if (NUMBER_OF_PEOPLE == sortType) {
                return n1.getRankIntNum() - n2.getRankIntNum();
            } else if (NUMBER_OF_PING == sortType) {
                // Non-negative pings sort first, ascending, and negative ones after; pings 30, -1,
                // 12 sort as 12, 30, -1.
                if (n1.getRealPing() >= 0 && n2.getRealPing() >= 0) {
                    return n1.getRealPing() - n2.getRealPing();
                } else if (n1.getRealPing() >= 0 && n2.getRealPing() < 0) {
                    return -10;
                } else if (n1.getRealPing() < 0 && n2.getRealPing() >= 0) {
                    return 10;
                } else {
                    return n1.getRealPing() - n2.getRealPing();
                }
            } else if (NUMBER_OF_DISTANCE == sortType) {
                // The double difference is cut to int, so distances less than 1 apart compare as
                // equal.
                return (int) (n1.getDistanceForIp() - n2.getDistanceForIp());
            }
            return 0;
        }
    }


    private void initPing() {
        // Recreated whenever it is shut down, so pings can run again after shortDownPing or
        // onDestroy.
        if (mPingExecutorService == null || mPingExecutorService.isShutdown()) {
            // 无限大创建， 管理动态调整
            mPingExecutorService = SmartRecommendUtil.createMaxThread(Integer.MAX_VALUE, Integer.MAX_VALUE, "Ping Thread");
        }
        if (mPingDispatchers == null) {
            mPingDispatchers = new SparseArray<>(16);
        }
    }

    /**
     * 交给线程去执行
     * @param index
     * @param originNodes
     */
    public void pingRecommendNode(int index, SparseArray<NodeBean> originNodes) {
        initPing();
        // Null slots in the sparse array are dropped; the group is pinged only if a node remains.
        List<NodeBean> toList = new ArrayList<>();
        for (int i = 0; i < originNodes.size(); i++) {
            NodeBean bean = originNodes.valueAt(i);
            if (bean != null) {
                toList.add(bean);
            }
        }
        if (toList.size() > 0) {
            testNodePing(index, new RecommendTestPingCallback(toList), true);
        }
    }

    public void testNodePing(int groupIndex, NodePingResultCallback callback, boolean ping) {
        // Negative group indices and a null callback are ignored.
        if (groupIndex < 0 || callback == null) {
            return;
        }
        initPing();
        PingDispatcher pingDispatcher = mPingDispatchers.get(groupIndex);
        // Dispatchers are cached per group, but index 10240 is not, so it asks getInstance again
        // on every call.
        if (pingDispatcher == null) {
            pingDispatcher = PingDispatcher.getInstance();
            if (10240 != groupIndex) {
                mPingDispatchers.put(groupIndex, pingDispatcher);
            }
        }
        // Settings are applied before runPing starts, and the nodes to ping come from
        // callback.getPageData(ping).
        pingDispatcher.setCallback(callback);
        pingDispatcher.setFinishCallback(this);
        pingDispatcher.setFlag(groupIndex);
        pingDispatcher.setExecutorService(mPingExecutorService);
        pingDispatcher.runPing(callback.getPageData(ping));
    }

    public void testALlNodePing(List<NodeBean> nodeBeans, NodePingResultCallback callback) {
        initPing();
        // Uses the fixed key 128, and unlike testNodePing it sets no finish callback here.
        PingDispatcher pingDispatcher = mPingDispatchers.get(128);
        if (pingDispatcher == null) {
            pingDispatcher = PingDispatcher.getInstance();
            mPingDispatchers.put(128, pingDispatcher);
        }
        pingDispatcher.setCallback(callback);
        pingDispatcher.setFlag(128);
        pingDispatcher.setExecutorService(mPingExecutorService);
        pingDispatcher.runPing(nodeBeans);
    }


    @Override
    public void finishPing(int groupIndex) {
        // Group 10240 is never marked, matching its absence from mPingDispatchers.
        if (10240 != groupIndex) {
            mTabTestSpeedSate.put(groupIndex, true);
        }
    }

    /**
     * 测试结束了吗
     * @return
     */
    public boolean isTestPingFinish(int flag) {
        // A group with no cached dispatcher counts as finished, as does any call before initPing.
        if (mPingDispatchers != null) {
            PingDispatcher pingDispatcher = mPingDispatchers.get(flag);
            if (pingDispatcher != null) {
                return pingDispatcher.isTestFinish();
            }
        }
        return true;
    }



    public void shortDownPing() {
        // The executor is nulled so initPing builds a fresh one; shut-down dispatchers stay in the
        // map.
        clearThread(mPingExecutorService);
        mPingExecutorService = null;
        if (mPingDispatchers != null && mPingDispatchers.size() > 0) {
            // 关闭所有的 ping 调度
            for (int i = 0; i < mPingDispatchers.size(); i++) {
                int flag = mPingDispatchers.keyAt(i);
                PingDispatcher pingDispatcher = mPingDispatchers.get(flag);
                if (pingDispatcher != null) {
                    pingDispatcher.shortDown();
                }
            }
        }
    }

    private void clearThread(ExecutorService executorService) {
        try {
            if (executorService != null && !executorService.isShutdown()) {
                // shutdownNow interrupts running pings; any exception is printed and swallowed so
                // teardown goes on.
                executorService.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Dispatchers are cleared without shortDown, and resetting mIpInfoFlag means location,
        // operator and node data must all be given again.
        isDestroy = true;
        clearThread(mExecutorService);
        clearThread(mPingExecutorService);

        if (mPingDispatchers != null) {
            mPingDispatchers.clear();
        }
        mTabTestSpeedSate.clear();
        mExecutorService = null;
        // 下次进入的时候重新初始化.
        mIpInfoFlag = 0;
        LogUtils.LOGE(TAG, "SmartRecommend onDestroy ");
    }

    /**
     * Abstract hook with an empty default, so subclasses override onRecommendFinish only when
     * needed.
     */
    public static abstract class RecommendListener {

        /**
         * 推荐结束
         */
        public void onRecommendFinish() {

        }

    }



    private ExecutorService mExecutorService;
    private RecommendListener listener;


    public void setRecommendListener(RecommendListener listener) {
        this.listener = listener;
    }


    /**
     * Orders node groups by their lowest ping, ascending, and an empty group counts as 0; groups
     * {40, 25} and {-1, 60} give 25 and -1, so the second sorts first.
     */
    public static class NodeListComparator implements Comparator<List<NodeBean>> {

        @Override
        public int compare(List<NodeBean> n1, List<NodeBean> n2) {

            int min1 = 0;
            for (int i = 0; i < n1.size(); i++) {
                if (i == 0) {
                    min1 = n1.get(i).getRealPing();
                } else {
                    int realPing = n1.get(i).getRealPing();
                    if (min1 > realPing) {
                        min1 = realPing;
                    }
                }
            }

            int min2 = 0;
            for (int i = 0; i < n2.size(); i++) {
                if (i == 0) {
                    min2 = n2.get(i).getRealPing();
                } else {
                    int realPing = n2.get(i).getRealPing();
                    if (min2 > realPing) {
                        min2 = realPing;
                    }
                }
            }
            return min1 - min2;
        }
    }

}
