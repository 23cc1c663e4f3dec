/*
 * Mirrors the left listener for the right stick. Each touch sends scaled X and Y values, and more
 * than six touch callbacks count as a move. An up without a move sends a right-thumb click,
 * vibrates, and releases the click after 16 ms. Every up recentres the stick to 0,0.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.os.Handler;

import com.rustfisher.uijoystick.listener.JoystickTouchViewListener;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.dorvavik.sdk.SwManager;

/**
 * 手柄右手柄监听
 */
public class RockerRightTouchListener implements JoystickTouchViewListener {
    short touchTime;
    boolean isMoved;
    Handler handler = new Handler();

    @Override
    public void onTouch(float horizontalPercent, float verticalPercent) {
        touchTime++;
        // Example: -1.0 × 32767 gives -32767, the lowest value this scaling produces at full
        // deflection.
        short shortX = (short) (horizontalPercent * 32767);
        short shortY = (short) (verticalPercent * 32767);
        SwManager.getInstance().getEventManager().getGamepadManager().sendRightThumbXAndY(shortX, shortY);
        if(touchTime > 6){
            isMoved = true;
        }
    }

    @Override
    public void onActionDown() {

    }

    @Override
    public void onActionUp() {
        if(!isMoved){
            SwManager.getInstance().getEventManager().getGamepadManager().sendRightThumb(true);
            SettingControl.shock();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwManager.getInstance().getEventManager().getGamepadManager().sendRightThumb(false);
                }
            },16);
        }
        isMoved = false;
        touchTime = 0;
        // Sent even after a click, so the stick never stays off-centre once the finger lifts.
        SwManager.getInstance().getEventManager().getGamepadManager().sendRightThumbXAndY((short) 0, (short) 0);
    }

    @Override
    public void onReset() {

    }
}
