package com.renrivia.game.ui.game.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Contract for touch handlers: a view-level touch entry point, a compact form with two coordinate
 * pairs, buttons and type, pointer moves, resizing, a working check and scale restore.
 */
public interface ITouch {
    public boolean doTouch(View v, MotionEvent ev);

    public boolean doCompactTouch(float x, float y, float x2, float y2, int buttons, int type);

    public void move(float x, float y);

    public void resetSize(int width, int height);

    public boolean isWorking();

    public void recoverScale();

}
