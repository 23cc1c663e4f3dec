// Stand-in for the Logan log SDK (not served): only the members this app calls.
package com.dianping.logan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local log writer. The stand-in appends plain text lines (time, type, thread, message; no
 * encryption) to one file a day, named yyyy-MM-dd, in the configured path (the cache path if no
 * path is set). f() flushes; s() hands the files of the given days to a SendLogRunnable on a
 * worker thread, today's file as a ".copy" snapshot.
 */
public class Logan {

    private static final String CMD_WRITE = "clogan_write";
    private static final int CODE_WRITE_FAIL = -1;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final Object lock = new Object();
    private static LoganConfig config;
    private static File dir;
    private static String openDay;
    private static File openFile;
    private static BufferedWriter writer;
    private static long openFileSize;
    private static boolean debug;
    private static boolean failing;
    private static OnLoganProtocolStatus statusListener;

    public static void init(LoganConfig loganConfig) {
        synchronized (lock) {
            config = loganConfig;
            String path = loganConfig.path != null ? loganConfig.path : loganConfig.cachePath;
            dir = path == null ? null : new File(path);
            if (dir != null) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
                deleteExpired();
            }
        }
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        statusListener = listener;
    }

    /**
     * Appends one line. Lines beyond the day's size limit are dropped.
     */
    public static void w(String log, int type) {
        // The line is formatted and written on the caller's thread while it holds the lock, so a
        // slow disk blocks the caller. The library instead queues each line and writes it on its
        // own worker thread.
        synchronized (lock) {
            if (dir == null) {
                return;
            }
            long now = System.currentTimeMillis();
            String line = timeFormat().format(new Date(now)) + '\t' + type + '\t'
                    + Thread.currentThread().getName() + '\t' + log + '\n';
            try {
                openFor(dayFormat().format(new Date(now)));
                if (openFileSize >= config.maxFile * 1024 * 1024) {
                    return;
                }
                writer.write(line);
                openFileSize += line.getBytes(StandardCharsets.UTF_8).length;
                failing = false;
            } catch (IOException e) {
                reportWriteFailure();
            }
        }
    }

    public static void f() {
        synchronized (lock) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    reportWriteFailure();
                }
            }
        }
    }

    /**
     * Hands the file of each day (yyyy-MM-dd) that exists to the runnable, one after the other on
     * a worker thread. Days without a file are skipped.
     */
    public static void s(final String[] dates, final SendLogRunnable runnable) {
        if (dates == null || runnable == null) {
            return;
        }
        f();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String date : dates) {
                    File file = snapshot(date);
                    if (file != null) {
                        runnable.setLogFile(file);
                        runnable.run();
                    }
                }
            }
        }, "logan-send").start();
    }

    private static File snapshot(String date) {
        synchronized (lock) {
            if (dir == null || date == null) {
                return null;
            }
            File file = new File(dir, date);
            if (!file.isFile()) {
                return null;
            }
            if (!date.equals(openDay)) {
                return file;
            }
            // Today's file is still being written, so a copy is handed over instead.
            File copy = new File(dir, date + ".copy");
            try {
                copyFile(file, copy);
                return copy;
            } catch (IOException e) {
                return null;
            }
        }
    }

    private static void openFor(String day) throws IOException {
        if (writer != null && day.equals(openDay)) {
            return;
        }
        if (writer != null) {
            writer.close();
        }
        openDay = day;
        openFile = new File(dir, day);
        openFileSize = openFile.length();
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(openFile, true), StandardCharsets.UTF_8));
    }

    private static void deleteExpired() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        String oldestKept = dayFormat().format(new Date(System.currentTimeMillis() - (config.day - 1) * DAY_MILLIS));
        for (File file : files) {
            String name = file.getName();
            String day = name.endsWith(".copy") ? name.substring(0, name.length() - 5) : name;
            if (file.isFile() && day.matches("\\d{4}-\\d{2}-\\d{2}") && day.compareTo(oldestKept) < 0) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    private static void reportWriteFailure() {
        if (failing) {
            return;
        }
        failing = true;
        OnLoganProtocolStatus listener = statusListener;
        if (listener != null) {
            listener.loganProtocolStatus(CMD_WRITE, CODE_WRITE_FAIL);
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    private static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }
}
