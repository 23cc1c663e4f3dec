/*
 * Routes app and library log messages through the Logan file logger, filtered by one process-wide
 * level, with warnings and errors also sent to logcat. The static block configures Logan under the
 * app's external files directory and registers a callback so LogHelper messages pass the same
 * level checks. Callers raise the level with setDebugLevel, flush pending entries with flush, and
 * collect written files with getLogFiles. getLogfile and the send runnable form a wait and notify
 * handshake with Logan's send call and notfiySendLogOver.
 */
package com.renrivia.game.util;

import android.content.Context;
import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.OnLoganProtocolStatus;
import com.dianping.logan.SendLogRunnable;
import com.hjq.permissions.XXPermissions;
import com.renrivia.game.comm.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.zalrilor.lib.helper.LogHelper;

public class LogUtils {
    /**
     * Logcat tag for the warning and error paths and for the class's own messages.
     */
    private static final String TAG = "CPC-4.1.9";
    public final static int LOG_LEVEL_ERROR = 2;
    public final static int LOG_LEVEL_WARNING = 3;
    public final static int LOG_LEVEL_INFO = 4;
    public final static int LOG_LEVEL_DEBUG = 5;
    public final static int LOG_LEVEL_VERBOSE = 6;
    /**
     * A message passes when log_level is at least its level, so higher values let more through and
     * the default 3 keeps only warnings and errors.
     */
    private static int log_level = LOG_LEVEL_WARNING;
    private final static int logan_type = 2;
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    private static int switchCnt = 0;
    public static String logPath = "";

