/*
 * Counts position-changing ACTION_MOVE events between down and up to tell a tap from a drag. On a
 * tap, it toggles the visibility of every sibling view in the eye key's parent. onTouch returns
 * true only for ACTION_DOWN, so the rest of the gesture still reaches this listener. Returning
 * false afterwards lets the view's own touch handling run as well.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

/**
 * Touch listener of the eye key (type 132): a tap with little movement hides every other key of
 * the layout, the next tap shows them again. The eye itself always stays visible.
 */
public class OnTouchVisibleKeyListener implements View.OnTouchListener {
    float lastX, lastY;
    /**
     * Reset to 0 on up and on any other action, such as cancel, so each gesture starts fresh.
     */
    int moveTime;
    /**
     * Whether the other keys are currently hidden.
     */
    boolean isHidden;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SettingControl.shock(v);
                v.setPressed(true);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // Fewer than 5 moves that changed position count as a tap.
                if (moveTime < 5) {
                    toggle(v);
                }
                v.setPressed(false);
                moveTime = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events without a position change, such as repeated events at the same
                // point, do not count.
                if (lastX != x || lastY != y) {
                    moveTime++;
                }
                break;
            default:
                v.setPressed(false);
                moveTime = 0;
                break;
        }
        lastX = x;
        lastY = y;
        return false;
    }

    private void toggle(View v) {
        if (!(v.getParent() instanceof ViewGroup)) {
            return;
        }
        isHidden = !isHidden;
        ViewGroup parent = (ViewGroup) v.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != v) {
                // INVISIBLE keeps the keys' space in the layout, so showing them again shifts
                // nothing.
                child.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
            }
        }
        v.setBackgroundResource(isHidden ? R.drawable.ic_keyboard_eye_close : R.drawable.ic_keyboard_eye);
    }
}
