/*
 * Runs the splash screen's countdown on the main looper. startTimer fixes an end time from the
 * duration and posts message 1, and pauseTimer saves the time left and posts message 2.
 * resumeTimer rebuilds the end time from that saved remainder. showCountdownText updates the skip
 * view, and finishSplash reports and closes the activity, coordinating with the activity's handled
 * flag.
 */
package com.umeng.message.proguard;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.umeng.message.inapp.UmengSplashMessageActivity;

/**
 * 开屏广告倒计时显示
 */
public final class SplashCountdown {
    /**
     * Tick spacing in milliseconds; SplashImageLoadHandler passes 1000.
     */
    public final long intervalMillis;

    /**
     * 倒计时时长，毫秒
     */
    public final long durationMillis;

    /**
     * 剩余毫秒数
     */
    public long remainingMillis;

    /**
     * 倒计时结束时刻（elapsedRealtime）
     */
    public long endTimeMillis;

    /**
     * 倒计时消息Handler
     */
    public final CountdownHandler handler;
    public final UmengSplashMessageActivity activity;
    /**
     * Only cancelTimer sets this; start, pause and resume all clear it.
     */
    public boolean paused;

    /**
     * 开屏广告倒计时显示
     */
    public SplashCountdown(UmengSplashMessageActivity activity, long durationMillis, long intervalMillis) {
        this.activity = activity;
        this.durationMillis = durationMillis;
        this.intervalMillis = intervalMillis;
        paused = false;
        handler = new CountdownHandler(this, Looper.getMainLooper());
    }

    /**
     * 开启倒计时，并处理倒计时操作
     */
    public synchronized void startTimer() {
        paused = false;
        // A zero or negative duration skips the countdown and closes the splash immediately.
        if (durationMillis <= 0) {
            finishSplash();
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not move the end time.
        endTimeMillis = SystemClock.elapsedRealtime() + durationMillis;
        Message countDownMessage = handler.obtainMessage(1);
        handler.sendMessage(countDownMessage);
    }

    /**
     * 恢复倒计时并处理倒计时操作
     */
    public synchronized void resumeTimer() {
        paused = false;
        // If pause found the time already spent, or pause never ran and left 0, resuming does
        // nothing.
        if (remainingMillis <= 0) {
            return;
        }
        // Dropping pending pause messages and posting at the front lets the resumed tick run
        // before anything else queued.
        handler.removeMessages(2);
        long currentMillis = SystemClock.elapsedRealtime();
        endTimeMillis = currentMillis + remainingMillis;
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1));
    }

    /**
     * 暂停倒计时处理
     */
    public synchronized void pauseTimer() {
        paused = false;
        // For example, an end time of 10000 with now at 7600 saves 2400 ms for resumeTimer.
        remainingMillis = endTimeMillis - SystemClock.elapsedRealtime();
        if (remainingMillis <= 0) {
            return;
        }
        handler.removeMessages(1);
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
    }

    /**
     * 显示倒计时时间文本
     */
    public void showCountdownText(long millis) {
        if (!activity.countdownStopped) {
            activity.skipView.setVisibility(View.VISIBLE);
            // Rounds up to whole seconds: 2400 ms shows 3 and 1 ms shows 1, followed by
            // display_name.
            activity.skipView.setText((int) Math.ceil((millis * 1.0D / 1000)) + " " + activity.message.display_name);
        }
    }

    /**
     * 关闭倒计时
     */
    public synchronized void cancelTimer() {
        paused = true;
        handler.removeMessages(1);
    }

    /**
     * 倒计时结束：倒计时未停止时上报展示，然后关闭开屏
     */
    public void finishSplash() {
        boolean isDestory;
        // Swapping the flag under the activity lock reveals whether another path had already
        // claimed the splash.
        synchronized (activity) {
            isDestory = activity.handled;
            activity.handled = true;
        }
        // Proceeds unless the splash was already claimed and the countdown stopped; the report
        // uses display_time seconds times 1000 as the shown duration.
        if (!isDestory || !activity.countdownStopped) {
            if (!activity.countdownStopped) {
                InAppReporter reporter = InAppReporter.getInstance(activity.context);
                BackgroundExecutor.execute(new InAppReportTask(reporter, activity.message.msg_id, activity.message.msg_type, 1, activity.firstReportFlag ? 1 : 0, activity.secondReportFlag ? 1 : 0, activity.thirdReportFlag ? 1 : 0, 0, activity.message.display_time * 1000, 0));
            }
            UmengSplashMessageActivity.onSplashEnd(activity);
            activity.finish();
        }
    }
}
