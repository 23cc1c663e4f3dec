package com.renrivia.game.util.countdown;

/**
 * Receives interval ticks and the end of the loop on the main thread.
 */
public interface CountDownCallback {
    /**
     * 倒计时
     * @param time
     */
    void loop(long time);

    /**
     * 完成倒计时
     */
    void finishLoop();
}
