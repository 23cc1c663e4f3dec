/*
 * Image view that, when the screen density is below 3.0, stretches its measured height by 3.0 /
 * density and keeps the default measurement otherwise; getReallyHeight picks a fixed height using
 * the same density test.
 */
package com.renrivia.game.ui.view.pageadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import org.zalrilor.lib.util.DensityUtil;

public class AuToHeightImageView extends AppCompatImageView {

    /**
     * Reference density; both getReallyHeight and onMeasure branch on whether the device density
     * is below it.
     */
    private final static float DEFAULT = 3.0f;

    public AuToHeightImageView(Context context) {
        super(context);
    }

    public AuToHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuToHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getReallyHeight() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float density = metrics.density;

        // Below 3.0 a fixed 216 px is returned; otherwise the value comes from DensityUtil.dp2px
        // for 72.
        if (density < DEFAULT) {
            return 216;
        } else {
            return DensityUtil.dp2px(72f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float density = metrics.density;

        if (density < DEFAULT) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = heightMode == MeasureSpec.EXACTLY
                    ? MeasureSpec.getSize(heightMeasureSpec) : getMeasuredHeight();
            // Example: an exact 100 px height at density 2.0 gives 3.0 * 100 / 2.0 = 150 px;
            // non-exact specs scale the height super measured.
            int height = (int) (DEFAULT * heightSize / density);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // Width is taken from the spec size in every mode, replacing the width super measured.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

}
