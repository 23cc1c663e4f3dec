/*
 * A two-state toggle drawn by hand as a pill-shaped track with a rounded thumb inside it. A click
 * flips checked through setChecked. That animates the thumb's center thumbX between two end
 * positions over 200 ms, redrawing on each frame, and tells the listener at once. onSizeChanged
 * places the thumb at the end matching the current state.
 */
package com.renrivia.game.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.renrivia.wheel.R;

public class SwitchCheckView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked = false;

    private ValueAnimator animator;
    private float thumbX;

    private int checkedBgColor = Color.parseColor("#AEEE3F");
    private int normalBgColor = Color.parseColor("#66000000");
    private int checkedThumbColor = Color.parseColor("#FFFFFF");
    private int normalThumbColor = Color.parseColor("#66FFFFFF");

    /**
     * This dp value is only a fallback; init overwrites it with the sw_4dp dimension resource.
     */
    private float thumbMargin = dp(4);


    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchCheckView view, boolean isChecked);
    }

    private OnCheckedChangeListener listener;

    public SwitchCheckView(Context context) {
        super(context);
        init();
    }

    public SwitchCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        thumbMargin = getContext().getResources().getDimension(R.dimen.sw_4dp);
        setOnClickListener(v -> {
            setChecked(!checked);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Colors follow checked at once, while the thumb may still be sliding.
        paint.setColor(checked ? checkedBgColor : normalBgColor);
        // 绘制轨道

        float radius = h / 2f;
        // A corner radius of half the height makes the ends fully round.
        canvas.drawRoundRect(
                0, 0,
                w, h,
                radius, radius, paint
        );

        // 绘制滑块
        float thumbWidth = getContext().getResources().getDimension(R.dimen.sw_24dp);
        float thumbHeight = getContext().getResources().getDimension(R.dimen.sw_14dp);
        // thumbX is the thumb's center, so the left edge is half a width before it.
        float left = thumbX - thumbWidth / 2f;
        // Centers the thumb vertically in the track.
        float top = (h - thumbHeight) / 2f;

        paint.setColor(checked ? checkedThumbColor : normalThumbColor);
        float r = thumbHeight / 2f;
        canvas.drawRoundRect(
                left, top,
                left + thumbWidth,
                top + thumbHeight,
                r, r, paint
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float thumbWidth = getContext().getResources().getDimension(R.dimen.sw_24dp);

        // With a width of 100 px, a margin of 4 and a thumb width of 24, the thumb center is 84
        // when checked and 16 when not.
        thumbX = checked ? (w - thumbMargin - thumbWidth / 2f) : (thumbMargin + thumbWidth / 2f);
    }

    public void setChecked(boolean value) {
        // Setting the same value again does nothing, with no animation and no callback.
        if (checked == value) return;
        checked = value;

        // Starts from the current thumbX, so flipping mid-animation slides on from where the thumb
        // is.
        float start = thumbX;

        float thumbWidth = getContext().getResources().getDimension(R.dimen.sw_24dp);

        // Uses the same end formula as onSizeChanged, read from the live view width.
        float end = value ?
                (getWidth() - thumbMargin - thumbWidth / 2f)
                : (thumbMargin + thumbWidth / 2f);

        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            thumbX = (float) animation.getAnimatedValue();
            // Each frame moves the thumb and asks for a redraw.
            invalidate();
        });

        animator.start();

        // Fires when the animation starts, not when it ends.
        if (listener != null) listener.onCheckedChanged(this, value);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private float dp(float v) {
        // Converts dp to pixels by screen density; for example 4 dp at density 2 gives 8 px.
        return v * getResources().getDisplayMetrics().density;
    }
}
