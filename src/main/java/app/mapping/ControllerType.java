/*
 * Enumerates controller kinds, each with a code equal to its position from 0x00 to 0x0F.
 * TYPE_STRINGS is indexed by that code, so PS5 (7) gives ps5, and MAX has null.
 */
package app.mapping;

public enum ControllerType {
    UNKNOWN(0x00),
    XBOX360(0x01),
    XBOXONE(0x02),
    PS3(0x03),
    PS4(0x04),
    SWITCHPRO(0x05),
    VIRTUAL(0x06),
    PS5(0x07),
    AMAZONLUNA(0x08),
    GOOGLESTADIA(0x09),
    NVIDIASHIELD(0x0A),
    JOYCONLEFT(0x0B),
    JOYCONRIGHT(0x0C),
    JOYCONPAIR(0x0D),
    XIAOMI(0x0E),
    MAX(0x0F);

    public final int code;


    public static final String[] TYPE_STRINGS = {
            "unknown", "xbox360", "xboxone", "ps3", "ps4", "switchpro",
            "virtual", "ps5", "amazonluna", "googlestadia", "nvidiashield",
            "joyconleft", "joyconright", "joyconpair", "xiaomi", null // MAX 无对应字符串
    };

    static {
        // Runs at class load: if TYPE_STRINGS and the constants fall out of step in length,
        // loading the enum fails with AssertionError.
        if (TYPE_STRINGS.length - 1 != MAX.getCode()) {
            throw new AssertionError("TYPE_STRINGS长度与枚举不匹配");
        }
    }

    public static ControllerType[] getAll(){
        // Returns a new array on each call, in declaration order.
        return new ControllerType[]{
                UNKNOWN, XBOX360, XBOXONE, PS3, PS4, SWITCHPRO, VIRTUAL, PS5, AMAZONLUNA, GOOGLESTADIA, NVIDIASHIELD, JOYCONLEFT, JOYCONRIGHT, JOYCONPAIR, XIAOMI, MAX
        };
    }

    ControllerType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
