/*
 * Handles connectivity callbacks from NetworkUtils. On connect, it records the network type name
 * in LogManager.StreamInfo and shows a long data-usage toast on mobile data. Disconnects do
 * nothing.
 */
package com.renrivia.game.ui.stream

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.renrivia.game.manager.LogManager

class OnStreamNetworkStatusChangedListener: NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // A null network type is logged as "unknown", so the stored field always gets a non-null
        // string.
        var networkTypeStr = "unknown"
        if (networkType != null)
           networkTypeStr = networkType.name

        LogManager.StreamInfo.network_type = networkTypeStr
        if (NetworkUtils.isMobileData()) {
            ToastUtils.showLong("当前处于移动数据网络\n请注意流量消耗")
        }
    }

}
