/*
 * Collects formatted log lines in one StringBuilder under the instance lock. The lines are
 * appended to a per-day file when the buffer reaches BUFFER_LIMIT characters or when flush or init
 * runs. init must come first, because append drops every line until init sets enabled. Each flush
 * opens the file in append mode, writes the whole buffer and empties it whether or not the write
 * succeeded, so lines are never retried.
 */
package com.dorvavik.utils;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File side of LogUtils: lines are buffered in memory and appended to
 * {rootDir}/{sub}_{yyyyMMdd}.log when the buffer grows past BUFFER_LIMIT or on flush(). Writes
 * nothing until init has enabled it. Must not log through LogUtils (that would recurse).
 */
public class FileLogger {
    private static final String TAG = "FileLogger";
    /**
     * The limit is counted in characters of the buffer, not in bytes.
     */
    private static final int BUFFER_LIMIT = 8 * 1024;
    private static final String DEFAULT_DIR = "airlink_logs";

    /**
     * volatile so that the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile FileLogger instance;

    private final StringBuilder buffer = new StringBuilder();
    /**
     * SimpleDateFormat is not thread-safe; here it is used only inside the synchronized append.
     */
    private final SimpleDateFormat lineTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private boolean enabled = false;
    private String logDir = "";
    private String sub = "";

    public static FileLogger getInstance() {
        if (instance == null) {
            synchronized (FileLogger.class) {
                if (instance == null) {
                    instance = new FileLogger();
                }
            }
        }
        return instance;
    }

    private FileLogger() {
    }

    /**
     * An empty rootDir falls back to the app's external files dir (then internal files dir) plus
     * "airlink_logs", the same place SwManager chooses when no root is configured.
     */
    public synchronized void init(Context context, boolean enable, String rootDir, String sub) {
        // Pending lines are flushed with the old directory, name and enabled flag before those
        // change, so they land where they were logged.
        flushLocked();
        this.sub = sub == null ? "" : sub;
        String dir = rootDir;
        if (TextUtils.isEmpty(dir) && context != null) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            // With no usable base directory, logDir becomes empty, and that keeps logging disabled
            // below.
            dir = base == null ? "" : base.getAbsolutePath() + File.separator + DEFAULT_DIR;
        }
        logDir = dir == null ? "" : dir;
        // Logging needs both the flag and a directory; e.g. enable true with a null context and an
        // empty rootDir stays off.
        enabled = enable && !TextUtils.isEmpty(logDir);
    }

    public String getLogDir() {
        return logDir;
    }

    public void logDebug(String tag, String msg) {
        append("D", tag, msg);
    }

    public void logInfo(String tag, String msg) {
        append("I", tag, msg);
    }

    public void logWarn(String tag, String msg) {
        append("W", tag, msg);
    }

    public void logError(String tag, String msg) {
        append("E", tag, msg);
    }

    public void logVerbose(String tag, String msg) {
        append("V", tag, msg);
    }

    public void logCpp(String tag, String msg) {
        append("C", tag, msg);
    }

    public synchronized void flush() {
        flushLocked();
    }

    private synchronized void append(String level, String tag, String msg) {
        if (!enabled) {
            return;
        }
        // Each line is laid out as time, pid, level letter, then tag and message, in the form
        // "time pid L/tag: msg".
        buffer.append(lineTime.format(new Date()))
                .append(' ').append(Process.myPid())
                .append(' ').append(level)
                .append('/').append(tag)
                .append(": ").append(msg)
                .append('\n');
        // The check runs after the line is appended, so one write can exceed 8 KiB by the length
        // of the last line.
        if (buffer.length() >= BUFFER_LIMIT) {
            flushLocked();
        }
    }

    private void flushLocked() {
        // An empty or disabled buffer is just cleared, and no file is touched.
        if (buffer.length() == 0 || !enabled) {
            buffer.setLength(0);
            return;
        }
        File dir = new File(logDir);
        // If the directory cannot be created, the buffered lines are discarded and only a platform
        // log warning remains.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create log dir " + logDir);
            buffer.setLength(0);
            return;
        }
        // The day is taken at flush time, so lines buffered before midnight but flushed after it
        // land in the next day's file. A fresh formatter is used here so lineTime is not shared.
        // An empty sub gives a file name of just the date plus ".log".
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(dir, (TextUtils.isEmpty(sub) ? "" : sub + "_") + day + ".log");
        Writer writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(buffer.toString());
        } catch (IOException e) {
            Log.w(TAG, "write log failed " + e);
        } finally {
            // The buffer is cleared in finally so that a failing write cannot make it grow without
            // bound.
            buffer.setLength(0);
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
