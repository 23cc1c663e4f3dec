/*
 * Draws a floating ball that starts near the top-left corner, can be dragged, and fades after a
 * drag. The touch listener consumes press, move and release, and on release it decides whether the
 * gesture was a drag or a tap. A drag is clamped into the parent and schedules a fade. A tap calls
 * performClick, so the click listener forwards it to onFloatingBallClick. The start coordinates,
 * the drag flag and the pending fade task are fields shared by these callbacks within one gesture.
 */
package com.renrivia.game.ui.floatball;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.util.DisplayUtil;

/**
 * 悬浮球
 */
public class FloatingBallView extends FrameLayout {
    /**
     * The view position and the raw finger position are captured on press. Each move places the
     * ball at the start position plus the total finger travel, so rounding errors never
     * accumulate.
     */
    private float initialX, initialY;
    private float initialTouchX, initialTouchY;
    private boolean isDragging = false;

    private Drawable normalDrawable;
    private Drawable pressDrawable;
    private final boolean isAdjustSafeArea;
    /**
     * This handler is bound to the looper of the constructing thread and is only used to delay the
     * fade.
     */
    private Handler handler = new Handler();
    /**
     * The fade task is kept so that the next press can cancel it if it has not started yet.
     */
    private Runnable fadeRunnable;

    public FloatingBallView(Context context) {
        super(context);
        isAdjustSafeArea = SettingControl.getInstance().getCacheData().isAdjustSafeArea();
        init();
    }

    public FloatingBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isAdjustSafeArea = SettingControl.getInstance().getCacheData().isAdjustSafeArea();
        init();
    }

    public FloatingBallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isAdjustSafeArea = SettingControl.getInstance().getCacheData().isAdjustSafeArea();
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_float_ball, this);
        normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.layout_float_ball_normal);
        pressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.layout_float_ball_press);

        // 点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDragging) {
                    onFloatingBallClick();
                }
            }
        });
        setAlpha(1.0f);

        Resources resources = getContext().getResources();
        int margin = resources.getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_8dp);
        // 左上角
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // With the safe-area setting off, the status bar height is added as extra left inset. For
        // example, margin 16 and bar 40 give a starting X of 56, otherwise 16.
        setX(isAdjustSafeArea ? margin : margin + statusBarHeight);
        setY(statusBarHeight);

        // 拖动逻辑
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = getX();
                        initialY = getY();
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        isDragging = false;
                        // 取消渐变
                        handler.removeCallbacks(fadeRunnable);
                        setAlpha(0.85f);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - initialTouchX;
                        float dy = event.getRawY() - initialTouchY;

                        // Movement of up to 10 px from the press point counts as jitter, so a
                        // slightly wobbly tap still clicks. Once the threshold is crossed,
                        // isDragging stays true until the next press.
                        if (Math.hypot(dx, dy) > 10) {
                            isDragging = true;
                            setX(initialX + dx);
                            setY(initialY + dy);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // 恢复不透明
                        setAlpha(1f);

                        if (isDragging) {
                            // 取边界值
                            int parentWidth = ((View) getParent()).getWidth();
                            int parentHeight = ((View) getParent()).getHeight();
                            // The limits keep margin plus status bar height on both sides. With
                            // parent width 1000, ball width 100, margin 16 and bar 40, X is
                            // clamped to 56..844.
                            float minX = margin + statusBarHeight;
                            float maxX = parentWidth - getWidth() - margin - statusBarHeight;
                            float maxY = parentHeight - getHeight();

                            // If the parent is too narrow, the range would be inverted, so it
                            // collapses to minX.
                            if (maxX < minX) {
                                maxX = minX;
                            }
                            if (maxY < 0) {
                                maxY = 0;
                            }
                            setX(Math.max(minX, Math.min(getX(), maxX)));
                            setY(Math.max(0, Math.min(getY(), maxY)));

                            fadeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 渐变
                                    ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0.5f);
                                    fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            setAlpha((Float) animation.getAnimatedValue());
                                        }
                                    });
                                    fadeOut.setDuration(500);
                                    fadeOut.start();
                                }
                            };
                            // Two seconds after a drag ends, alpha animates from 1 to 0.5 over 500
                            // ms.
                            handler.postDelayed(fadeRunnable, 2000);
                        } else {
                            // No drag took place, so this release is a tap. Because touches are
                            // consumed, performClick is the only route to the click listener
                            // above.
                            performClick();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * This is a tap hook for subclasses; the base class does nothing here.
     */
    protected void onFloatingBallClick() {
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }
}
