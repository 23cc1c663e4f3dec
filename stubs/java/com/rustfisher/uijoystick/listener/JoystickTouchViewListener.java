// Stand-in for the rustfisher ui-joystick library (not served): only the members this app calls.
package com.rustfisher.uijoystick.listener;

/**
 * What a joystick pad reports: the knob's offset from the pad centre as fractions of its travel
 * (horizontal: right positive; vertical: up positive; both in -1..1), the finger going down and
 * up, and the knob returning to the centre.
 */
public interface JoystickTouchViewListener {

    void onTouch(float horizontalPercent, float verticalPercent);

    void onReset();

    void onActionDown();

    void onActionUp();
}
