/*
 * Shows an HH:MM:SS countdown that ends by hiding itself and reporting to a confirm callback.
 * setCountTime makes the view visible and starts a one-second tick on a static Handler that holds
 * the view weakly. Each tick takes 1000 ms off the handler's own copy of the time, redraws the
 * text and queues the next tick; a tick that finds no time left calls dismissOneSelf. hidden,
 * dismissOneSelf and detaching from the window all stop the handler, and the next sendMessage
 * builds a fresh one from the current mCountTime.
 */
package com.renrivia.game.ui.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

public class InvitationEnterView extends FrameLayout {
    private TextView mTimeText;

    public InvitationEnterView(@NonNull Context context) {
        super(context);
    }

    public InvitationEnterView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvitationEnterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static and holding a WeakReference, so queued messages do not keep the view alive; the
     * no-argument Handler binds to the looper of the thread that creates it.
     */
    private final static class CountDownHandler extends Handler {
        private final int MM = 1000 * 1;
        private WeakReference<InvitationEnterView> reference;
        /**
         * Milliseconds left, copied from the view in setReference; set back to -1 by destroy.
         */
        private long mCount = -1;

        private CountDownHandler() {
            super();
        }

        public void setReference(InvitationEnterView activity) {
            this.mCount = activity.getCountTime();
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (reference == null || reference.get() == null) {
                return;
            }
            InvitationEnterView view = reference.get();
            // Example with 3000 ms: ticks show 2, 1 and 0 seconds, and the fourth tick, one second
            // after 00:00:00, dismisses. Starting from 2500, the third tick reaches -500, which
            // updateCountTime stores without redrawing.
            if (mCount > 0) {
                mCount = mCount - MM;
                view.updateCountTime(mCount);
                view.sendMessage();
            } else {
                //倒计时结束
                view.dismissOneSelf();
            }
        }

        public void destroy() {
            if (reference != null) {
                mCount = -1;
                // After this, a tick still in the queue finds no view and returns.
                reference.clear();
                reference = null;
            }
        }
    }

    public long getCountTime() {
        return this.mCountTime;
    }

    public void hidden() {
        setVisibility(INVISIBLE);
        stopCountDown();
    }

    public void setCountTime(long mCountTime) {
        // Ignored while visible, so a running countdown cannot be restarted until the view is
        // hidden.
        if ((getVisibility() == VISIBLE)) {
            return;
        }
        setVisibility(VISIBLE);
        // Must be set before sendMessage, since a new handler copies mCountTime in setReference.
        // The time is in milliseconds: 3725000 shows 01:02:05.
        this.mCountTime = mCountTime;
        String time = getLookTime(mCountTime / 1000);
        mTimeText.setText(time);
        sendMessage();
    }

    public void sendMessage() {
        if (mDownHandler == null) {
            mDownHandler = new CountDownHandler();
            mDownHandler.setReference(this);
        }
        // Each call queues one more delayed message, so each call adds one tick.
        mDownHandler.sendEmptyMessageDelayed(WHAT, 1000);
    }

    private long mCountTime = -1;
    private CountDownHandler mDownHandler;
    private final int WHAT = 101;
    private DialogConfirmCallback confirmCallback;

    public void setConfirmCallback(DialogConfirmCallback callback) {
        // A callback is taken only when none is held; dismissOneSelf clears it, so a new one can
        // be set afterwards.
        if (confirmCallback == null) {
            confirmCallback = callback;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTimeText = findViewById(R.id.invitation_time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    private void stopCountDown() {
        if (mDownHandler != null) {
            // Pending ticks are removed before the handler is dropped.
            mDownHandler.removeMessages(WHAT);
            mDownHandler.destroy();
            mDownHandler = null;
        }
    }

    public void updateCountTime(long time) {
        this.mCountTime = time;
        // Stored even when negative, but the text is then left as it was.
        if (time < 0) {
            return;
        }
        if (mTimeText == null) {
            return;
        }
        String s = getLookTime(time / 1000);
        mTimeText.setText(s);
    }

    public void dismissOneSelf() {
        setVisibility(INVISIBLE);
        if (confirmCallback != null) {
            // The callback always receives false and -1, after the view is hidden and before the
            // countdown stops.
            confirmCallback.confirmCallback(false, -1);
        }
        stopCountDown();
        confirmCallback = null;
    }

    private String getLookTime(long allSecond) {
        long hour = allSecond / (60 * 60);
        long minute = allSecond / 60 - hour * 60;
        // For 3725 s: hour 1, minute 62 - 60 = 2, second 3725 - 3600 - 120 = 5. The 00 pattern
        // only sets a minimum width, so 360000 s prints 100:00:00.
        long second = allSecond - hour * 60 * 60 - minute * 60;

        return MessageFormat.format("{0,number,00}:{1,number,00}:{2,number,00}", hour, minute, second);
    }
}
