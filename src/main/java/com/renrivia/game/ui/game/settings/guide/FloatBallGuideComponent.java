/*
 * Makes the target icon bob upward in an endless loop once it has been laid out on screen. After
 * inflation the view finds its children and registers a global-layout listener. On each layout
 * pass that listener reads the target's screen position. Only when the vertical coordinate is
 * positive does it unregister itself and post this view to a handler, where run builds and starts
 * the animation.
 */
package com.renrivia.game.ui.game.settings.guide;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.util.guidepage.GuideOptions;

import org.zalrilor.lib.util.RsUtil;

/**
 * 小悬浮球动画效果
 */
public class FloatBallGuideComponent extends LinearLayout implements Runnable {
    private View mFloatBallGuideTarget;
    private TextView mTitle, mDesc;
    private Handler mHandler;
    private int[] screenLocation;

    private int dp_24;

    public FloatBallGuideComponent(Context context) {
        super(context);
    }

    public FloatBallGuideComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatBallGuideComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mFloatBallGuideTarget = findViewById(R.id.fgn_iv);
        mTitle = findViewById(R.id.fgn_title);
        mDesc = findViewById(R.id.fgn_desc);
        mHandler = new Handler();

        dp_24 = (int) RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp);

        //获取视图层级树的监听器
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screenLocation = GuideOptions.getScreenLocation(mFloatBallGuideTarget);
                // A y of zero or less counts as not yet placed, so the listener keeps waiting for
                // later layout passes.
                if (screenLocation[1] > 0) {
                    FloatBallGuideComponent.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Posting delays the animation start until the current layout pass has
                    // finished.
                    mHandler.post(FloatBallGuideComponent.this);
                }
            }
        });
    }

    @Override
    public void run() {
        // Moves only vertically, from the resting position up by dp_24 pixels.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -dp_24);

        animation.setDuration(1200);
        animation.setStartTime(0);
        // With RESTART each cycle jumps back to the rest position instead of reversing.
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setRepeatMode(Animation.RESTART);
        mFloatBallGuideTarget.startAnimation(animation);
    }
}
