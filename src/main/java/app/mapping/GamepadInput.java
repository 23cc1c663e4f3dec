package app.mapping;

/**
 * Names of the logical controller inputs used by the mapping strings ("a:b0,leftx:a0,...") and
 * the per-axis filter state of EventDispatcher.
 */
public class GamepadInput {

    /**
     * Kind of a mapping element: the physical source (button index, axis, hat) or the logical
     * target (button or axis).
     */
    public enum ElementKind {
        NONE,
        AXIS,
        BUTTON,
        HAT
    }

    /**
     * Logical axes. The code is the axis index, which is also the bit in a GUID's axis mask.
     */
    public enum ElementCode {
        INVALID(-1, null),
        LEFT_STICK_X(0, "leftx"),
        LEFT_STICK_Y(1, "lefty"),
        RIGHT_STICK_X(2, "rightx"),
        RIGHT_STICK_Y(3, "righty"),
        LEFT_TRIGGER(4, "lefttrigger"),
        RIGHT_TRIGGER(5, "righttrigger");

        public final int code;
        public final String mappingName;

        ElementCode(int code, String mappingName) {
            this.code = code;
            this.mappingName = mappingName;
        }

        public int getCode() {
            return code;
        }

        /** INVALID when the name is not an axis name. */
        public static ElementCode fromName(String name) {
            for (ElementCode c : values()) {
                if (c.mappingName != null && c.mappingName.equalsIgnoreCase(name)) {
                    return c;
                }
            }
            return INVALID;
        }
    }

    /**
     * Logical buttons. bit() is the button index, which is also the bit in a GUID's button mask
     * and the "bN" index MappingMatcher writes for it. LEFT_TRIGGER and RIGHT_TRIGGER are the
     * digital side of the trigger axes and have no mapping name.
     */
    public enum ButtonCode {
        INVALID(-1, null),
        A(0, "a"),
        B(1, "b"),
        X(2, "x"),
        Y(3, "y"),
        BACK(4, "back"),
        GUIDE(5, "guide"),
        START(6, "start"),
        LEFTSTICK(7, "leftstick"),
        RIGHTSTICK(8, "rightstick"),
        LEFTSHOULDER(9, "leftshoulder"),
        RIGHTSHOULDER(10, "rightshoulder"),
        DPAD_UP(11, "dpup"),
        DPAD_DOWN(12, "dpdown"),
        DPAD_LEFT(13, "dpleft"),
        DPAD_RIGHT(14, "dpright"),
        MISC1(15, "misc1"),
        PADDLE1(16, "paddle1"),
        PADDLE2(17, "paddle2"),
        PADDLE3(18, "paddle3"),
        PADDLE4(19, "paddle4"),
        TOUCHPAD(20, "touchpad"),
        LEFT_TRIGGER(21, null),
        RIGHT_TRIGGER(22, null);

        public final int index;
        public final String mappingName;

        ButtonCode(int index, String mappingName) {
            this.index = index;
            this.mappingName = mappingName;
        }

        public int bit() {
            return index;
        }

        /** INVALID when the name is not a button name. */
        public static ButtonCode fromName(String name) {
            for (ButtonCode c : values()) {
                if (c.mappingName != null && c.mappingName.equalsIgnoreCase(name)) {
                    return c;
                }
            }
            return INVALID;
        }
    }

    /**
     * Filter state of one device axis (see EventDispatcher.updateAxis): origin is the first value
     * seen, stabilizing turns true once the axis has left the origin by more than the dead band.
     */
    public static class ElementState {
        public boolean seen = false;
        public boolean unstable = false;
        public boolean settling = false;
        public boolean stabilizing = false;
        public int origin = 0;
        public int value = 0;
        public int initial = 0;
    }
}
