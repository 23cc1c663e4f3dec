/*
 * Maps the HID connect modes to the integer codes 0 to 3; callers convert between the enum and the
 * code with getValue, valueOf or indexOf.
 */
package com.dorvavik.cloudgame;

public enum HidConnectMode {
    HID_CONNECT_MODE_AUTO(0),
    HID_CONNECT_MODE_INTERCEPT_JAVA_EVENT(1),
    HID_CONNECT_MODE_INTERCEPT_NATIVE_PASSTHROUGH(2),
    HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT(3);

    private final int mode;

    HidConnectMode(int value)
    {
        this.mode = value;
    }

    /**
     * Looks up by declaration position, not by mode value, so an index outside 0 to 3 throws an
     * ArrayIndexOutOfBoundsException. Because codes equal positions here, it returns the same
     * result as valueOf for 0 to 3.
     */
    public static HidConnectMode indexOf(int ordinal)
    {
        return HidConnectMode.values()[ordinal];
    }

    public int getValue()
    {
        return this.mode;
    }

    /**
     * Unknown values fall back to AUTO.
     */
    public static HidConnectMode valueOf(int mode)
    {
        if(HID_CONNECT_MODE_AUTO.mode == mode)
        {
            return HID_CONNECT_MODE_AUTO;
        }
        else if(HID_CONNECT_MODE_INTERCEPT_JAVA_EVENT.mode == mode)
        {
            return HID_CONNECT_MODE_INTERCEPT_JAVA_EVENT;
        }
        else if(HID_CONNECT_MODE_INTERCEPT_NATIVE_PASSTHROUGH.mode == mode)
        {
            return HID_CONNECT_MODE_INTERCEPT_NATIVE_PASSTHROUGH;
        }
        else if(HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT.mode == mode)
        {
            return HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT;
        }

        return HID_CONNECT_MODE_AUTO;
    }

}
