package com.renrivia.game.ui.home.cloudpc.helper.methods;

import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.home.NodeBean;

/**
 * 推荐状态回调
 */
public interface RecommendStateCallback {

    /**
     * 推荐结果, 调度服务器
     * @param groupIndex
     * @param gameToPcBean
     */
    void dispatcherServiceNode(int groupIndex, GameToPcBean gameToPcBean);

    /**
     * 有推荐到数据，比如第一个，第二个
     * @param state
     * @param nodeBean
     * 0： 显示服务列表
     * 1： 直接进入PC
     */
    void recommendDataCallback(int state, NodeBean nodeBean);

    /**
     * 展示选择区服面板
     */
    void showSelectedServiceDialog(int currentTab, int groupIndex, GameToPcBean gameToPcBean);
}
