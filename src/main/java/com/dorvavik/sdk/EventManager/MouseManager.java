/*
 * Abstract mouse sink that takes either an IMouseEvent or an Android MotionEvent.
 */
package com.dorvavik.sdk.EventManager;

import android.view.MotionEvent;

public abstract class MouseManager {
    public abstract boolean mouseEvent(IMouseEvent event);

    public abstract boolean motionEvent(MotionEvent event);
}
