/*
 * Host that a scroll animation drives: it supplies a Context, schedules runnables, and receives
 * each step and the finish.
 */
package com.renrivia.game.ui.view.floatball.ball;

import android.content.Context;

public interface ICarrier {

    Context getContext();

    void onMove(int lastX, int lastY, int x, int y);

    void onDone();

    boolean post(Runnable runnable);

    boolean removeCallbacks(Runnable runnable);
}