    static {
        // Class initialisation needs BaseApplication.getInstance() to return the running
        // application, so the first use of this class must come after it exists.
        Context context = BaseApplication.getInstance().getApplicationContext();
        // Logan writes its files here, and getLogFiles searches here.
        logPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "logs";
        LoganConfig config = new LoganConfig.Builder()
                .setCachePath(context.getFilesDir().getAbsolutePath())
                .setPath(logPath)
                .setMaxFile(10)
                .setDay(1)
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .build();
        Logan.init(config);
        Logan.setDebug(false);// 是否打印sdk内部日志
        // Logan reports protocol status codes through this callback; they are logged at info
        // level, so they appear only when the level is 4 or higher.
        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cmd, int code) {
                LOGI(TAG, "loganProtocolStatus cmd:" + cmd + " code:" + code);
            }
        });
        LOGI(TAG, "CachePath : " + context.getFilesDir().getAbsolutePath());
        LOGI(TAG, "filePath : " + context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_v1");
        Log.i("LogUtils", "register log callback to moslib");
        // Library log calls are forwarded to the methods below, so they follow the same level
        // filter and formatting as app logs.
        LogHelper.setLog(new LogHelper.LogCallback() {
            @Override
            public void LOGV(String tag, String msg) {
                LogUtils.LOGV(tag, msg);
            }

            @Override
            public void LOGI(String tag, String msg) {
                LogUtils.LOGI(tag, msg);
            }

            @Override
            public void LOGD(String tag, String msg) {
                LogUtils.LOGD(tag, msg);
            }

            @Override
            public void LOGW(String tag, String msg) {
                LogUtils.LOGW(tag, msg);
            }

            @Override
            public void LOGE(String tag, String msg) {
                LogUtils.LOGE(tag, msg);
            }

            @Override
            public boolean isDebug() {
                return LogUtils.isDebug();
            }

        });

    }

    private static String getCurrentDateTime() {
        return dateFormat.format(new Date());
    }

    public static void setDebugLevel(int level) {
        Log.i(TAG, "setDebugLevel " + level);
        log_level = level;
        // At debug level or above, logs whether both external storage permissions are granted
        // before flushing.
        if (log_level >= LOG_LEVEL_DEBUG) {
            Context _context = BaseApplication.getInstance().getApplicationContext();
            if (XXPermissions.isGranted(_context, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LOGW(TAG, " had External storead permission");
            } else {
                LOGW(TAG, " no External storead permission");
            }
            Logan.f();// 调试级别下立即flush，把缓存日志写入文件
        }
    }

    public static int getLogLevel() {
        return log_level;
    }

    public static boolean isDebug() {
        return log_level >= LOG_LEVEL_DEBUG;
    }

    /**
     * The short names i, w, d and e delegate to the LOG methods and share their filtering.
     */
    public static void i(String prefix, String msg) {
        LOGI(prefix, msg);
    }

    public static void w(String prefix, String msg) {
        LOGW(prefix, msg);
    }

    public static void d(String prefix, String msg) {
        LOGD(prefix, msg);
    }

    public static void e(String prefix, String msg) {
        LOGE(prefix, msg);
    }

    public static void LOGD(String source, String msg) {
        if (log_level >= LOG_LEVEL_DEBUG) {
            // The entry becomes [source][yyyy-MM-dd HH:mm:ss.SSS] followed by the message; the
            // second argument to Logan.w is the level number, here 5.
            msg = "[" + source + "][" + getCurrentDateTime() + "]" + msg;
            Logan.w(msg, 5);
        }
    }

    public static void LOGI(String source, String msg) {
        if (log_level >= LOG_LEVEL_INFO) {
            msg = "[" + source + "][" + getCurrentDateTime() + "]" + msg;
            Logan.w(msg, 4);
        }
    }

    public static void LOGV(String source, String msg) {
        if (log_level >= LOG_LEVEL_VERBOSE) {
            msg = "[" + source + "][" + getCurrentDateTime() + "]" + msg;
            Logan.w(msg, 6);
        }
    }

    public static void LOGW(String source, String msg) {
        if (log_level >= LOG_LEVEL_WARNING) {
            msg = "[" + source + "][" + getCurrentDateTime() + "]" + msg;
            // Warnings and errors also go to logcat under TAG, while debug, info and verbose go
            // only to Logan.
            Log.w(TAG, msg);
            Logan.w(msg, 3);
        }
    }

    public static void LOGE(String source, String msg) {
        if (log_level >= LOG_LEVEL_ERROR) {
            msg = "[" + source + "][" + getCurrentDateTime() + "]" + msg;
            Log.e(TAG, msg);
            Logan.w(msg, 2);
        }
    }

    public static void LOGE(String source, String msg, Throwable throwable) {
        if (log_level >= LOG_LEVEL_ERROR) {
            msg = "[" + source + "][" + getCurrentDateTime() + "]" + msg;
            Log.e(TAG, msg);
            Logan.w(msg, 2);
        }
    }

    @Deprecated
    private static File curLogfile = null;
    @Deprecated
    private static final Object sendLock = new Object();
    @Deprecated
    private static SendLogRunnable sendLogRunnable = new SendLogRunnable() {
        @Override
        public void sendLog(File logFile) {
            Log.d(TAG, "notify sendLog logFile " + logFile.getAbsolutePath());
            curLogfile = logFile;
            synchronized (sendLock) {
                sendLock.notify();
            }
            synchronized (sendLock) {
                try {
                    sendLock.wait(10000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            this.finish();
            if (logFile.getName().contains(".copy")) {
                logFile.delete();
            }
            curLogfile = null;
        }
    };

    /**
     * Wakes every thread waiting on sendLock, including the send runnable, to signal that the
     * consumer is done with curLogfile.
     */
    public static void notfiySendLogOver() {
        synchronized (sendLock) {
            sendLock.notifyAll();
        }
    }

    public static void flush() {
        Logan.f();
    }

    public static File[] getLogFiles() {
        // Flushing first puts cached entries on disk before listing.
        Logan.f();
        final File logPathDir = new File(logPath);
        if (!logPathDir.exists() || !logPathDir.isDirectory()) {
            return new File[0];
        }

        List<File> fileList = new ArrayList<>();
        // Breadth-first walk: subdirectories are queued and every regular file under logPath at
        // any depth is collected; a missing directory yields an empty array.
        Queue<File> dirQueue = new LinkedList<>();
        dirQueue.offer(logPathDir);
        while (!dirQueue.isEmpty()) {
            File currentDir = dirQueue.poll();
            if (currentDir == null) {
                continue;
            }

            final File[] files = currentDir.listFiles();
            // listFiles returns null on an I/O error or for a non-directory, and that entry is
            // skipped.
            if (files == null) {
                continue;
            }

            for (File file : files) {
                if (file.isFile()) {
                    fileList.add(file);
                } else if (file.isDirectory()) {
                    dirQueue.offer(file); // 将子目录加入队列继续遍历
                }
            }
        }
        return fileList.toArray(new File[0]);
    }

    @Deprecated
    public static File getLogfile() {
        Logan.f();
        // Asks Logan to send today's log, named by a yyyy-MM-dd date, through sendLogRunnable,
        // then waits up to 5 s; the result is the file the runnable stored, or null if none
        // arrived.
        Logan.s(new String[]{new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()))}, sendLogRunnable);
        synchronized (sendLock) {
            try {
                Log.d(TAG, "begin wait logan logfile");
                sendLock.wait(5000);
                Log.d(TAG, "end wait logan logfile");
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        return curLogfile;
    }
}
