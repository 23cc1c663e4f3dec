package com.renrivia.game.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renrivia.game.R;

/**
 * A rounded horizontal progress bar (0..100) with the percentage drawn in its middle, used by the
 * app update download.
 */
public class RoundedRectProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBackColor;
    private int mBarColor;
    private int mProgress = 0;

    public RoundedRectProgressBar(Context context) {
        this(context, null);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedRectProgressBar);
        mBackColor = ta.getColor(R.styleable.RoundedRectProgressBar_backColor, Color.parseColor("#E5E5E5"));
        mBarColor = ta.getColor(R.styleable.RoundedRectProgressBar_barColor, Color.parseColor("#3377FF"));
        mTextPaint.setColor(ta.getColor(R.styleable.RoundedRectProgressBar_textColor, Color.WHITE));
        ta.recycle();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mBackColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            // The bar is never narrower than its height, so small values still show a round cap.
            float right = Math.max(getHeight(), getWidth() * mProgress / 100f);
            mRect.set(0, 0, Math.min(right, getWidth()), getHeight());
            mPaint.setColor(mBarColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mProgress + "%", getWidth() / 2f, baseline, mTextPaint);
    }
}
