/*
 * Keeps one shared helper that records recommended server nodes and tells registered listeners
 * about them. setServiceNodeData first looks for the node matching a saved pre-selection token and
 * stores a copy of it in mRecommendData under a key from getIndex, notifying every
 * RecommendStateCallback. It then hands operator 0's ready nodes to a lazily created
 * SmartRecommend. Readers fetch stored nodes by key through getRecommendData or
 * getRecommendPayNode. onDestroy empties all shared maps, drops the SmartRecommend and clears the
 * static instance, so the next getInstance builds a new helper.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.manager.ServiceNodeManager;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ComponentLifeCircle;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendPingFinishCallback;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendStateCallback;
import com.renrivia.game.ui.home.cloudpc.helper.recommend.SmartRecommend;
import com.renrivia.game.util.LogUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceNodeHelper implements ComponentLifeCircle {

    private static final String TAG = "ServiceNodeHelper";

    /**
     * Keys are bit flags. getIndex sets either PRE_NODE (bit 0) or RECOMMEND_NODE (bit 2), plus
     * the bit just above it for pay nodes, giving keys 1, 3, 4 and 12; RECOMMEND_MASK equals 12,
     * the pay recommended key.
     */
    public static final int RECOMMEND_NODE = 1 << 2;    //已推荐的节点

    public static final int PRE_NODE = 1;               //预选节点
    public static final int RECOMMEND_MASK = (1 << 2) | (1 << 3);        //推荐节点
    public static final int GLOBAL_ALL_PING = 1 << 7;   //全局的ALL的ping值 和索引值
    private static final String SPLIT = ";";

    public static final int RECOMMEND_PING = 10240;   //手动推荐ping值
    public static final int RECOMMEND_AUTO_PING = 10241;   //自动推荐ping值

    private Activity mActivity;
    private SmartRecommend mSmartRecommend;
    private static ServiceNodeHelper instance;
    /**
     * Passed to SmartRecommend on the next setServiceNodeData call and then cleared, so only the
     * first call after resetState passes true.
     */
    private boolean mIsFirstSetData = false;
    private SparseArray<NodeBean> mRecommendData = new SparseArray<>();  //推荐数据：索引为 getIndex 的结果
    private Map<String, Double> mCacheIpDistance = new HashMap<>(50);    //缓存检测距离
    /**
     * Keyed by the caller's token id; put replaces any earlier callback under the same id.
     */
    public SparseArray<RecommendPingFinishCallback> mRecommendPings = new SparseArray<>(6);
    /**
     * Holds one callback per infoFlag, so registering again under the same flag replaces the
     * earlier listener.
     */
    public Map<Integer, RecommendStateCallback> mRecommendStateCallbacks = new HashMap<>(6);    //推荐状态的回调接口


    /**
     * The whole method is synchronized, so only one helper exists until onDestroy sets instance
     * back to null; a later call then builds a new, empty helper.
     */
    public static synchronized ServiceNodeHelper getInstance() {
        if (instance == null) {
            synchronized (ServiceNodeHelper.class) {
                if (instance == null) {
                    instance = new ServiceNodeHelper();
                }
            }
        }
        return instance;
    }

    private ServiceNodeHelper() {
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns an empty string until a SmartRecommend exists, that is before setServiceNodeData or
     * getSmartRecommend, or after onDestroy.
     */
    public String getCity() {
        return mSmartRecommend != null ? mSmartRecommend.getCity() : "";
    }

    /**
     * Ignored while mSmartRecommend is null, so call it after setServiceNodeData or
     * getSmartRecommend has created one.
     */
    public void setCityCode(String cityCode) {
        if (mSmartRecommend != null)
            mSmartRecommend.setCityCode(cityCode);
    }

    public String getCityCode() {
        return mSmartRecommend != null ? mSmartRecommend.getCityCode() : "";
    }

    /**
     * 就绪的服务器节点数据
     */
    public void setServiceNodeData(SparseArray<List<NodeBean>> allNodes) {
        if (mSmartRecommend == null)
            mSmartRecommend = new SmartRecommend();

        // The pre-selected node is stored and announced to listeners before SmartRecommend
        // receives its node list.
        selectedPreServiceNode(allNodes);

        // SmartRecommend gets operator 0's ready nodes from ServiceNodeManager, not the allNodes
        // argument.
        List<NodeBean> nodes = ServiceNodeManager.getInstance().getReadyNodesByOperator(0);
        mSmartRecommend.setServiceNodeData(mIsFirstSetData, nodes);
        //设置推荐数据
        mIsFirstSetData = false;
    }

    private void selectedPreServiceNode(SparseArray<List<NodeBean>> allNodes) {
        //按预选标识的末位字符区分节点分组
        String tokenWhileIsSelectedNode = StreamRequestUtils.getPreSelectedServerNode(PRE_NODE);
        if (TextUtils.isEmpty(tokenWhileIsSelectedNode))
            return;

        // The isEmpty return above ensures the length is at least 1, so length() - 1 is a valid
        // start index.
        String substring = tokenWhileIsSelectedNode.substring(tokenWhileIsSelectedNode.length() - 1);
        char optType = substring.charAt(0);
        if (optType == '1') {
            //flag是根据节点数据生成出来的
            List<NodeBean> copyList = allNodes.get(1);
            loopServiceNodeData(1, copyList, tokenWhileIsSelectedNode);
        } else {
            List<NodeBean> copyList = allNodes.get(2);
            loopServiceNodeData(2, copyList, tokenWhileIsSelectedNode);
        }
    }

    public void pingRecommendNode(int pingType) {
        if (mSmartRecommend != null)
            mSmartRecommend.pingRecommendNode(pingType, mRecommendData);
    }

    /**
     * Stamps the group index on each node it visits until one node's flag equals the saved token,
     * so nodes after the match keep their old group index. If no node matches, nothing is stored.
     * It is called with index 1 or 2, so isPay is true and a match is stored at key getIndex(true,
     * true) = 3.
     */
    private void loopServiceNodeData(int index, List<NodeBean> copyList, String tokenFlagWhileIsSelectedNode) {
        if (copyList == null || copyList.size() <= 0)
            return;

        NodeBean selectedNodeBean = null;

        for (int i = 0; i < copyList.size(); i++) {
            NodeBean nodeBean = copyList.get(i);
            nodeBean.setGroupIndex(index);

            String token = StreamRequestUtils.getFlagForNodeBean(nodeBean);
            if (token.equals(tokenFlagWhileIsSelectedNode)) {
                selectedNodeBean = nodeBean;
                break;
            }
        }

        if (selectedNodeBean != null) {
            selectedNodeBean.setGroupIndex(index);
            finishSelectedNodeBean(true, index != 0, selectedNodeBean);
        }
    }

    /**
     * Stores the copy made by NodeBean.copyToRecommend, not selectedNodeBean itself, and replaces
     * anything already under that key. Each non-null listener gets that same copy with its key.
     * For example, isPay false and isFirstAll false give key 4.
     */
    public void finishSelectedNodeBean(boolean isFirstAll, boolean isPay, NodeBean selectedNodeBean) {
        LogUtils.LOGD(TAG, "finishSelectedNodeBean  isPre " + isFirstAll + " theOne" + selectedNodeBean);
        //预选: 1, 3  推荐: 4, 12
        int index = getIndex(isPay, isFirstAll);
        NodeBean copyToRecommend = NodeBean.copyToRecommend(selectedNodeBean);
        mRecommendData.put(index, copyToRecommend);
        Collection<RecommendStateCallback> values = mRecommendStateCallbacks.values();
        for (RecommendStateCallback e : values) {
            if (e != null)
                e.recommendDataCallback(index, copyToRecommend);
        }
    }

    /**
     * @return 推荐数据，键为 getIndex 得到的索引
     */
    public SparseArray<NodeBean> getRecommendData() {
        // When the array is missing, this branch only logs what SmartRecommend holds, including
        // the size of group 1. Any exception thrown while logging is printed and swallowed, and
        // null is returned.
        if (mRecommendData == null) {
            try {
                LogUtils.LOGE(TAG, "getRecommendData mRecommendData is null , mSmartRecommend : " + mSmartRecommend);
                if (mSmartRecommend != null) {
                    LogUtils.LOGE(TAG, "getRecommendData nodes : " + mSmartRecommend.getAllNodes());
                    if (mSmartRecommend.getAllNodes() != null) {
                        List<NodeBean> payNodes = mSmartRecommend.getAllNodes().get(1);
                        LogUtils.LOGE(TAG, "getRecommendData pay nodes size: " + payNodes.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In debug builds, logs every key and node. The array itself is returned, not a copy,
            // so a caller's changes alter the stored recommendations.
            if (LogUtils.isDebug()) {
                LogUtils.LOGD(TAG, "mRecommendData size : " + mRecommendData.size());
                for (int i = 0; i < mRecommendData.size(); i++) {
                    int key = mRecommendData.keyAt(i);
                    NodeBean nodeBean = mRecommendData.valueAt(i);
                    LogUtils.LOGD(TAG, "index: " + key + ", Value: " + nodeBean.toString());
                }
            }
        }
        return mRecommendData;
    }


    /**
     * @return 获取推荐的付费节点
     */
    public NodeBean getRecommendPayNode() {
        // Prefers the pre-selected pay node at key 3 and falls back to the recommended pay node at
        // key 12. Returns null when neither key is set.
        NodeBean node = mRecommendData.get(getIndex(true, true));
        //默认的付费节点推荐
        if (node == null) {
            node = mRecommendData.get(getIndex(true, false));
        }
        return node;
    }

    /**
     * (pay, default) gives 3, (free, default) gives 1, (pay, not default) gives 12, and (free, not
     * default) gives 4.
     */
    public static int getIndex(boolean isPayTypes, boolean isDefault) {
        if (isDefault) {
            return isPayTypes ? 0b11 : PRE_NODE;    //1   3
        } else {
            return isPayTypes ? 0b1100 : RECOMMEND_NODE;    //4   12
        }
    }

    /**
     * pingType 10 shares the singleton's SmartRecommend, creating it if needed; any other value
     * gets a new instance that nothing else holds.
     */
    public static SmartRecommend getSmartRecommend(int pingType) {
        if (pingType == 10) {
            return ServiceNodeHelper.getInstance().getSmartRecommend();
        } else {
            return new SmartRecommend();
        }
    }

    public SmartRecommend getSmartRecommend() {
        if (mSmartRecommend == null)
            mSmartRecommend = new SmartRecommend();
        return mSmartRecommend;
    }

    /**
     * Keeps an existing SmartRecommend and arms mIsFirstSetData, so the next setServiceNodeData
     * tells SmartRecommend it is a first load.
     */
    private void resetState() {
        //初始化成员数据
        if (mSmartRecommend == null)
            mSmartRecommend = new SmartRecommend();

        mIsFirstSetData = true;
    }

    public Map<String, Double> getCacheIpDistance() {
        return mCacheIpDistance;
    }


    /**
     * 定位方法已不再使用，只输出日志
     */
    public void getLocationByIp(String ipAddress) {
        LogUtils.LOGD(TAG, "getLocationByIp do nothing.");
    }

    public void addRecommendPing(int tokenId, RecommendPingFinishCallback callback) {
        mRecommendPings.put(tokenId, callback);
    }

    public void removeRecommendPing(int tokenId) {
        mRecommendPings.remove(tokenId);
    }

    public void addRecommendStateCallback(int infoFlag, RecommendStateCallback callback) {
        mRecommendStateCallbacks.put(infoFlag, callback);
    }

    public RecommendStateCallback getRecommendStateCallbacks(int infoFlag) {
        return mRecommendStateCallbacks.get(infoFlag);
    }

    public void removeRecommendStateCallback(int infoFlag) {
        mRecommendStateCallbacks.remove(infoFlag);
    }

    /**
     * SmartRecommend is destroyed before it is dropped. The maps are cleared in place, not
     * replaced, so maps handed out earlier through getCacheIpDistance or getRecommendData are now
     * empty too.
     */
    @Override
    public void onDestroy() {
        if (mSmartRecommend != null)
            mSmartRecommend.onDestroy();

        mRecommendStateCallbacks.clear();
        mRecommendData.clear();
        mCacheIpDistance.clear();
        mRecommendPings.clear();
        mSmartRecommend = null;
        mActivity = null;
        instance = null;
        LogUtils.LOGW("dev.trace", "ServiceNodeHelper.onDestroy.");
    }
}
