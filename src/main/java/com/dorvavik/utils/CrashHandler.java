/*
 * Installs a process-wide uncaught-exception handler. It logs a timestamped message with the stack
 * trace to logcat, then hands the exception to whatever handler was installed before it. Creating
 * the singleton through getInstance() is what installs it.
 */
package com.dorvavik.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dorvavik.sdk.ICloudCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Application application;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private ICloudCallback cloudCallback;
    private CrashHandler(Context context) {
        this.application = (Application) context.getApplicationContext();
        // The previous default handler is saved before being replaced, so after logging, the old
        // handler still decides what happens to the process.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder errorMessage = new StringBuilder(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(currentTimeMillis)))
                .append(":\n")
                .append(e.getMessage())
                .append("\n");
        StringWriter mStringWriter = new StringWriter();
        PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
        // The full stack trace, including causes, is printed into a string so it goes into the
        // same log entry as the message.
        e.printStackTrace(mPrintWriter);
        errorMessage.append(mStringWriter.toString());

        Log.d(TAG, "uncaughtException: " + errorMessage.toString());
        defaultHandler.uncaughtException(t, e);
    }
}
