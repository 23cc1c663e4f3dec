/*
 * Schedules the keep-alive as a JobScheduler job that starts UmengIntentService about 270 seconds
 * later, once any network is available.
 */
package com.umeng.message.proguard;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.umeng.message.common.UPLog;
import com.umeng.message.component.UmengIntentService;

public final class JobHeartbeat extends Heartbeat {

    public JobScheduler jobScheduler;

    @Override
    public final void scheduleNext() {
        UPLog.i("ConnHb", "hb job set:", 270);
        if (null == this.jobScheduler) {
            this.jobScheduler = (JobScheduler) AppContextHolder.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }

        // Cancelling job ID 2050 before scheduling a job with the same ID keeps only one pending
        // heartbeat job.
        this.jobScheduler.cancel(2050);
        ComponentName componentName = new ComponentName(AppContextHolder.get(), UmengIntentService.class.getName());
        JobInfo.Builder builder = new JobInfo.Builder(2050, componentName);
        // 270 * 1000 gives a minimum delay of 270000 ms. The deadline is 5000 ms later, at 275000
        // ms.
        long duration = (long) (270 * 1000);
        JobInfo jobInfo = builder.setMinimumLatency(duration).setOverrideDeadline(duration + 5000L).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();

        this.jobScheduler.schedule(jobInfo);
    }
}
