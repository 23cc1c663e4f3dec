/*
 * Signals with no arguments that ping testing for recommendation has finished.
 */
package com.renrivia.game.ui.home.cloudpc.helper.methods;

/**
 * ping检测完成
 */
public interface RecommendPingFinishCallback {


    void recommendPingFinish();
}
