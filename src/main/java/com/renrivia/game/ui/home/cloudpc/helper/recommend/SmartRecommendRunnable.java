/*
 * Picks a recommended service node for the caller's IP location, operator and province and reports
 * it through a RecommendFinishCallback. The fluent setters must be called before run(), which
 * fills node distances using the map from ServiceNodeHelper keyed by monitor IP, sorts with
 * comparator mode 3, then narrows by operator and then by province. Each stage hands its survivors
 * to recommendEnd, which caps them at four when a location is known, builds a padded list for
 * paying users, sorts with comparator mode 1 and reports the first node.
 */
package com.renrivia.game.ui.home.cloudpc.helper.recommend;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendFinishCallback;
import com.renrivia.game.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartRecommendRunnable implements Runnable {
    private static final String TAG = "smart.recommend";
    /**
     * Caller position as {longitude, latitude}, the order passed to SmartRecommendUtil.distance;
     * null skips distance sorting and every four-node truncation.
     */
    private double[] mIpLocation;
    private boolean isPay;
    private String mIpOperator;
    private String mIpProvince;
    private Handler mMainHandler;
    private List<NodeBean> mData;
    private RecommendFinishCallback mCallback;
    /**
     * Written back as new distances are computed, so later runs that share the same map skip the
     * calculation for known IPs.
     */
    private Map<String, Double> cacheIpDistance;

    public SmartRecommendRunnable setIpLocation(double[] ipLocation) {
        mIpLocation = ipLocation;
        return this;
    }

    public SmartRecommendRunnable isPay(boolean pay) {
        isPay = pay;
        return this;
    }

    public SmartRecommendRunnable setIpOperator(String ipOperator) {
        mIpOperator = ipOperator;
        return this;
    }

    public SmartRecommendRunnable setIpProvince(String ipProvince) {
        mIpProvince = ipProvince;
        return this;
    }

    public SmartRecommendRunnable setMainHandler(Handler mainHandler) {
        mMainHandler = mainHandler;
        return this;
    }

    public SmartRecommendRunnable setData(List<NodeBean> data) {
        mData = data;
        return this;
    }

    public SmartRecommendRunnable setCallback(RecommendFinishCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void run() {
        cacheIpDistance = ServiceNodeHelper.getInstance().getCacheIpDistance();
        computerDistance(mData);
    }

    public void computerDistance(List<NodeBean> data) {
        LogUtils.LOGD(TAG, "computerDistance ");
        if (mIpLocation == null) {
            LogUtils.LOGD(TAG, "computerDistance mIpLocation is NULL");
            selectedOperator(data);
            return;
        }
        for (NodeBean datum : data) {
            // Only nodes with positive latitude and longitude get a distance; others keep their
            // existing distanceForIp. A cached value is reused only when positive, so a zero
            // result is recomputed each run.
            if (datum.getLatitude() > 0 && datum.getLongitude() > 0) {
                Double distance = cacheIpDistance.get(datum.getMonitorIp());
                if (distance != null && distance > 0) {
                    Log.d(TAG, "计算距离之后的结果 缓存的 : distance = " + distance
                            + "  服务节点名称 = " + datum.getServerName()
                            + "     服务节点ip =  " + datum.getMonitorIp());
                    datum.setDistanceForIp(distance);
                    continue;
                }
                distance = SmartRecommendUtil.distance(mIpLocation[0], mIpLocation[1], datum.getLongitude(), datum.getLatitude());
                datum.setDistanceForIp(distance);
                cacheIpDistance.put(datum.getMonitorIp(), distance);
                Log.d(TAG, "计算距离之后的结果 : distance = " + distance
                        + "  服务节点名称 = " + datum.getServerName()
                        + "     服务节点ip =  " + datum.getMonitorIp());
            }
        }
        Collections.sort(data, new SmartRecommend.NodeComparator(3));
        selectedOperator(data);
    }

    /**
     * 选择运营商
     */
    private void selectedOperator(List<NodeBean> data) {
        LogUtils.LOGD(TAG, "智能推荐： ip的运营商 ->" + mIpOperator);
        ArrayList<NodeBean> operatorList = new ArrayList<>(data.size());
        // A node matches when the IP operator contains its operator as a substring; an empty IP
        // operator leaves operatorList empty, so the unfiltered data is used.
        if (!TextUtils.isEmpty(mIpOperator)) {
            Iterator<NodeBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                NodeBean bean = iterator.next();
                if (mIpOperator.contains(bean.getOperator())) {
                    operatorList.add(bean);
                }
            }
        }
        if (operatorList.size() <= 0) {
            if (data.size() > 4 && mIpLocation != null) {
                recommendEnd(data.subList(0, 4));
            } else {
                recommendEnd(data);
            }
        } else {
            selectedSameProvince(operatorList);
        }
    }

    /**
     * 选择省份一样数据
     */
    private void selectedSameProvince(List<NodeBean> list) {
        LogUtils.LOGD(TAG, "智能推荐： ip的省份 ->" + mIpProvince);
        List<NodeBean> provinceList = new ArrayList<>(list.size());
        if (!TextUtils.isEmpty(mIpProvince)) {
            for (NodeBean nodes : list) {
                if (mIpProvince.equals(nodes.getProName())) {
                    provinceList.add(nodes);
                }
            }
        }
        // Fewer than four same-province nodes is not enough when distances exist, so the operator
        // list is used instead; without distances, it is used only when no node is in the province.
        if (provinceList.size() < 4 && mIpLocation != null) {
            // Example with a location: two province matches among six operator matches send the
            // first four operator nodes; five province matches reach the else branch and are cut
            // to four in recommendEnd.
            if (list.size() > 4) {
                recommendEnd(list.subList(0, 4));
            } else {
                recommendEnd(list);
            }
        } else {
            recommendEnd(provinceList.isEmpty() ? list : provinceList);
        }
    }

    /**
     * 过滤之后数据推荐结束
     */
    private void recommendEnd(List<NodeBean> list) {
        LogUtils.LOGD(TAG, "recommendEnd");
        // An empty list returns without any callback.
        if (list == null || list.size() <= 0) {
            Log.d(TAG, "RecommendHelper is Destroy ?  ");
            return;
        }
        for (NodeBean bean : list) {
            LogUtils.LOGD(TAG, bean.toString());
        }
        if (list.size() > 4 && mIpLocation != null) {
            LogUtils.LOGD(TAG, "recommendEnd subList size : " + 4);
            list = list.subList(0, 4);
        }
        // Paying users get a copy padded from mData when it holds fewer than four nodes (with a
        // location) or ten (without).
        if (isPay) {
            List<NodeBean> recommendList = new ArrayList<>(list.size());
            recommendList.addAll(list);
            if (recommendList.size() < (mIpLocation != null ? 4 : 10)) {
                LogUtils.LOGE(TAG, "recommendList.size() < SmartRecommend.SELECTED_COUNT " + recommendList.size() + " " + 4);
                //补全
                boolean flag = mData.size() >= 4;
                for (int i = 0; i < mData.size(); i++) {
                    if (!recommendList.contains(mData.get(i))) {
                        recommendList.add(mData.get(i));
                    }
                    if (flag) {
                        if (recommendList.size() >= 4) {
                            break;
                        }
                    }
                }
            }
            if (mCallback != null) {
                LogUtils.LOGE(TAG, "call finishRecommendList ");
                // finishRecommendList runs on the current thread, unlike finishRecommend below.
                Collections.sort(recommendList, new SmartRecommend.NodeComparator(1));
                mCallback.finishRecommendList(recommendList);
            }
        }
        // Sorting in place reorders the list passed in, which may be mData or a subList view of
        // it, so mData's order changes as well.
        Collections.sort(list, new SmartRecommend.NodeComparator(1));
        LogUtils.LOGD(TAG, "sort by NUMBER_OF_PEOPLE");
        NodeBean theOne = list.get(0);
        LogUtils.LOGD(TAG, " the recomdmend node : " + theOne.toString());
        // Off the main thread the result is posted through mMainHandler; with no handler set it is
        // never delivered.
        if (ThreadUtils.isMainThread()) {
            if (mCallback != null) mCallback.finishRecommend(isPay, theOne);
        } else {
            if (mMainHandler != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) mCallback.finishRecommend(isPay, theOne);
                    }
                });
            }
        }
    }

}
