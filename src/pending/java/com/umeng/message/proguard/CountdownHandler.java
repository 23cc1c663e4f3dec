/*
 * Runs the repeating tick of a SplashCountdown on the given looper. Each message with what 1
 * either ends the splash or updates the time left and schedules the next tick.
 */
package com.umeng.message.proguard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class CountdownHandler extends Handler {
    public final SplashCountdown timer;

    public CountdownHandler(SplashCountdown splashCountdown, Looper looper) {
        super(looper);
        this.timer = splashCountdown;
    }

    @Override
    public final void handleMessage(Message message) {

        // Locking the timer means the paused flag, the end time and the display calls are all read
        // within the same tick.
        synchronized (this.timer) {
            if (message.what == 1) {
                long millisLeft;
                // While paused, no message is queued, so the ticking stops here.
                if (!this.timer.paused) {

                    millisLeft = this.timer.endTimeMillis - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        this.timer.finishSplash();
                    } else {

                        // With less than one interval left, the final tick is scheduled for
                        // exactly the end time.
                        if (millisLeft < this.timer.intervalMillis) {

                            this.timer.showCountdownText(millisLeft);
                            sendMessageDelayed(obtainMessage(1), millisLeft);
                        } else {
                            long elapsedRealtime = SystemClock.elapsedRealtime();

                            this.timer.showCountdownText(millisLeft);
                            // The delay is the interval minus the time the text update took. If
                            // the update overran, whole intervals are added: with an interval of
                            // 1000 and a 2300 ms update, the delay goes -1300, then -300, then
                            // 700.
                            elapsedRealtime = elapsedRealtime + this.timer.intervalMillis - SystemClock.elapsedRealtime();
                            while (elapsedRealtime < 0) {
                                elapsedRealtime += this.timer.intervalMillis;
                            }

                            sendMessageDelayed(obtainMessage(1), elapsedRealtime);

                        }
                    }
                }
            }
        }
    }
}
