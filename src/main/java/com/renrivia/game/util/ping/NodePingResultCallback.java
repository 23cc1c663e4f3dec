/*
 * Callbacks for each ping result and for the end of a ping round, signalled once immediately and
 * once after a delay.
 */
package com.renrivia.game.util.ping;

import com.renrivia.game.bean.home.NodeBean;

import java.util.List;

public interface NodePingResultCallback {
    void loopDataForPing(PingResult pingResult, boolean isSelectMy);

    void pingFinish(int flag);

    //在pingFinish之后延迟调用
    void pingFinishDelay(int flag);

    List<NodeBean> getPageData(boolean isSelectMy);

}
