/*
 * Callback fired once a ping test has finished.
 */
package com.renrivia.game.ui.home.cloudpc.helper.recommend;

public interface PingListener {
    /**
     * 测试完成
     */
    void testFinish();
}
