/*
 * Handles a tap on the skip view: it adds the time since the images appeared to the activity's
 * shown duration, sends a report with that duration in the background, then ends the splash and
 * finishes the activity.
 */
package com.umeng.message.proguard;

import android.os.SystemClock;
import android.view.View;

import com.umeng.message.inapp.UmengSplashMessageActivity;

/**
 * 开屏跳过按钮点击：累计展示时长并上报，然后关闭开屏
 */
public final class SplashSkipClickListener implements View.OnClickListener {
    public final SplashImageLoadHandler callback;

    public SplashSkipClickListener(SplashImageLoadHandler splashImageLoadHandler) {
        callback = splashImageLoadHandler;
    }

    @Override
    public final void onClick(View view){
        // Adds rather than replaces, so earlier visible time is kept: for example, 1800 ms stored
        // plus 1200 ms since showStartTime gives 3000.
        callback.activity.shownDuration += SystemClock.elapsedRealtime() - callback.activity.showStartTime;
        InAppReporter reporter = InAppReporter.getInstance(callback.activity.context);
        // Unlike finishSplash, which reports the full display time, this report carries the
        // measured duration cast to int.
        BackgroundExecutor.execute(new InAppReportTask(reporter, callback.activity.message.msg_id, callback.activity.message.msg_type, 1, callback.activity.firstReportFlag ? 1 : 0, callback.activity.secondReportFlag ? 1 : 0, callback.activity.thirdReportFlag ? 1 : 0, 1, (int) callback.activity.shownDuration, 0));
        UmengSplashMessageActivity.onSplashEnd(callback.activity);
        callback.activity.finish();
    }
}
