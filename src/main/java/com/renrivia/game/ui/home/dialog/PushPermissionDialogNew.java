/*
 * The static check decides whether to show the prompt. It returns early for a missing or finishing
 * activity, or when notifications are already on. Otherwise it compares the stored last-shown time
 * with now by calendar day, and writes the new time through SPUtil under the key TAG right after
 * showing.
 */
package com.renrivia.game.ui.home.dialog;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

import org.zalrilor.lib.util.SPUtil;

/**
 * The push permission prompt of the native home. It opens the same notification settings as
 * PushPermissionDialog but keeps its own last-shown time, so the two prompts do not suppress
 * each other.
 */
public class PushPermissionDialogNew extends PushPermissionDialog {

    public static final String TAG = "PushPermissionDialogNew";

    /**
     * Shows at most once per calendar day while notifications are disabled; 0 means never shown.
     */
    public static void check(Activity context) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        long timeStamp = SPUtil.get(TAG, 0L);
        if (timeStamp == 0 || !isSameDay(timeStamp, System.currentTimeMillis())) {
            new PushPermissionDialogNew().show(context);
            // The time is saved when the prompt shows, not when it is dismissed, so a prompt the
            // user closes still counts for that day.
            SPUtil.put(TAG, System.currentTimeMillis());
        }
    }

    private static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // Compares the year and day of year in the device's calendar and time zone, so 23:59 and
        // 00:01 fall on different days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public PushPermissionDialogNew() {
        super();
    }
}
