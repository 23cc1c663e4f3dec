/*
 * Turns touches on on-screen mouse buttons into mouse events for the stream, with the same
 * hold-to-repeat timing as the key listener. The view's tag is read as a KeyBean, and its type
 * picks the action: types 1 to 3 send a button flag, and types 5 and 6 step the wheel. Down sends
 * the press at once and schedules repeats from 500 ms, every 88 ms. Up or cancel sends the release
 * and stops the repeats; other actions only stop them.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.MouseAdapter;

/**
 * 鼠标键盘点击监听
 */
public class OnTouchKeyMouseListener implements View.OnTouchListener {
    int pressedTime;
    MouseAdapter mMouseAdapter;
    /**
     * View held since the last down; the repeat runnable reads its tag to resend the same action.
     */
    View view;
    /**
     * Repeat interval in ms once the 500 ms hold delay has passed.
     */
    int delayMillis = 88;
    Handler handler = new Handler();

    public OnTouchKeyMouseListener() {
        this.mMouseAdapter = StreamManager.getInstance().getMouseAdapter();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mMouseAdapter != null && view != null) {
                doKeyDown(view);
                // Each repeat resends the press flag or another wheel step, so holding a wheel
                // view scrolls continuously.
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mMouseAdapter != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    SettingControl.shock(v);
                    v.setPressed(true);
                    view = v;
                    handler.postDelayed(runnable,
                            500);
                    doKeyDown(view);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    doKeyUp(v);
                    v.setPressed(false);
                    pressedTime = 0;
                    handler.removeCallbacks(runnable);
                    break;
                case MotionEvent.ACTION_MOVE:
                    pressedTime++;
                    break;
                default:
                    handler.removeCallbacks(runnable);
                    break;
            }
        }
        return false;
    }

    /**
     * Types other than 1, 2, 3, 5 and 6 send nothing.
     */
    private void doKeyDown(View v) {
        int type = ((KeyBean) v.getTag()).getType();
        switch (type) {
            // left, center and right button press flags
            case 1:
                sendMouse(1);
                break;
            case 2:
                sendMouse(4);
                break;
            case 3:
                sendMouse(16);
                break;
            // wheel scroll
            case 5:
                mMouseAdapter.sendMouseZ(1);
                break;
            case 6:
                mMouseAdapter.sendMouseZ(-1);
                break;
            default:
                break;
        }
    }

    /**
     * Wheel types 5 and 6 have no release, so for them an up only stops the repeat.
     */
    private void doKeyUp(View v) {
        int type = ((KeyBean) v.getTag()).getType();
        switch (type) {
            // left, center and right button release flags
            case 1:
                sendMouse(2);
                break;
            case 2:
                sendMouse(8);
                break;
            case 3:
                sendMouse(32);
                break;
            default:
                break;
        }
    }

    private void sendMouse(int mouseWheelMicroMsg) {
        // Passes zero for the first three arguments and the press or release value as the last.
        mMouseAdapter.sendMouse(0, 0, 0, mouseWheelMicroMsg);
    }
}
