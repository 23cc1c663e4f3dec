/*
 * Holds shared defaults as public non-final statics, so any class can reassign them.
 */
package app.scale;

public class InputDefaults {
    public static byte zero = 0x00;
    public static byte unit = 1;
    public static int defaultCount = 5;
    public static int byteMask = 0xFF;
}
