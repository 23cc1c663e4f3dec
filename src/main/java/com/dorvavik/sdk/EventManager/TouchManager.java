/*
 * Abstract touch sink: touchEvent accepts one Android MotionEvent or a list of ITouchEvent
 * contacts.
 */
package com.dorvavik.sdk.EventManager;

import android.view.MotionEvent;

import java.util.List;

public abstract class TouchManager {
    public abstract boolean touchEvent(MotionEvent event);
    public abstract boolean touchEvent(List<ITouchEvent> event);
}
