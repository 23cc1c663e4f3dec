/*
 * Runs a task repeatedly on a java.util.Timer background thread, once immediately and then every
 * interval milliseconds, until stop cancels it.
 */
package com.renrivia.game.util;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTaskUtil {
    private final long interval;
    private Timer timer;

    public TimerTaskUtil(long intervalMs) {
        this.interval = intervalMs;
    }
    public void start(Runnable taskToRun) {
        // A second start while a timer exists is ignored and the first task keeps running; after
        // stop, a new start creates a fresh Timer.
        if (timer != null) return; // 防止重复启动

        timer = new Timer();
        // Timer.schedule rejects a period of zero or less with IllegalArgumentException, so
        // intervalMs must be positive.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                taskToRun.run(); // 执行具体任务
            }
        }, 0, interval); // delay=0, period=interval
    }

    /**
     * 停止定时任务
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
