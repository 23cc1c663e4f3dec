package com.renrivia.game.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A dimmed full-window layer for guides: everything is covered except a rounded hole over the
 * highlighted view. The guide texts are the layout's children, drawn above the mask.
 */
public class HighlightMaskView extends FrameLayout {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHighlightRect = new RectF();
    private boolean mHasHighlight = false;
    private int mMaskColor = Color.parseColor("#B3000000");
    private final float mCornerRadius;

    public HighlightMaskView(Context context) {
        this(context, null);
    }

    public HighlightMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The hole is cut with CLEAR, which needs an offscreen layer to leave the window below
        // visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setClickable(true);
    }

    /**
     * @param rectF the area to keep clear, in window coordinates
     */
    public void setHighlightRect(RectF rectF) {
        if (rectF == null) {
            mHasHighlight = false;
        } else {
            int[] loc = new int[2];
            getLocationInWindow(loc);
            mHighlightRect.set(rectF);
            mHighlightRect.offset(-loc[0], -loc[1]);
            mHasHighlight = true;
        }
        invalidate();
    }

    public void setMaskColor(int color) {
        mMaskColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMaskPaint.setColor(mMaskColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        if (mHasHighlight) {
            canvas.drawRoundRect(mHighlightRect, mCornerRadius, mCornerRadius, mClearPaint);
        }
        super.onDraw(canvas);
    }
}
