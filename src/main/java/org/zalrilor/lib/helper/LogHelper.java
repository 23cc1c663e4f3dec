/*
 * Static logging front end. Once a LogCallback is installed with setLog, every call goes to it
 * with the global tag in place of the caller's tag. Otherwise each call goes straight to
 * android.util.Log with the tag it was given. isDebug follows the same switch and falls back to
 * AppContext's debuggable flag.
 */
package org.zalrilor.lib.helper;

import android.util.Log;

import org.zalrilor.lib.ctx.AppContext;
import org.zalrilor.lib.ctx.GlobalConf;

public class LogHelper {

    /**
     * Every default forwards to android.util.Log, so a subclass overrides only the levels it wants
     * to redirect; isDebug reports false unless overridden.
     */
    public static abstract class LogCallback {
        public void LOGV(String tag, String msg){
            Log.v(tag, msg);
        }
        public void LOGI(String tag, String msg){
            Log.i(tag, msg);
        }
        public void LOGD(String tag, String msg){
            Log.d(tag, msg);
        }
        public void LOGW(String tag, String msg){
            Log.w(tag, msg);
        }
        public void LOGE(String tag, String msg){
            Log.e(tag, msg);
        }

        public boolean isDebug() {
            return false;
        }

    }

    /**
     * Static and unsynchronized; null means no callback, and setLog(null) restores direct logging.
     */
    private static LogCallback callback;

    public static void setLog(LogCallback callback) {
        LogHelper.callback = callback;
    }

    public static void d(String msg) {
        LogHelper.d(GlobalConf.GlobalTag, msg);
    }

    public static void d(String tag, String msg){
        if (callback != null) {
            callback.LOGD(GlobalConf.GlobalTag, msg);
        }else{
            Log.d(tag, msg);
        }
    }

    /**
     * Without a callback this goes through e(tag, msg), which then logs to Log.e under the global
     * tag.
     */
    public static void e(String msg) {
        if (callback != null) {
            callback.LOGE(GlobalConf.GlobalTag, msg);
        }else{
            LogHelper.e(GlobalConf.GlobalTag, msg);
        }
    }

    public static void e(String tag, String msg){
        if (callback != null) {
            callback.LOGE(GlobalConf.GlobalTag, msg);
        }else{
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg){
        if (callback != null) {
            callback.LOGI(GlobalConf.GlobalTag, msg);
        }else{
            Log.i(tag, msg);
        }
    }

    public static boolean isDebug() {
        if (callback != null) {
            return callback.isDebug();
        }else{
            return AppContext.shared().isDebug;
        }
    }
}
