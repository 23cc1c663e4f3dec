/*
 * Drags a key in edit mode by changing its translation while keeping it inside the stream area,
 * and reports down, move and up to an optional EditKeyboardConfigLayout. Only single-pointer
 * events are handled; events with more pointers return false and leave lastX and lastY unchanged.
 * The bounds are recomputed on each down from the stream size and the view size.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.view.MotionEvent;
import android.view.View;

import com.renrivia.game.util.DisplayUtil;

import org.zalrilor.lib.util.DensityUtil;

/*****************************************************
 * 按键位置移动
 *
 * 分组:按键
 */
public class OnMoveTouchListener implements View.OnTouchListener {
    /**
     * Raw screen position of the previous event, updated after every handled event, so each move's
     * delta is measured from the event before it, starting with the down.
     */
    float lastX;
    float lastY;
    int left,top,right,bottom;
    int screenWidth,screenHeight;
    /**
     * pressTime counts consecutive moves with no change in position and resets on any real move;
     * moveTime counts moves that changed position. Both reset on up.
     */
    protected int pressTime;
    protected int moveTime;
    EditKeyboardConfigLayout editKeyboardConfigLayout;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int pointerCount = event.getPointerCount();
        if (pointerCount == 1) {

            float eventX = rawX;        //触摸点在屏幕上的坐标
            float eventY = rawY;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    screenWidth = DisplayUtil.getStreamWidth(v.getContext());
                    screenHeight = DisplayUtil.getStreamHeight(v.getContext());
                    // right and bottom are the largest translations that keep the whole view
                    // inside the stream: with a zero margin, a 1920 px stream and a 100 px view,
                    // right is 1820.
                    left = top = DensityUtil.dp2px(0, v.getContext());
                    right = screenWidth - v.getWidth() - left;
                    bottom = screenHeight - v.getHeight() - top;
                    if (editKeyboardConfigLayout != null) {
                        editKeyboardConfigLayout.onDown(v);
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    doMove(v, eventX - lastX, eventY - lastY);
                    if (eventX == lastX && eventY == lastY) {
                        pressTime += 1;
                    } else {
                        pressTime = 0;
                        moveTime += 1;
                    }
                    if (editKeyboardConfigLayout != null) {
                        editKeyboardConfigLayout.onMove(v);
                    }

                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                    pressTime = 0;
                    moveTime = 0;
                    if (editKeyboardConfigLayout != null) {
                        editKeyboardConfigLayout.onUp(v);
                    }
                    break;
            }
            lastX = eventX;
            lastY = eventY;
        }
        //返回true表示自己处理消化该事件,false让父级来处理.
        return result;
    }

    /**
     * Adds the delta to the current translation and clamps it to [left, right] and [top, bottom].
     * The upper clamp runs last, so a view larger than the stream ends at right or bottom.
     */
    private void doMove(View v, float dx, float dy) {
        float left_H = dx + v.getTranslationX();
        float top_H = dy + v.getTranslationY();

        if (left_H < left) {
            left_H = left;
        }

        if (top_H < top) {
            top_H = top;
        }

        if (left_H > right) {
            left_H = right;
        }

        if (top_H > bottom) {
            top_H = bottom;
        }

        v.setTranslationX(left_H);
        v.setTranslationY(top_H);
    }

    public void setEditKeyboardConfigLayout(EditKeyboardConfigLayout editKeyboardConfigLayout) {
        this.editKeyboardConfigLayout = editKeyboardConfigLayout;
    }
}
