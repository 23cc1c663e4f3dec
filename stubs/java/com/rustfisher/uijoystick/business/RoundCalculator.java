// Stand-in for the rustfisher ui-joystick library (not served): only the members this app calls.
package com.rustfisher.uijoystick.business;

/**
 * Angle helper for round pads.
 */
public class RoundCalculator {

    /**
     * Angle in degrees (0 to 360) of the line from the centre (cx, cy) to the point (px, py), in
     * screen coordinates, counted the mathematical way: 0 = right, 90 = up, 180 = left,
     * 270 = down.
     */
    public static double calTwoPointAngleDegree(float cx, float cy, float px, float py) {
        double degree = Math.toDegrees(Math.atan2(cy - py, px - cx));
        return degree < 0 ? degree + 360 : degree;
    }
}
