/*
 * Holds the integer video clarity levels 1 to 5 and the ControlId enum, which tags control
 * messages with a fixed int value.
 */
package com.dorvavik.cloudgame;

public class Constant
{
    public static final int CONTROL_VIDEO_CLARITY_LD = 1;
    public static final int CONTROL_VIDEO_CLARITY_SD = 2;
    public static final int CONTROL_VIDEO_CLARITY_HD = 3;//高清
    public static final int CONTROL_VIDEO_CLARITY_FULLHD = 4;//超清
    public static final int CONTROL_VIDEO_CLARITY_AUTO = 5;//自适应

    public enum ControlId
    {
        CONTROL_ID_VIDEO_CLARITY(0),
        CONTROL_ID_RESERVED(1);


        public final int value;
        ControlId(int value) {
            this.value = value;
        }

        /**
         * Builds a new array on each call, listing both ids in declaration order.
         */
        public static ControlId[] getAll()
        {
            ControlId[] all = {CONTROL_ID_VIDEO_CLARITY,CONTROL_ID_RESERVED};
            return all;
        }
    }
}
