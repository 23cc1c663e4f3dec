/*
 * Enlarges the sizes the parent offers before normal RelativeLayout measuring, so children are
 * laid out as if on a screen of density scale rather than the device's real density. The scale is
 * chosen once in the constructor path and then applied on every onMeasure call, keeping each
 * spec's original mode.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自动缩放类
 *
 */
public class AutoScaleRelativeLayout extends RelativeLayout {

	private static final float MULTIPLE_OF_SCREEN_WIDTH = 3;

	public boolean needsScale;
	public float density;
	public float scale = MULTIPLE_OF_SCREEN_WIDTH;

	public AutoScaleRelativeLayout(Context context) {
		this(context, null);
	}

	public AutoScaleRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoScaleRelativeLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		initScale(context);
	}

	private void initScale(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		needsScale = (density != MULTIPLE_OF_SCREEN_WIDTH);
		// scale starts at 3 and is only raised to density. So a density below 3 enlarges sizes, a
		// density above 3 makes scale equal density and leaves sizes almost unchanged, and density
		// exactly 3 skips scaling.
		if (needsScale && density > scale) {
			scale = density;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int outerWidth = MeasureSpec.getSize(widthMeasureSpec);
		int outerHeight = MeasureSpec.getSize(heightMeasureSpec);
		if(needsScale){
			// Example at density 2: a 1080 px width becomes (1080 / 2) * 3 = 1620 px before the
			// super call measures children.
			outerHeight = (int) ((outerHeight / density) * scale);
			outerWidth = (int) ((outerWidth / density) * scale);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(outerWidth,MeasureSpec.getMode(widthMeasureSpec));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(outerHeight,MeasureSpec.getMode(heightMeasureSpec));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
