/*
 * Layout that multiplies the measure specs passed to RelativeLayout by currentDensity /
 * orgDensity, so children sized for density 3.0 get more room on lower-density screens; init fixes
 * both densities once per instance.
 */
package com.renrivia.game.ui.view.pageadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

/**
 * 自适应标准的用法<br>
 * 1.手机标准密度density为3.0。<br>
 * 2.目前系统的宽高是按标准开发，xml配置为标准的配置，不管手机的density是多少，都要按照标准的来。<br>
 * 3.用法，在自适应xml的父控件中用到此类型的控件。<br>
 * 4.也可以单独使用在某个控件上。
 */

public class AutoScaleRelativeLayout extends RelativeLayout {
    /**
     * Target density; starts at 3.0 and is raised to the device density when that is higher, so
     * the ratio is never below 1.
     */
    private float currentDensity = 3.0f;
    private float orgDensity;// 当前手机的density
    private boolean mDensityIsStandard;

    public AutoScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        orgDensity = dm.density;
        // True whenever the device density differs from 3.0 in either direction; only then does
        // onMeasure rewrite the specs.
        mDensityIsStandard = orgDensity != currentDensity;

        // At density 3.5, currentDensity becomes 3.5 and the ratio is 1, so sizes are not
        // enlarged.
        if (mDensityIsStandard && orgDensity > currentDensity) {
            currentDensity = orgDensity;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (mDensityIsStandard) {
            // Both specs are scaled to size * currentDensity / orgDensity, e.g. 300 px at
            // density 2.0 becomes 450 px, keeping the parent's original mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize / orgDensity * currentDensity), MeasureSpec.getMode(heightMeasureSpec));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / orgDensity * currentDensity), MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
