package com.renrivia.game.ui.home.cloudpc.view.navigation;

/**
 * Callbacks from page views back to the container that holds them.
 */
public interface NavigationParent {

    // 队列开始，在分类频道中，提示测速中，例如：测速中...
    void autoTestPing();

    // 队列结束, 通知该分类测速结束
    void autoTestPingFinish(int position);

    // 刷新服务器 所有数据
    void refreshServiceData();

}
