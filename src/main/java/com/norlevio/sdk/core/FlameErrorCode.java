/*
 * Holds the SDK's error codes as string constants, matching the String errorCode parameter of the
 * listeners' failure callbacks.
 */
package com.norlevio.sdk.core;

public class FlameErrorCode {

    // SDK not initialized
    public static final String ERROR_CODE_NOT_INIT = "14000";
    public static final String ERROR_CODE_INVALID_APP_ID = "14001";
    public static final String ERROR_CODE_INVALID_AD_PLACEMENT = "14002";

    public static final String ERROR_CODE_AD_IS_EMPTY = "14004";
    // 网络错误
    public static final String ERROR_CODE_NETWORK_ERROR = "15000";

}
