/*
 * Turns a tap on a hot-key view into a sequence of key taps sent through the stream's keyboard
 * adapter. A down vibrates and presses the view. Moves that change position count toward a drag.
 * An up with fewer than five such moves counts as a tap: the view's KeyBean hot-key string is
 * split on commas and each code is pressed, then released, in order.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.view.MotionEvent;
import android.view.View;

import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;

import java.util.Arrays;
import java.util.List;

public class OnTouchHotKeyListener implements View.OnTouchListener {
    /**
     * Position from the previous event; a move counts only when it differs from this.
     */
    float lastX, lastY;
    /**
     * Position-changing moves since the last up; reset to zero on every up.
     */
    int moveTime;

    KeyboardAdapter keyboardAdapter;

    public OnTouchHotKeyListener() {
        // Fetched once; when null, onTouch only records the position.
        keyboardAdapter = StreamManager.getInstance().getKeyboardAdpter();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (keyboardAdapter != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    SettingControl.shock(v);
                    v.setPressed(true);
                    // Returning true on down keeps the later move and up events coming to this
                    // listener.
                    return true;
                case MotionEvent.ACTION_UP:
                    // Example: an up after three changed moves fires the hot key, while one after
                    // six does not.
                    if (moveTime < 5) {
                        doClickHotKey(v);
                    }
                    v.setPressed(false);
                    moveTime = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastX != x || lastY != y) {
                        moveTime++;
                    }
                    break;
                default:
                    break;
            }
        }

        // Updated after every event, including down, so the first move is compared with the down
        // position.
        lastX = x;
        lastY = y;
        return false;
    }

    private void doClickHotKey(View v) {
        KeyBean keyBean = (KeyBean) v.getTag();
        // Example: a hot-key of "29,52" gives ["29","52"], and each entry is parsed with
        // Integer.parseInt in doKeyEvent.
        List<String> keys = Arrays.asList(keyBean.getHotKey().split(","));
        doKeyEvent(keys, 0);
    }

    private void doKeyEvent(List<String> keys, int index) {
        int nextIndex = index + 1;
        String s = keys.get(index);
        int key = Integer.parseInt(s);
        // Press (1), wait 50 ms, release (0), wait 50 ms, so each key takes about 100 ms; the
        // method then recurses on the next index until the list ends.
        keyboardAdapter.sendKey(key, 1);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        keyboardAdapter.sendKey(key, 0);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (nextIndex < keys.size())
            doKeyEvent(keys, nextIndex);
    }
}
