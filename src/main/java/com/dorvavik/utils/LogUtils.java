/*
 * Wraps android.util.Log behind one global switch and mirrors chosen messages to FileLogger.
 * initialize sets three things from a Config: the static console strategy, the high-frequency
 * debug flag and file logging. After that, the console methods print only under
 * ConsoleLogStrategyOpen, while each *2File method also hands its message to FileLogger whatever
 * the strategy is. Until initialize runs, console output stays off.
 */
package com.dorvavik.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {
    public static final String Sub_Front = "front";
    public static final String Sub_Service = "service";


    /**
     * Default and Close act the same here: any value other than Open silences the console.
     */
    public static final int ConsoleLogStrategyDefault = 0;
    public static final int ConsoleLogStrategyClose = 1;
    public static final int ConsoleLogStrategyOpen = 2;

    // console output happens only with ConsoleLogStrategyOpen
    private static int consoleLogStrategy = ConsoleLogStrategyDefault;
    /**
     * Off unless a Config turns it on; LOGDHighFreq prints only when this flag is set and the
     * strategy is Open.
     */
    private static boolean enable_debug_high_freq = false;

    public static void LOGD(String TAG, String str) {
        if (consoleLogStrategy != ConsoleLogStrategyOpen) {
            return;
        }
        Log.d(wrapperTAG(TAG), str);
    }
    public static void LOGD2File(String TAG, String str) {
        LOGD(TAG, str);
        // The file write is attempted whatever consoleLogStrategy is, so silencing the console
        // does not stop it.
        FileLogger.getInstance().logDebug(TAG, str);
    }

    public static void LOGDHighFreq(String TAG, String str) {
        if (!enable_debug_high_freq) {
            return;
        }

        if (consoleLogStrategy != ConsoleLogStrategyOpen) {
            return;
        }
        Log.d(wrapperTAG(TAG), str);
    }

    public static void LOGE(String TAG, String str) {
        if (consoleLogStrategy != ConsoleLogStrategyOpen) {
            return;
        }
        Log.e(wrapperTAG(TAG), str);
    }
    public static void LOGE2File(String TAG, String str) {
        LOGE(TAG, str);
        FileLogger.getInstance().logError(TAG, str);
    }

    public static void LOGE(String TAG, String str, Throwable t) {
        if (consoleLogStrategy != ConsoleLogStrategyOpen) {
            return;
        }
        Log.e(wrapperTAG(TAG), str, t);
    }

    public static void LOGE2File(String TAG, String str, Throwable t) {
        LOGE(TAG, str, t);
        // The file gets only the throwable's toString, not its stack trace, while the console form
        // passes t itself to Log.e.
        FileLogger.getInstance().logError(TAG, str + " exp = " + t.toString());
    }

    public static void LOGI(String TAG, String str) {
        if (consoleLogStrategy != ConsoleLogStrategyOpen) {
            return;
        }
        Log.i(wrapperTAG(TAG), str);
    }
    public static void LOGI2File(String TAG, String str) {
        LOGI(TAG, str);
        FileLogger.getInstance().logInfo(TAG, str);
    }

    public static void LOGV(String TAG, String str) {
        if (consoleLogStrategy != ConsoleLogStrategyOpen) {
            return;
        }
        Log.v(wrapperTAG(TAG), str);
    }
    public static void LOGV2File(String TAG, String str) {
        LOGV(TAG, str);
        FileLogger.getInstance().logVerbose(TAG, str);
    }

    public static void LOGW(String TAG, String str) {
        if (consoleLogStrategy != ConsoleLogStrategyOpen) {
            return;
        }
        Log.w(wrapperTAG(TAG), str);
    }
    public static void LOGW2File(String TAG, String str) {
        LOGW(TAG, str);
        FileLogger.getInstance().logWarn(TAG, str);
    }

    /**
     * Tags pass through unchanged, so every console call uses the caller's tag as given.
     */
    private static String wrapperTAG(String TAG) {
        return TAG;
    }
    public static void cppLog2File(String TAG, String str) {
        // Goes to the console at info level and to FileLogger through its separate logCpp entry.
        LOGI(TAG, str);
        FileLogger.getInstance().logCpp(TAG, str);
    }

    public static void flushLog() {
        FileLogger.getInstance().flush();
    }

    /// 初始化
    public static void initialize(Context context, Config config, String sub) {
        // A null config means no file logging, high-frequency debug off and an empty root path,
        // and it leaves the console strategy as it was.
        boolean enableFile = false;
        if (config != null && config.open_file_log) {
            enableFile = true;
        }

        if (config != null) {
            consoleLogStrategy = config.consoleLogStrategy;
        }
        enable_debug_high_freq = config != null && config.enable_debug_high_freq;

        FileLogger.getInstance().init(context, enableFile, config == null ? "" : config.rootDirPath, sub);
    }

    /// get log folder path
    public String getLogParentDir() {
        // Unlike the other methods this one is not static, so it needs a LogUtils instance.
        return FileLogger.getInstance().getLogDir();
    }

    /**
     * Defaults are file logging on, the console quiet and high-frequency debug off; rootDirPath is
     * null unless set.
     */
    public static class Config {
        public boolean open_file_log = true;
        public String rootDirPath;
        public int consoleLogStrategy = ConsoleLogStrategyDefault;
        public boolean enable_debug_high_freq = false;
    }
}
