/*
 * Picks one keep-alive strategy per process and restarts it after registration and after
 * successful pings. getInstance chooses JobHeartbeat, AlarmHeartbeat or EmptyHeartbeat from the
 * configuration. restart calls the chosen subclass's scheduleNext and, when the accs heartbeat is
 * enabled, also schedules a HeartbeatTask one hour later.
 */
package com.umeng.message.proguard;

import android.content.ComponentName;

import com.umeng.message.common.UPLog;
import com.umeng.message.component.UmengIntentService;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class Heartbeat {

    public static volatile Heartbeat instance;
    public ScheduledFuture scheduled;

    public static Heartbeat getInstance() {
        // Double-checked locking on the volatile field, so the strategy is chosen once and every
        // caller sees the same instance.
        if (instance == null) {
            synchronized (Heartbeat.class) {
                if (instance == null) {
                    if (ConfigHolder.config.isEnableJobHeartbeat()) {
                        try {
                            ComponentName componentName = new ComponentName(AppContextHolder.get(), UmengIntentService.class);

                            // The job variant is used only when the UmengIntentService component
                            // is found and enabled. If that lookup throws, the alarm option is
                            // tried next.
                            if (AppContextHolder.get().getPackageManager().getServiceInfo(componentName, 0).isEnabled()) {
                                UPLog.i("ConnHb", "hb use job");
                                instance = new JobHeartbeat();
                                return instance;
                            }
                        } catch (Throwable th) {
                            // service not available, fall back to the alarm or empty heartbeat
                        }
                    }

                    if (ConfigHolder.config.isEnableAlarmHeartbeat()) {
                        UPLog.i("ConnHb", "hb use alarm");
                        instance = new AlarmHeartbeat();
                        return instance;
                    }

                    UPLog.i("ConnHb", "hb use empty");
                    instance = new EmptyHeartbeat();
                }
            }
        }

        return instance;
    }

    public Heartbeat() {

    }

    public abstract void scheduleNext();

    /**
     * Synchronized so that two concurrent restarts cannot each schedule a task and leave one of
     * them uncancelled.
     */
    public final synchronized void restart() {
        try {
            scheduleNext();

            if (!ConfigHolder.config.isAccsHeartbeatEnable()) {
                return;
            }

            Future future = this.scheduled;
            // cancel(false) drops a pending task without interrupting one that is already running.
            // The new one-hour task then replaces it in the field.
            if (future != null && !future.isDone() && !future.isCancelled()) {
                future.cancel(false);
            }

            scheduled = TaskExecutor.schedule(new HeartbeatTask(this), 1L, TimeUnit.HOURS);
        } catch (Throwable throwable) {
            UPLog.e("ConnHb", throwable);
        }
    }

}
