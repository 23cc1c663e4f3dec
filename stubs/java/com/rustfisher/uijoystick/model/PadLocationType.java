// Stand-in for the rustfisher ui-joystick library (not served): only the members this app calls.
package com.rustfisher.uijoystick.model;

/**
 * Where the pad sits inside a view that is larger than the pad: RIGHT_BOT puts it in the
 * bottom-right corner.
 */
public enum PadLocationType {
    RIGHT_BOT
}
