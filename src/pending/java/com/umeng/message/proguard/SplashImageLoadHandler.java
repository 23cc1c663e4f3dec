/*
 * Runs once the splash bitmaps have loaded. It claims the activity through its handled flag so
 * only one path continues, then cancels the load timer. It shows one or two images with a fade-in
 * and wires their click listeners, records the message and show time in the background, and starts
 * a SplashCountdown of display_time seconds. The click listeners receive this handler so they can
 * reach the activity.
 */
package com.umeng.message.proguard;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.umeng.message.entity.UInAppMessage;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;

/**
 * 开屏图片加载完成后的回调：显示图片并开始倒计时
 */
public final class SplashImageLoadHandler implements BitmapsCallback {
    /**
     * Read by the click listeners through this handler.
     */
    public final UmengSplashMessageActivity activity;

    public SplashImageLoadHandler(UmengSplashMessageActivity skimAdActivity) {
        activity = skimAdActivity;
    }

    /**
     * 显示开屏图片，记录展示信息并开始倒计时
     *
     * @param loadedBitmaps 已加载的开屏图片
     */
    @Override
    public final void onBitmapsLoaded(Bitmap[] loadedBitmaps) {
        // If another path has already set handled, this callback does nothing.
        synchronized (activity) {
            if (activity.handled) {
                return;
            }
            activity.handled = true;
        }
        // Cancels loadTimer and clears the reference before the images are shown.
        if (activity.loadTimer != null) {
            activity.loadTimer.cancelTimer();
            activity.loadTimer = null;
        }
        try {
            // One bitmap hides the second view; a length other than 1 or 2 sets up no images, yet
            // the rest still runs.
            if (loadedBitmaps.length == 1) {
                activity.firstImageView.setOnClickListener(new SplashImageClickListener(SplashImageLoadHandler.this));
                activity.secondImageView.setVisibility(View.GONE);
                activity.firstImageView.setImageBitmap(loadedBitmaps[0]);
                // Fades from 30% to full opacity over 500 ms.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setDuration(500);
                activity.firstImageView.startAnimation(alphaAnimation);
            }
            if (loadedBitmaps.length == 2) {
                activity.firstImageView.setOnClickListener(new SplashFirstImageClickListener(SplashImageLoadHandler.this));
                activity.secondImageView.setOnClickListener(new SplashSecondImageClickListener(SplashImageLoadHandler.this));
                activity.firstImageView.setImageBitmap(loadedBitmaps[0]);
                activity.secondImageView.setImageBitmap(loadedBitmaps[1]);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setDuration(500);
                activity.firstImageView.startAnimation(alphaAnimation);
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation1.setDuration(500);
                activity.secondImageView.startAnimation(alphaAnimation1);
            }
            // Start of the visible period; the skip listener adds the time since this point to
            // shownDuration.
            activity.showStartTime = SystemClock.elapsedRealtime();
            if (!activity.message.display_button) {
                activity.skipView.setVisibility(View.GONE);
            } else {
                activity.skipView.setVisibility(View.VISIBLE);
                activity.skipView.setOnClickListener(new SplashSkipClickListener(SplashImageLoadHandler.this));
            }
            // 记录最近一次开屏消息
            InAppMessageManager messageManager = InAppMessageManager.getInstance(activity.context);
            UInAppMessage message = activity.message;
            // A null message stores an empty last splash id, and a message whose raw form is null
            // leaves the stored value unchanged.
            if (message == null) {
                BackgroundExecutor.execute(new SaveValueTask(messageManager, "KEY_LAST_SPLASH_ID", ""));
            } else if (message.getRaw() != null) {
                BackgroundExecutor.execute(new SaveValueTask(messageManager, "KEY_LAST_SPLASH_ID", message.getRaw().toString()));
            }
            InAppMessageManager.getInstance(SplashImageLoadHandler.this.activity.context).updateMessageState(SplashImageLoadHandler.this.activity.message.msg_id, 1);
            // 记录最近一次展示开屏的时间
            InAppMessageManager lastShowManager = InAppMessageManager.getInstance(SplashImageLoadHandler.this.activity.context);
            // Stored as a string of wall-clock epoch milliseconds, unlike the elapsedRealtime
            // values used for timing.
            BackgroundExecutor.execute(new SaveValueTask(lastShowManager, "KEY_LAST_SHOW_SPLASH_TS", "" + System.currentTimeMillis()));
            // Clearing this matters because handled is already true here, and finishSplash
            // continues for a claimed splash only while countdownStopped is false.
            activity.countdownStopped = false;
            // display_time is in seconds, so 5 becomes a 5000 ms countdown ticking every 1000 ms.
            activity.countdownTimer = new SplashCountdown(activity, activity.message.display_time * 1000, 1000);
            activity.countdownTimer.startTimer();
        } catch (Exception e) {
            // Any failure while setting up views or storage is only printed, which leaves the
            // splash without a running countdown.
            e.printStackTrace();
        }
    }
}
