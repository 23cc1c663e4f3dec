package com.renrivia.game.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrivia.game.R;

/**
 * A TextView whose background is a rounded rectangle built from attributes: solid colour (a
 * separate one while disabled), stroke and corner radius.
 */
public class ShapeTextView extends AppCompatTextView {
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mSolidColor;
    private int mDisableSolidColor;
    private int mStrokeColor;
    private int mStrokeWidth;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        mSolidColor = ta.getColor(R.styleable.ShapeTextView_st_solidColor, Color.TRANSPARENT);
        mDisableSolidColor = ta.getColor(R.styleable.ShapeTextView_st_disableSolidColor, mSolidColor);
        mStrokeColor = ta.getColor(R.styleable.ShapeTextView_st_strokeColor, Color.TRANSPARENT);
        mStrokeWidth = ta.getDimensionPixelSize(R.styleable.ShapeTextView_st_strokeWidth, 0);
        float radius = ta.getDimension(R.styleable.ShapeTextView_st_cornerRadius, 0);
        ta.recycle();
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(radius);
        applyBackground();
        setBackground(mBackground);
    }

    public void setSolidColor(int color) {
        mSolidColor = color;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        applyBackground();
    }

    public void setCornerRadius(float radius) {
        mBackground.setCornerRadius(radius);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyBackground();
    }

    private void applyBackground() {
        // Called from the super constructor's setEnabled before the fields are set; the
        // background is applied again at the end of the constructor.
        if (mBackground == null) {
            return;
        }
        mBackground.setColor(isEnabled() ? mSolidColor : mDisableSolidColor);
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
    }
}
