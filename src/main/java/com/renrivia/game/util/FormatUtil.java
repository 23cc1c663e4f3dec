/*
 * Formats numbers as text with DecimalFormat.
 */
package com.renrivia.game.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number formatting for prices and sizes.
 */
public class FormatUtil {

    /**
     * At most two decimals, without trailing zeros (12.5, 3, 0.25).
     */
    public static String formatDouble(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        // HALF_UP rounds 0.125 to 0.13, where the default half-even rounding would give 0.12.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
