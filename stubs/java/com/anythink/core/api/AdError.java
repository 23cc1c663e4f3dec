// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.core.api;

/**
 * Why an ad failed: code and description.
 */
public class AdError {

    /** Code of a request that came back without an ad. */
    public static final String CODE_NO_FILL = "4001";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error every request of the stand-in ends with. */
    public static AdError noFill() {
        return new AdError(CODE_NO_FILL, "no fill: this build serves no ads");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "code[" + code + "], desc[" + desc + "]";
    }
}
