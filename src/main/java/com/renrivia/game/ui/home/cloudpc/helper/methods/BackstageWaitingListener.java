/*
 * Reports the backstage count when the queue waiting state changes.
 */
package com.renrivia.game.ui.home.cloudpc.helper.methods;

/**
 * 排队状态改变监听
 */
public interface BackstageWaitingListener {

    void waitingState(int backstageCount);
}
