/*
 * Custom View that turns physical gamepad key presses into button state on two SDK virtual pads.
 * Each constructor creates pads 0 and 1 and registers both with StreamSDK, so every view instance
 * adds its own pair. onKeyDown sets and onKeyUp clears the matching button, choosing the pad from
 * the input device's controller number. Both act only when the device's sources equal the gamepad
 * value that DevicesManagerService also uses.
 */
package com.dorvavik.cloudgame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cloud.stream.sdk.VirtualGamePad;

/**
 * 将手柄按键事件转发给虚拟手柄
 */

public class GamePadEvent extends View {
    public VirtualGamePad[] pads = new VirtualGamePad[2];

    public GamePadEvent(Context context) {
        super(context);
        pads[0] = new VirtualGamePad(0); //两个手柄
        pads[1] = new VirtualGamePad(1);
        registerPads();
    }

    public GamePadEvent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pads[0] = new VirtualGamePad(0);
        pads[1] = new VirtualGamePad(1);
        registerPads();
    }

    public GamePadEvent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pads[0] = new VirtualGamePad(0);
        pads[1] = new VirtualGamePad(1);
        registerPads();
    }


    /**
     * Registers the pads in index order; pads[i] is the target for controller number i + 1.
     */
    private void registerPads() {
        StreamSDK.getInstance().registerGamePad(pads[0]);
        StreamSDK.getInstance().registerGamePad(pads[1]);
    }

    @Override
    public boolean onKeyDown(int keyCodeArg, KeyEvent event) {

        // Exact comparison against the gamepad sources value (GAMEPAD_SOURCE in
        // DevicesManagerService). Events from other devices are still returned as handled, so they
        // go no further.
        if (event.getDevice().getSources() != 16778513) {
            return true;
        }

        // Controller numbers outside 1 to the pad count (0: none assigned yet) are consumed and
        // dropped, so a third controller never reaches pads.
        if (event.getDevice().getControllerNumber() < 1 || event.getDevice().getControllerNumber() > pads.length) {
            return true;
        }
        // Controller numbers are 1-based; for example, controller 2 drives pads[1].
        int index = event.getDevice().getControllerNumber() - 1;
        int keyCode = event.getKeyCode();

        // Only these twelve keys change state; others, such as L2, R2 or thumbstick clicks, fall
        // through and are still consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                pads[index].setA(true);
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                pads[index].setB(true);
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                pads[index].setSelect(true);
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                pads[index].setX(true);
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                pads[index].setStart(true);
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                pads[index].setY(true);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                pads[index].setDpadLeft(true);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                pads[index].setDpadRight(true);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                pads[index].setDpadUp(true);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                pads[index].setDpadDown(true);
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                pads[index].setL1(true);
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                pads[index].setR1(true);
                break;
        }

        return true;

    }

    @Override
    public boolean onKeyUp(int keyCodeArg, KeyEvent event) {

        // Same device filter and controller range check as onKeyDown, so a release reaches the pad
        // that its press set.
        if (event.getDevice().getSources() != 16778513) {
            return true;
        }

        if (event.getDevice().getControllerNumber() < 1 || event.getDevice().getControllerNumber() > pads.length) {
            return true;
        }
        int index = event.getDevice().getControllerNumber() - 1;
        int keyCode = event.getKeyCode();

        // Clears the same twelve buttons that onKeyDown sets; a release of an unmapped key is
        // consumed without effect.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                pads[index].setA(false);
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                pads[index].setB(false);
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                pads[index].setSelect(false);
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                pads[index].setX(false);
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                pads[index].setStart(false);
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                pads[index].setY(false);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                pads[index].setDpadLeft(false);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                pads[index].setDpadRight(false);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                pads[index].setDpadUp(false);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                pads[index].setDpadDown(false);
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                pads[index].setL1(false);
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                pads[index].setR1(false);
                break;
        }

        return true;

    }
}
