/*
 * Ping callback for a list of recommended nodes. The constructor marks every node untested with -1
 * and notifies each RecommendPingFinishCallback in ServiceNodeHelper.mRecommendPings. Each ping
 * result marks matching nodes as tested with their ping, and pingFinish notifies again, then
 * empties the list.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import android.util.SparseArray;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendPingFinishCallback;
import com.renrivia.game.util.ping.NodePingResultCallback;
import com.renrivia.game.util.ping.PingResult;

import java.util.List;

public class RecommendTestPingCallback implements NodePingResultCallback {

    private List<NodeBean> nodeBeans;

    public RecommendTestPingCallback(List<NodeBean> data) {
        this.nodeBeans = data;
        // data must not be null; the caller's list is kept and changed in place, and it is later
        // cleared.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setTestState(-1);
        }
        invokeCallback(false);
    }

    @Override
    public void loopDataForPing(PingResult data, boolean isLast) {
        if (nodeBeans != null) {
            for (int i = 0; i < nodeBeans.size(); i++) {
                // Every node with the same monitor IP gets the result, not just the first one.
                if (nodeBeans.get(i).getMonitorIp().equals(data.getIp())) {
                    nodeBeans.get(i).setTestState(1);
                    nodeBeans.get(i).setPing(data.getPing());
                }
            }
        }
    }

    @Override
    public List<NodeBean> getPageData(boolean needUpdate) {
        return nodeBeans;
    }

    @Override
    public void pingFinish(int i) {
        invokeCallback(true);
    }

    /**
     * An exception from one listener skips the listeners after it, yet finally still clears the
     * list when asked.
     */
    private void invokeCallback(boolean needClearData) {
        try {
            SparseArray<RecommendPingFinishCallback> mRecommendPings = ServiceNodeHelper.getInstance().mRecommendPings;
            if (mRecommendPings.size() > 0) {
                for (int i = 0; i < mRecommendPings.size();i++) {
                    mRecommendPings.valueAt(i).recommendPingFinish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (needClearData) {
                // Clearing the shared list also empties what getPageData returns and the caller's
                // own list.
                nodeBeans.clear();
            }
        }
    }

    @Override
    public void pingFinishDelay(int i) {

    }
}
