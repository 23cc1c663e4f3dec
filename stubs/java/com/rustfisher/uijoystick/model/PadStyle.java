// Stand-in for the rustfisher ui-joystick library (not served): only the members this app calls.
package com.rustfisher.uijoystick.model;

/**
 * How the pad sits: FIXED keeps it in place wherever the finger goes down.
 */
public enum PadStyle {
    FIXED
}
