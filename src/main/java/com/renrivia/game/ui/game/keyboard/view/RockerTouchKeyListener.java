/*
 * Turns an on-screen joystick into four directional keys on the stream keyboard. The constructor
 * picks the key codes from the mode. On each touch callback, the four doClick methods decide per
 * axis whether the stick is past the 0.3 dead zone. A press or release is sent only when that
 * direction's held state changes. Releasing the stick sends a release for each direction still
 * held.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.view.KeyEvent;

import com.rustfisher.uijoystick.listener.JoystickTouchViewListener;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;

/**
 * 摇杆监听
 */

public class RockerTouchKeyListener implements JoystickTouchViewListener {

    KeyboardAdapter keyboardAdapter;

    public RockerTouchKeyListener(int mode) {
        // Any mode other than 13 or 14 leaves all four key codes at their default of 0.
        this.keyboardAdapter = StreamManager.getInstance().getKeyboardAdpter();
        // 13: WASD keys, 14: arrow keys
        switch (mode) {
            case 13:
                up = KeyEvent.KEYCODE_W;
                right = KeyEvent.KEYCODE_D;
                down = KeyEvent.KEYCODE_S;
                left = KeyEvent.KEYCODE_A;
                break;
            case 14:
                up = KeyEvent.KEYCODE_DPAD_UP;
                right = KeyEvent.KEYCODE_DPAD_RIGHT;
                down = KeyEvent.KEYCODE_DPAD_DOWN;
                left = KeyEvent.KEYCODE_DPAD_LEFT;
                break;
        }
    }

    /**
     * Held state per direction, so each press is sent once and matched by one release.
     */
    boolean upPressed, rightPressed, downPressed, leftPressed;

    int up, right, down, left;
    float horizontalPercent, verticalPercent;
    /**
     * Dead zone: an axis must exceed 0.3 in magnitude before its key goes down.
     */
    float downKeyOffset = 0.3f;

    @Override
    public void onTouch(float horizontalPercent, float verticalPercent) {
        this.horizontalPercent = horizontalPercent;
        this.verticalPercent = verticalPercent;

        // The axes are checked independently, so a diagonal holds two keys; for example, (0.5,
        // 0.5) presses right and up.
        doClickRight(horizontalPercent);
        doClickLeft(horizontalPercent);
        doClickUp(verticalPercent);
        doClickDown(verticalPercent);
    }

    /**
     * All four methods lock this instance, so a state check and its flag update cannot interleave
     * with another call.
     */
    private synchronized void doClickLeft(float horizontalPercent) {
        // Example: -0.4 presses left; a later -0.2 or any positive value releases it on the next
        // call.
        boolean pressed = horizontalPercent < 0 && Math.abs(horizontalPercent) > downKeyOffset;
        if (pressed && !leftPressed) {
            leftPressed = true;
            keyboardAdapter.sendKey(left, 1);
        } else if (!pressed && leftPressed) {
            leftPressed = false;
            keyboardAdapter.sendKey(left, 0);
        }
    }

    private synchronized void doClickRight(float horizontalPercent) {
        boolean pressed = horizontalPercent > 0 && Math.abs(horizontalPercent) > downKeyOffset;
        if (pressed && !rightPressed) {
            rightPressed = true;
            keyboardAdapter.sendKey(right, 1);
        } else if (!pressed && rightPressed) {
            rightPressed = false;
            keyboardAdapter.sendKey(right, 0);
        }
    }

    private synchronized void doClickUp(float verticalPercent) {
        // Positive vertical maps to up and negative vertical to down, the reverse of screen Y.
        boolean pressed = verticalPercent > 0 && Math.abs(verticalPercent) > downKeyOffset;
        if (pressed && !upPressed) {
            upPressed = true;
            keyboardAdapter.sendKey(up, 1);
        } else if (!pressed && upPressed) {
            upPressed = false;
            keyboardAdapter.sendKey(up, 0);
        }
    }

    private synchronized void doClickDown(float verticalPercent) {
        boolean pressed = verticalPercent < 0 && Math.abs(verticalPercent) > downKeyOffset;
        if (pressed && !downPressed) {
            downPressed = true;
            keyboardAdapter.sendKey(down, 1);
        } else if (!pressed && downPressed) {
            downPressed = false;
            keyboardAdapter.sendKey(down, 0);
        }
    }

    @Override
    public void onActionDown() {
    }

    @Override
    public void onActionUp() {
        // Only directions still held get a release, so keys that were never pressed get none.
        if (upPressed) {
            keyboardAdapter.sendKey(up, 0);
            upPressed = false;
        }
        if (rightPressed) {
            keyboardAdapter.sendKey(right, 0);
            rightPressed = false;
        }
        if (downPressed) {
            keyboardAdapter.sendKey(down, 0);
            downPressed = false;
        }
        if (leftPressed) {
            keyboardAdapter.sendKey(left, 0);
            leftPressed = false;
        }
    }

    @Override
    public void onReset() {

    }
}
