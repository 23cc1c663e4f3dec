/*
 * Forwards debug and error messages, with their tag, unchanged to the file-backed logger.
 */
package gamepad2;

import com.dorvavik.utils.LogUtils;

/**
 * Log front end of the controller-mapping code; goes to LogUtils (console and log file).
 */
public class DebugLog {

    public static void logDebug(String tag, String msg) {
        LogUtils.LOGD2File(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogUtils.LOGE2File(tag, msg);
    }
}
