/*
 * Maps the left on-screen joystick to the gamepad's left stick through the SDK gamepad manager.
 * Each onTouch scales both percentages by 32767 into shorts and sends them. More than six touch
 * callbacks mark the gesture as a move. An up without a move counts as a stick click: it sends a
 * left-thumb press, vibrates, and releases 16 ms later. Every up then recentres the stick at 0,0
 * and resets the counters.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.os.Handler;

import com.rustfisher.uijoystick.listener.JoystickTouchViewListener;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.util.LogUtils;
import com.dorvavik.sdk.SwManager;

/**
 * 手柄左手柄监听
 */
public class RockerLeftTouchListener implements JoystickTouchViewListener {
    short touchTime;
    boolean isMoved;

    Handler handler = new Handler();
    private final String TAG = "RockerLeftTouchListener";
    @Override
    public void onTouch(float horizontalPercent, float verticalPercent) {
        touchTime++;
        // Example: 0.5 × 32767 = 16383.5, which the cast truncates to 16383.
        short shortX = (short) (horizontalPercent * 32767);
        short shortY = (short) (verticalPercent * 32767);
        LogUtils.LOGD(TAG, "RockerLeftTouchListener.onTouch.x "+shortX+"   y  "+shortY);
        SwManager.getInstance().getEventManager().getGamepadManager().sendLeftThumbXAndY(shortX, shortY);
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
            SwManager.getInstance().getEventManager().getGamepadManager().sendLeftThumb(true);
            SettingControl.shock();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwManager.getInstance().getEventManager().getGamepadManager().sendLeftThumb(false);
                }
            },16);
        }
        isMoved = false;
        touchTime = 0;
        SwManager.getInstance().getEventManager().getGamepadManager().sendLeftThumbXAndY((short) 0, (short) 0);
    }

    @Override
    public void onReset() {

    }
}
