/*
 * Decides which touches belong to this overlay's visible child keys and which should pass through
 * to whatever lies underneath. Every public query first updates a per-pointer record of whether
 * each touch began on a child, so each event of a gesture must go through at least one query to
 * keep that record current. isTouchKey also follows one pressed pointer id across events.
 * eventIsConsume hit-tests one pointer's current position. The find methods return pointers that
 * did not start on a child, and they use a live hit test for pointers that have no recorded entry.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardConfigLayout extends RelativeLayout {
    /**
     * Holds the id of the pointer whose down landed on a key, or -1 when there is none; only a
     * down event in isTouchKey sets it to a real id.
     */
    private int pressedPointerId = -1;
    /**
     * Maps each pointer id to whether its down landed on a visible child, so a finger that slides
     * onto or off a key keeps its starting classification.
     */
    private final SparseBooleanArray pointerStartedOnKeyboard = new SparseBooleanArray();

    public KeyboardConfigLayout(Context context) {
        super(context);
    }

    public KeyboardConfigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 手指按下时记录该触点是否落在按键上，抬起时移除，取消时清空
    private void updatePointerStartState(MotionEvent event) {
        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();

        // Move and other actions leave the map unchanged.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 让 actionIndex 指向真实存在的触点
                if (actionIndex >= 0 && actionIndex < event.getPointerCount()) {
                    int pointerId = event.getPointerId(actionIndex);
                    boolean started = isPointerHitAnyChild(event, actionIndex);
                    pointerStartedOnKeyboard.put(pointerId, started);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (actionIndex >= 0 && actionIndex < event.getPointerCount()) {
                    int pointerId = event.getPointerId(actionIndex);
                    pointerStartedOnKeyboard.delete(pointerId);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pointerStartedOnKeyboard.clear();
                break;
        }
    }

    /**
     * Stays true while the finger whose down hit a key is still held. Example: pointer 0 goes down
     * on a key, so it is tracked and the result is true, and later moves stay true. If pointer 1
     * then goes down off the keys, the down branch overwrites the tracked id with -1 and the
     * result turns false.
     */
    public boolean isTouchKey(MotionEvent event) {
        // 先更新起点缓存，保证计算准确
        updatePointerStartState(event);

        // 布局隐藏时，直接不处理（让点击流转）
        if (getVisibility() != VISIBLE) {
            pressedPointerId = -1;
            return false;
        }

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            pressedPointerId = -1;
            return false;
        }

        // The index only confirms that the event carries pointers; the down branch below tests the
        // action index instead.
        int pointerIndex = getPointerIndexToCheck(event);
        if (pointerIndex < 0) {
            pressedPointerId = -1;
            return false;
        }

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int downIndex = event.getActionIndex();
            int pointerId = isPointerHitAnyChild(event, downIndex) ? event.getPointerId(downIndex) : -1;
            pressedPointerId = pointerId;
            return pointerId != -1;
        }

        if (pressedPointerId == -1) return false;
        // The tracked pointer is no longer in this event, so tracking ends.
        if (event.findPointerIndex(pressedPointerId) < 0) {
            pressedPointerId = -1;
            return false;
        }

        // When the tracked pointer's own POINTER_UP arrives, this event already returns false.
        if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerId(event.getActionIndex()) == pressedPointerId) {
            pressedPointerId = -1;
        }
        return pressedPointerId != -1;
    }

    /**
     * Only GONE short-circuits here, so an INVISIBLE layout still hit-tests. The test uses the
     * pointer's current position rather than where it started.
     */
    public boolean eventIsConsume(MotionEvent event) {
        updatePointerStartState(event);
        if (getVisibility() == GONE) return false;
        int pointerIndex = getPointerIndexToCheck(event);
        if (pointerIndex < 0) return false;
        return isPointerHitAnyChild(event, pointerIndex);
    }

    /**
     * The live hit test passed as the default is evaluated for every pointer before the lookup. It
     * only decides the result for pointers with no entry, such as when the first event seen was a
     * move.
     */
    public boolean isTouchOnChild(MotionEvent event) {
        updatePointerStartState(event);
        if (getVisibility() != VISIBLE) return false; // 隐藏时直接返回 false

        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = event.getPointerId(i);
            boolean startedOnKb = pointerStartedOnKeyboard.get(pointerId,
                    isPointerHitAnyChild(event, i));
            if (startedOnKb) return true;
        }
        return false;
    }

    /**
     * Scans pointers in index order and returns the first one whose start was off the keys, or -1
     * when there is none or the layout is hidden.
     */
    public int findFirstPointerIdNotOnKeyboard(MotionEvent event) {
        updatePointerStartState(event);
        if (getVisibility() != VISIBLE) return -1; // 隐藏时直接返回 -1

        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = event.getPointerId(i);
            boolean startedOnKb = pointerStartedOnKeyboard.get(pointerId,
                    isPointerHitAnyChild(event, i));
            if (!startedOnKb) {
                return pointerId;
            }
        }
        return -1;
    }

    /**
     * Works like the first-pointer search but skips firstPointerId. Example: ids 0 (started on a
     * key), 1 and 2 give 1 from the first search, and passing 1 here gives 2.
     */
    public int findSecondPointerIdNotOnKeyboard(MotionEvent event, int firstPointerId) {
        updatePointerStartState(event);
        if (getVisibility() != VISIBLE) return -1; // 隐藏时直接返回 -1

        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = event.getPointerId(i);
            if (pointerId == firstPointerId) continue;

            boolean startedOnKb = pointerStartedOnKeyboard.get(pointerId,
                    isPointerHitAnyChild(event, i));
            if (!startedOnKb) {
                return pointerId;
            }
        }
        return -1;
    }

    private int getPointerIndexToCheck(MotionEvent event) {
        int count = event.getPointerCount();
        if (count <= 0) return -1;
        // With two or more pointers only index 1 is tested, so a third finger's position never
        // affects eventIsConsume, nor isTouchKey except on its own down.
        return count >= 2 ? 1 : 0;
    }

    /**
     * Compares screen coordinates, so children can sit anywhere in the hierarchy relative to the
     * event's source view.
     */
    private boolean isPointerHitAnyChild(MotionEvent event, int pointerIndex) {
        float rawX = getPointerRawX(event, pointerIndex);
        float rawY = getPointerRawY(event, pointerIndex);
        if (Float.isNaN(rawX) || Float.isNaN(rawY)) {
            return false;
        }

        int[] location = new int[2];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hidden children never count as hits.
            if (child.getVisibility() != VISIBLE) continue;

            child.getLocationOnScreen(location);
            float left = location[0];
            float top = location[1];
            // The on-screen origin is extended by the scaled size to get each child's right and
            // bottom edges.
            float width = child.getWidth() * child.getScaleX();
            float height = child.getHeight() * child.getScaleY();
            float right = left + width;
            float bottom = top + height;

            // The comparisons are strict, so a touch exactly on a child's edge is a miss.
            if (rawX > left && rawX < right && rawY > top && rawY < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * The offset between screen and view coordinates is taken from the primary pointer and added
     * to the requested pointer's local X. Example: a primary pointer with raw X 150 and local X 50
     * gives an offset of 100, so a pointer with local X 40 maps to screen X 140.
     */
    private float getPointerRawX(MotionEvent event, int pointerIndex) {
        float localX = event.getX(pointerIndex);
        float rawOffsetX = event.getRawX() - event.getX();
        return localX + rawOffsetX;
    }

    private float getPointerRawY(MotionEvent event, int pointerIndex) {
        float localY = event.getY(pointerIndex);
        float rawOffsetY = event.getRawY() - event.getY();
        return localY + rawOffsetY;
    }
}
