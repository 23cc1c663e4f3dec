/*
 * Runs posted tasks one at a time, in posting order, on a single background thread started when
 * the class loads; every caller shares the one instance and its queue.
 */
package com.renrivia.game.util;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerUtils {

    private static HandlerUtils instance = new HandlerUtils();
    private HandlerThread handlerThread;
    private Handler handler;

    private HandlerUtils() {
        handlerThread = new HandlerThread("Handler Utils thread");
        handlerThread.start();
        // The handler is bound to the new thread's looper, so runnables never run on the caller's
        // thread.
        handler = new Handler(handlerThread.getLooper());
    }

    public static HandlerUtils getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMills) {
        handler.postDelayed(runnable, delayMills);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
