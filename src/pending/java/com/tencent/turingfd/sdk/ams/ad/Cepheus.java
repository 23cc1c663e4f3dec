/*
 * Builds a comma-separated status string of KEY:value pairs from the caller's flags, stored
 * settings, values from other classes, the time since this class loaded, the current process name
 * and optional decrypted debug text. The process name is kept in a static field after a lookup
 * finds it, so later calls reuse it instead of querying the system again.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;

public class Cepheus {

    public static String processName = "";
    /**
     * Set once when the class initialises, so LT grows across calls; for example, a startTime of
     * 1000 and a current time of 4500 give LT:3500.
     */
    public static final long startTime = System.currentTimeMillis();

    public static String buildReport(Context ctx, boolean first, int pt, boolean pkg, boolean sc) {

        String channel = CanisMinor.INSTANCE.getChannel(ctx);
        String reportValue = Bootes.getValue(ctx, "204");
        String zero = "0";
        int rbCount = PrefStore.getPreferences(ctx).getInt("301", 0);
        boolean hasTat = !TextUtils.isEmpty(Bootes.getValue(ctx, "105"));
        StringBuilder sb = new StringBuilder();
        sb.append("T:");
        sb.append(startTime);
        sb.append(",LT:");
        sb.append(System.currentTimeMillis() - startTime);
        sb.append(",F:");
        sb.append(first ? "1" : zero);
        sb.append(",PT:");
        sb.append(pt);
        sb.append(",WF:0");
        sb.append(",PKG:");
        sb.append(pkg ? "1" : zero);
        sb.append(",SC:");
        sb.append(sc ? "1" : zero);
        if (!TextUtils.isEmpty(channel)) {
            sb.append(",CL:");
            sb.append(channel);
        }
        // An empty value is replaced by "0", so the following check always passes and R is always
        // written.
        if (TextUtils.isEmpty(reportValue)) {
            reportValue = zero;
        }
        if (!TextUtils.isEmpty(reportValue)) {
            sb.append(",R:");
            sb.append(reportValue);
        }
        // RB is left out when the stored count is missing (it defaults to 0), zero or negative.
        if (rbCount > 0) {
            sb.append(",RB:");
            sb.append(rbCount);
        }
        if (hasTat) {
            sb.append(",TAT:1");
        }
        // The process name is looked up once and cached
        if (TextUtils.isEmpty(processName)) {
            int myPid = Process.myPid();
            String currentName = "";
            try {

                Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    // If more than one entry matches, the last one wins; if the query throws or
                    // nothing matches, the name stays empty, so the lookup runs again on the next
                    // call.
                    if (next.pid == myPid) {
                        currentName = next.processName;
                    }
                }
            } catch (Throwable ignored) {
            }
            processName = currentName;
        }
        sb.append(",P:");
        sb.append(processName);

        // Optional debug data, read from an encrypted file whose path is configured under "3"
        String debugText = "";
        String debugPath = Centaurus.getInstance().getValue("3");
        if (!TextUtils.isEmpty(debugPath)) {
            byte[] encrypted = Codec.readFile(debugPath);
            // Decryption and deletion are skipped when the file contents come back empty;
            // deleteOnExit only schedules removal for when the JVM exits.
            if (encrypted.length != 0) {
                byte[] decrypted = Codec.decrypt(encrypted, ".turingdebug".getBytes());
                try {
                    new File(debugPath).deleteOnExit();
                } catch (Throwable ignored) {
                }
                try {
                    debugText = new String(decrypted);
                } catch (Throwable ignored) {
                }
            }
        }
        if (!TextUtils.isEmpty(debugText)) {
            sb.append(",RD:");
            sb.append(debugText);
        }
        // US is always the final field, after any optional fields above it.
        sb.append(",US:");
        sb.append(Bootes.getUserStatus(ctx));
        return sb.toString();
    }
}
