/*
 * Text view used as a verification-code button with a seconds countdown: start saves the current
 * text, shows the remaining seconds plus a suffix once per second, and disables and dims the view.
 * When the timer finishes, or cancel forces the finish, the saved text and clickability come back.
 * mRunning makes resetVerifyCodeState ignore calls while a countdown runs.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.MessageFormat;

/**
 * 倒计时 text
 */
public class CountDownText extends AppCompatTextView {
    private static final int UNIT = 1000;
    public static final String TIME_TEXT = "s 重试";

    private String timeTxt;
    private String originTxt = "发送验证码";
    private CountDownTimer countDownTimer;
    private boolean mRunning = false;

    public CountDownText(Context context) {
        super(context);
    }

    public CountDownText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 启动倒计时
     *
     * @param total   倒计时间
     * @param timeTxt 结尾文本  如 TIME_TEXT
     */
    public void start(long total, String timeTxt) {
        this.timeTxt = timeTxt;
        originTxt = this.getText().toString();

        // The timer is built only once and then reused, so the total passed to the first start
        // sets the length of every later countdown; the suffix is read from the field on each
        // tick, so it follows later calls.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(total * UNIT, UNIT) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds are floored: 59,900 ms left shows 59 followed by the suffix.
                    setText(MessageFormat.format("{0}{1}", (millisUntilFinished / UNIT), CountDownText.this.timeTxt));
                }

                @Override
                public void onFinish() {
                    // Cleared before the reset so resetVerifyCodeState is not skipped.
                    mRunning = false;
                    resetVerifyCodeState(true);
                }
            };
        }

        countDownTimer.start();
        // The reset runs before mRunning is set; in the other order it would return early and
        // leave the view clickable.
        resetVerifyCodeState(false);
        mRunning = true;
    }

    public void cancel() {
        mRunning = false;
        if (countDownTimer != null) {
            // onFinish is called directly so the text and clickability come back at once; cancel
            // then stops further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * 重置 点击状态
     *
     * @param clickable 是否可点击
     */
    public void resetVerifyCodeState(boolean clickable) {
        if (mRunning) {
            return;
        }
        this.setClickable(clickable);
        this.setAlpha(clickable ? 1.0f : 0.5f);
        if (clickable) {
            this.setText(originTxt);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            cancel();
            countDownTimer = null;
        }
    }
}
