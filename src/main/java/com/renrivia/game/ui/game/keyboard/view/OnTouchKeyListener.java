/*
 * Forwards a key view's touches to the stream as key events, using the view's id as the key code,
 * and auto-repeats while the key is held. Down sends a press and schedules the runnable 500 ms
 * later. From then on the runnable resends the press every 88 ms. Up or cancel sends the release
 * and removes the runnable.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;

/**
 * 按键键盘点击监听
 */
public class OnTouchKeyListener implements View.OnTouchListener {
    int pressedTime;
    KeyboardAdapter keyboardAdapter;
    /**
     * View held since the last down; read by the repeat runnable and by the release.
     */
    View view;
    /**
     * Repeat interval in ms after the first 500 ms delay, about eleven presses per second.
     */
    int delayMillis = 88;
    /**
     * Created on the constructing thread's looper, so the runnable runs on that thread.
     */
    Handler handler = new Handler();

    public OnTouchKeyListener() {
        this.keyboardAdapter = StreamManager.getInstance().getKeyboardAdpter();
    }
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (keyboardAdapter != null && view != null) {
                keyboardAdapter.sendKey(view.getId(), 1);
                // Reschedules itself, so presses continue until removeCallbacks cancels the
                // runnable.
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (keyboardAdapter != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    SettingControl.shock(v);
                    v.setPressed(true);
                    view = v;
                    handler.postDelayed(runnable,
                            500);
                    keyboardAdapter.sendKey(view.getId(), 1);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The release goes to the view stored on down; the pending repeat is removed
                    // afterwards, so no press follows it.
                    keyboardAdapter.sendKey(view.getId(), 0);
                    v.setPressed(false);
                    pressedTime = 0;
                    handler.removeCallbacks(runnable);
                    break;
                case MotionEvent.ACTION_MOVE:
                    pressedTime++;
                    break;
                default:
                    // Any other action stops the repeat but sends no release.
                    handler.removeCallbacks(runnable);
                    break;
            }
        }
        return false;
    }
}
