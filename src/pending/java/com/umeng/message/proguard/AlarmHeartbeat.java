/*
 * Schedules a one-shot wakeup 270 seconds ahead that starts UmengMessageReceiverService with a
 * reconnect command; this is the alarm variant of Heartbeat. The AlarmManager and PendingIntent
 * are created on the first call and reused on every later call.
 */
package com.umeng.message.proguard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.common.UPLog;
import com.umeng.message.component.UmengMessageReceiverService;

import java.util.Calendar;

public final class AlarmHeartbeat extends Heartbeat {

    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;

    @Override
    public final void scheduleNext() {
        UPLog.i("ConnHb", "hb alarm set:", 270);
        if (null == this.alarmManager) {
            this.alarmManager = (AlarmManager) AppContextHolder.get().getSystemService(Context.ALARM_SERVICE);
        }

        if (null == this.alarmManager) {
            UPLog.e("ConnHb", "alarm null");
        } else {
            // The PendingIntent is built only once, so each later set call hands AlarmManager the
            // same PendingIntent. That replaces the pending alarm rather than adding a second one.
            if (null == this.alarmIntent) {
                Intent intent = new Intent("com.umeng.message.action.notify");
                intent.setPackage(AppContextHolder.get().getPackageName());
                intent.setClass(AppContextHolder.get(), UmengMessageReceiverService.class);
                intent.putExtra("um_command", "reconnect");
                alarmIntent = PendingIntent.getService(AppContextHolder.get(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Field 13 is Calendar.SECOND, so the trigger time is now plus 270 seconds. Type 0
            // below is RTC_WAKEUP, a wall-clock time that wakes the device.
            calendar.add(13, 270);
            this.alarmManager.set(0, calendar.getTimeInMillis(), this.alarmIntent);
        }
    }

}
