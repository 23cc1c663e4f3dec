/*
 * Tracks one touch gesture at a time. ACTION_DOWN records the raw touch point and the view's
 * position, and ACTION_MOVE becomes a drag once the finger travels past the system touch slop on
 * either axis, then moves the view by the raw delta. ACTION_UP either docks the dragged view
 * through moveTo or, when no drag began, fires the click listener. moveTo clamps every position to
 * the parent's bounds, so the button cannot be dragged off screen.
 */
package com.dorvavik.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Draggable floating menu button of StreamView. A tap calls the click listener; a drag moves it,
 * and with auto dock on it snaps to the nearer side edge when released.
 */
public class FloatView extends ImageView {

    public interface ClickListener {
        void onClick();
    }

    private ClickListener clickListener;
    private boolean autoDock = true;
    private boolean dragging = false;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    /**
     * Scaled touch slop in pixels; movement up to this distance still counts as a tap.
     */
    private final int touchSlop;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setSrc(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setAutoDock(boolean autoDock) {
        this.autoDock = autoDock;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** Whether the point (in the parent's coordinates) is on this view. */
    public boolean contains(float x, float y) {
        // Visibility is not checked, so a hidden button still reports a hit.
        return x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight();
    }

    /**
     * Moves to (x, y) in the parent; with dock, x is replaced by the nearer side edge.
     */
    public void moveTo(float x, float y, boolean dock) {
        View parent = (View) getParent();
        // Without a parent there is nothing to clamp against, so the requested coordinates pass
        // through; a parent smaller than the view gives a limit of 0.
        float maxX = parent == null ? x : Math.max(0, parent.getWidth() - getWidth());
        float maxY = parent == null ? y : Math.max(0, parent.getHeight() - getHeight());
        float targetX = Math.max(0, Math.min(x, maxX));
        float targetY = Math.max(0, Math.min(y, maxY));
        if (dock && parent != null) {
            // Docking compares the view's centre with the parent's centre. In a 1000 px parent, a
            // 100 px view at x 380 has its centre at 430, left of 500, so it snaps to 0; at x 460
            // its centre is 510, so it snaps to maxX 900.
            targetX = (targetX + getWidth() / 2f) < parent.getWidth() / 2f ? 0 : maxX;
        }
        setX(targetX);
        setY(targetY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift coordinates taken relative to the view.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // The position is the start position plus the total delta rather than a sum of
                    // small steps, so clamping on one move does not pile up drift.
                    moveTo(downX + dx, downY + dy, false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Re-applies the current position with docking, so on release the view snaps
                    // horizontally while y stays clamped.
                    moveTo(getX(), getY(), autoDock);
                    dragging = false;
                } else if (clickListener != null) {
                    clickListener.onClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither docks nor clicks; the view stays where the drag left
                // it.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
